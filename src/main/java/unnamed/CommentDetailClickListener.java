/*
 * On click, converts the row's data map into a TaskPublishData through ReflectionHelper and passes
 * it to jumpToCommentDetailsPager on the owning TaskDetailsActivity.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.http.response.TaskPublishListRespBean.TaskPublishData;

import java.util.Map;

class CommentDetailClickListener implements View.OnClickListener {
    final TaskAdapterListener outer;
    final Map dataMap;

    CommentDetailClickListener(TaskAdapterListener outer, Map dataMap) {
        this.outer = outer;
        this.dataMap = dataMap;
    }

    @Override
    public void onClick(View v) {
        // The conversion runs at click time, so it reads the map as it is then, not as it was when
        // the listener was bound.
        TaskPublishData publishData = ReflectionHelper.getObjectOfMap(TaskPublishData.class, dataMap);
        outer.activity.jumpToCommentDetailsPager(publishData);
    }
}
