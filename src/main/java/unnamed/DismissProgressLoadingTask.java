/*
 * Runnable that closes the dialog's progress-loading window, doing nothing when it was never
 * created or is not showing.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

public class DismissProgressLoadingTask implements Runnable {
	
	final TorvonorBaseDialog dialog;

	public DismissProgressLoadingTask(TorvonorBaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
        if (dialog.dialogImage != null && dialog.dialogImage.isShowing()) {
        	dialog.dialogImage.dismiss();
        }
	}

}
