/*
 * Runnable that shows the dialog's loading indicator with the given text, passing the dialog's
 * base activity as the host.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

public class ShowLoadingTask implements Runnable {
	
	final TorvonorBaseDialog dialog;
	final String text;

	public ShowLoadingTask(TorvonorBaseDialog dialog, String text) {
		this.dialog = dialog;
		this.text = text;
	}

	@Override
	public void run() {
		dialog.showLoading(text, dialog.getBaseActivity());
	}

}
