/*
 * Callback for dialog buttons that receives the dialog, its root view, any typed text and the
 * checkbox state.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

public interface ConfirmListener {

	public void onConfirm(Dialog dialog, View view, String input, boolean checked);

}
