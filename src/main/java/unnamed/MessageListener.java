/*
 * Click handler for the message dialog's button. It reports an empty string and false to the
 * listener and, unlike the other button listeners, never dismisses the dialog itself.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class MessageListener implements View.OnClickListener {

    final ConfirmListener listener;

    final Dialog dialog;

    final View view;

    MessageListener(ConfirmListener listener, Dialog dialog, View view) {
        this.listener = listener;
        this.dialog = dialog;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            listener.onConfirm(dialog, view, "", false);
        }
    }

}
