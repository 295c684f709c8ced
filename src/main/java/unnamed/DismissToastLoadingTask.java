/*
 * Runnable that hides the toast loader, a static shared by all base dialogs; nothing happens if it
 * was never built or is not showing.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

public class DismissToastLoadingTask implements Runnable {
	
	final TorvonorBaseDialog dialog;

	public DismissToastLoadingTask(TorvonorBaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
        if (TorvonorBaseDialog.loading != null && TorvonorBaseDialog.loading.isShowing()) {
            TorvonorBaseDialog.loading.dismiss();
        }
	}

}
