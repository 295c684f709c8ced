/*
 * Runnable that delivers an HTTP failure and its message to a dialog.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.utils.LogUtils;

public class HttpFailedWithMessageTask implements Runnable {
	
	final TorvonorBaseDialog dialog;
	final int code;
	final int type;
	final String message;

	public HttpFailedWithMessageTask(TorvonorBaseDialog dialog, int code, int type, String message) {
		this.dialog = dialog;
		this.code = code;
		this.type = type;
		this.message = message;
	}

	@Override
	public void run() {
        try {
            dialog.showHttpFailedUI(code, type, message);
            dialog.onHttpFailedUI(code, type, message);
            // Progress is hidden only after both failure calls return, so the failure UI is in
            // place first; if either call throws, neither hide runs and the exception is only
            // logged.
            dialog.hideProgress();
            dialog.hideTopProgress();
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
	}

}
