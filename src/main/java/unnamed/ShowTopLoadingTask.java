/*
 * Runnable wrapper that calls the dialog's showTopLoading; the hide-top-loading task undoes it.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

public class ShowTopLoadingTask implements Runnable {
	
	final TorvonorBaseDialog dialog;

	public ShowTopLoadingTask(TorvonorBaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
        dialog.showTopLoading();
	}

}
