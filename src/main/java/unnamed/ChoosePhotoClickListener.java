/*
 * On click, reaches the WriteTaskActivity through the WriteTaskAdapterListener that created this
 * listener and calls its showChoicePhotoDialog.
 */
package unnamed;

import android.view.View;

class ChoosePhotoClickListener implements View.OnClickListener {
    final WriteTaskAdapterListener outer;

    ChoosePhotoClickListener(WriteTaskAdapterListener outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View v) {
        outer.activity.showChoicePhotoDialog();
    }
}
