/*
 * Opens the comment writing page for one comment, passing the bound field value as a string to the
 * comment activity.
 */
package unnamed;

import android.view.View;

class WriteCommentClickListener implements View.OnClickListener {

    final CommentPeculiarListener listener;
    final Object data;

    WriteCommentClickListener(CommentPeculiarListener listener, Object data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        listener.activity.jumpToWriteCommentPager(FormatUtils.getString(data));
    }
}
