/*
 * Runnable that forwards a progress value and its total, for example 3 of 10, to the dialog's
 * progress hook, logging any exception instead of letting it escape the task.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.utils.LogUtils;

public class ProgressUiTask implements Runnable {
	
	final TorvonorBaseDialog dialog;
	final int progress;
	final int total;

	public ProgressUiTask(TorvonorBaseDialog dialog, int progress, int total) {
		this.dialog = dialog;
		this.progress = progress;
		this.total = total;
	}

	@Override
	public void run() {
        try {
            dialog.onProgressUI(progress, total);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
	}

}
