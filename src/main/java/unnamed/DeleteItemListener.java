/*
 * Deletes one photo on the write-comment screen. It removes the item at the position captured at
 * bind time from the activity's data, updates the line view, then refreshes the adapter.
 */
package unnamed;

import android.view.View;

class DeleteItemListener implements View.OnClickListener {

    final WriteCommentAdapterListener listener;
    final int position;

    DeleteItemListener(WriteCommentAdapterListener listener, int position) {
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        listener.activity.data.remove(position);
        listener.activity.updateTheLineView();
        listener.activity.adapter.notifyDataSetChanged();
    }
}
