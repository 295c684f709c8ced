/*
 * Toggles delete mode for the whole photo grid by flipping the WriteTaskActivity's isDeleteStatus
 * flag.
 */
package unnamed;

import android.view.View;

/**
 * 是否开启删除状态
 */
class DeleteToggleClickListener implements View.OnClickListener {
    final WriteTaskAdapterListener outer;

    DeleteToggleClickListener(WriteTaskAdapterListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.isDeleteStatus = !outer.activity.isDeleteStatus;
        // Without this refresh the delete badges would keep their old visibility, because
        // WriteTaskAdapterListener reads the flag only while binding.
        outer.activity.adapter.notifyDataSetChanged();
    }
}
