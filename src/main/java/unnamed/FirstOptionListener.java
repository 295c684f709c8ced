/*
 * Click handler for the first option of the options dialog. It dismisses the dialog, then reports
 * option 0 to the listener if one was given.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class FirstOptionListener implements View.OnClickListener {

    final Dialog dialog;

    final DialogOptionListener listener;

    FirstOptionListener(Dialog dialog, DialogOptionListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onOptionSelected(0);
        }
    }

}
