/*
 * Runnable that passes a successful HTTP result and its request code to the dialog's success hook,
 * then hides the normal and top progress indicators; an exception is logged and stops the
 * remaining steps.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.utils.LogUtils;

public class HttpSuccessProgressTask implements Runnable {
	
	final TorvonorBaseDialog dialog;
	final int code;
	final String result;

	public HttpSuccessProgressTask(TorvonorBaseDialog dialog, int code, String result) {
		this.dialog = dialog;
		this.code = code;
		this.result = result;
	}

	@Override
	public void run() {
	    try {
	        dialog.onHttpSuccessUI(code, result);
	        dialog.hideProgress();
	        dialog.hideTopProgress();
	    } catch (Exception e) {
	        LogUtils.defaultLog(e);
	    }
	}

}
