/*
 * Cancel-button handler for the edit dialog. It reports the field's text and the checkbox state to
 * the listener, or dismisses the dialog when there is no listener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

final class SecondaryInputListener implements View.OnClickListener {

    final ConfirmListener listener;

    final Dialog dialog;

    final View view;

    final EditText input;

    final CheckBox checkBox;

    SecondaryInputListener(ConfirmListener listener, Dialog dialog,
                           View view, EditText input, CheckBox checkBox) {
        this.listener = listener;
        this.dialog = dialog;
        this.view = view;
        this.input = input;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onConfirm(dialog, view, input.getText().toString(), checkBox.isChecked());
        } else {
            dialog.dismiss();
        }
    }

}
