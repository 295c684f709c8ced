/*
 * Click handler for the second option of the options dialog. It dismisses first, then reports
 * option 1 to the listener when one exists.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

final class SecondOptionListener implements View.OnClickListener {

    final Dialog dialog;

    final DialogOptionListener listener;

    SecondOptionListener(Dialog dialog, DialogOptionListener listener) {
        this.dialog = dialog;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        if (listener != null) {
            listener.onOptionSelected(1);
        }
    }

}
