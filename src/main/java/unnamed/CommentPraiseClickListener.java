/*
 * Click handler for a comment's like count. It sends the comment's id, read from the row map, to
 * the activity's praise request. The like state it sends was captured when the row was bound.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class CommentPraiseClickListener implements View.OnClickListener {

    final CommentPeculiarListener listener;
    final Map data;
    final boolean isLiked;

    CommentPraiseClickListener(CommentPeculiarListener listener, Map data, boolean isLiked) {
        this.listener = listener;
        this.data = data;
        this.isLiked = isLiked;
    }

    @Override
    public void onClick(View v) {
        listener.activity.postCommomPraise(FormatUtils.getString(data.get("id")), isLiked);
    }
}
