/*
 * Confirm-button handler for the edit dialog. With a listener, it reports an empty input string
 * and the checkbox state and leaves dismissal to the listener; without one, it dismisses the
 * dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

final class PrimaryCheckboxListener implements View.OnClickListener {

    final ConfirmListener listener;

    final Dialog dialog;

    final View view;

    final CheckBox checkBox;

    PrimaryCheckboxListener(ConfirmListener listener, Dialog dialog, View view, CheckBox checkBox) {
        this.listener = listener;
        this.dialog = dialog;
        this.view = view;
        this.checkBox = checkBox;
    }

    /**
     * Here view is the dialog's root view, since the clicked button arrives as v.
     */
    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onConfirm(dialog, view, "", checkBox.isChecked());
        } else {
            dialog.dismiss();
        }
    }

}
