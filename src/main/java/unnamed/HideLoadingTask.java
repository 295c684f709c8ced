/*
 * Runnable wrapper that calls the dialog's hideLoading, so the call can be scheduled instead of
 * made directly.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

public class HideLoadingTask implements Runnable {
	
	final TorvonorBaseDialog dialog;

	public HideLoadingTask(TorvonorBaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.hideLoading();
	}

}
