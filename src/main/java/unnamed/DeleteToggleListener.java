/*
 * Flips the write-comment screen's shared delete mode and refreshes the adapter. Every row is
 * rebound, so all delete icons appear or disappear together.
 */
package unnamed;

import android.view.View;

class DeleteToggleListener implements View.OnClickListener {

    final WriteCommentAdapterListener listener;

    DeleteToggleListener(WriteCommentAdapterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        listener.activity.isDeleteStatus = !listener.activity.isDeleteStatus;
        listener.activity.adapter.notifyDataSetChanged();
    }
}
