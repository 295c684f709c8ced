/*
 * On click, reads the comment id from the row's data map and passes it to praiseTaskDetailsComment
 * together with the like state.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class PraiseClickListener implements View.OnClickListener {
    final TaskAdapterListener outer;
    final Map dataMap;
    /**
     * Captured when the row was bound and not read again from the map at click time.
     */
    final boolean isLike;

    PraiseClickListener(TaskAdapterListener outer, Map dataMap, boolean isLike) {
        this.outer = outer;
        this.dataMap = dataMap;
        this.isLike = isLike;
    }

    @Override
    public void onClick(View v) {
        String id = FormatUtils.getString(dataMap.get("id"));
        outer.activity.praiseTaskDetailsComment(id, isLike);
    }
}
