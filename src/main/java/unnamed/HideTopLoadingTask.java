/*
 * Runnable wrapper around the dialog's hideTopLoading, so the top loader can be hidden from a
 * scheduled task.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

public class HideTopLoadingTask implements Runnable {
	
	final TorvonorBaseDialog dialog;

	public HideTopLoadingTask(TorvonorBaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		dialog.hideTopLoading();
	}

}
