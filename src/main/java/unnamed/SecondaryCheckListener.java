/*
 * Cancel-button handler for the check dialog. It reports an empty input and the checkbox state to
 * the listener, or dismisses the dialog when the listener is null.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;

final class SecondaryCheckListener implements View.OnClickListener {

    final ConfirmListener listener;

    final Dialog dialog;

    final View view;

    final CheckBox checkBox;

    SecondaryCheckListener(ConfirmListener listener, Dialog dialog, View view, CheckBox checkBox) {
        this.listener = listener;
        this.dialog = dialog;
        this.view = view;
        this.checkBox = checkBox;
    }

    /**
     * this.view picks the stored root view over the clicked button named by the parameter.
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
