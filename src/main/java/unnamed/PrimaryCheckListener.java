/*
 * Confirm-button handler for the check dialog. It reports an empty input and the checkbox state to
 * the listener, or dismisses the dialog when no listener was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

final class PrimaryCheckListener implements View.OnClickListener {

    final ConfirmListener listener;

    final Dialog dialog;

    final View view;

    final CheckBox checkBox;

    PrimaryCheckListener(ConfirmListener listener, Dialog dialog, View view, CheckBox checkBox) {
        this.listener = listener;
        this.dialog = dialog;
        this.view = view;
        this.checkBox = checkBox;
    }

    /**
     * The parameter shadows the field, so this.view is needed to pass the dialog's root view
     * rather than the clicked button.
     */
    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.onConfirm(dialog, this.view, "", checkBox.isChecked());
        } else {
            dialog.dismiss();
        }
    }

}
