/*
 * Removes the photo at the bound index from the WriteTaskActivity's data list, restores the
 * trailing add entry with addTheEndMap, and then refreshes the adapter.
 */
package unnamed;

import android.view.View;

class RemoveItemClickListener implements View.OnClickListener {
    final WriteTaskAdapterListener outer;
    final int index;

    RemoveItemClickListener(WriteTaskAdapterListener outer, int index) {
        this.outer = outer;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        outer.activity.data.remove(index);
        outer.activity.addTheEndMap();
        // The refresh rebinds every row, which gives each remove badge a new listener with its
        // shifted position.
        outer.activity.adapter.notifyDataSetChanged();
    }
}
