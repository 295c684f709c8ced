package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;
import com.torvonor.yunju.view.widget.CustomToast;

public class ShowToastLoadingTask implements Runnable {
	
	final TorvonorBaseDialog dialog;
	final String message;

	public ShowToastLoadingTask(TorvonorBaseDialog dialog, String message) {
		this.dialog = dialog;
		this.message = message;
	}

	@Override
	public void run() {
        // The toast is a static shared by all dialogs; it is built once and each call sets its
        // own message.
        if (TorvonorBaseDialog.loading == null) {
            TorvonorBaseDialog.loading = new CustomToast(dialog.getBaseActivity(), message);
        } else {
            TorvonorBaseDialog.loading.setMessage(dialog.getBaseActivity(), message);
        }
        TorvonorBaseDialog.loading.show();
	}

}
