/*
 * Runnable that shows the dialog's progress-loading window, creating it with the base activity on
 * first use and reusing that same instance on later calls.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;
import com.torvonor.yunju.view.widget.ProgressLoading;

public class ShowProgressLoadingTask implements Runnable {
	
	final TorvonorBaseDialog dialog;

	public ShowProgressLoadingTask(TorvonorBaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
        if (dialog.dialogImage == null) {
            dialog.dialogImage = new ProgressLoading(dialog.getBaseActivity(), null);
        }
        dialog.dialogImage.show();
	}

}
