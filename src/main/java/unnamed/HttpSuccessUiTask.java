/*
 * Runnable that hands a successful result and its code to the dialog's success hook, then hides
 * both progress indicators; if the hook throws, the indicators are not hidden and the error is
 * only logged.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.utils.LogUtils;

public class HttpSuccessUiTask implements Runnable {
	
	final TorvonorBaseDialog dialog;
	final int code;
	final String result;

	public HttpSuccessUiTask(TorvonorBaseDialog dialog, int code, String result) {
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
