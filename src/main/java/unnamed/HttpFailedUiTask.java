/*
 * Runnable that delivers an HTTP failure with no message to a dialog: it shows the failure UI,
 * runs the failure hook, then hides both the normal and top progress indicators; an exception in
 * any step is logged and skips the rest.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.utils.LogUtils;

public class HttpFailedUiTask implements Runnable {
	
	final TorvonorBaseDialog dialog;
	final int code;
	final int type;

	public HttpFailedUiTask(TorvonorBaseDialog dialog, int code, int type) {
		this.dialog = dialog;
		this.code = code;
		this.type = type;
	}

	@Override
	public void run() {
        try {
            dialog.showHttpFailedUI(code, type, "");
            dialog.onHttpFailedUI(code, type, "");
            dialog.hideProgress();
            dialog.hideTopProgress();
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
	}

}
