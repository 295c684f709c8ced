/*
 * Runnable that delivers an HTTP failure and its server message to a fragment: it shows the
 * failure UI, runs the failure hook, then hides the host activity's loaders for that request code.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseFragment;

import quabelia.architecture.utils.LogUtils;

public class FragmentHttpFailedWithMessageTask implements Runnable {
	
	final TorvonorBaseFragment fragment;
	final int code;
	final int type;
	final String message;

	public FragmentHttpFailedWithMessageTask(TorvonorBaseFragment fragment, int code, int type, String message) {
		this.fragment = fragment;
		this.code = code;
		this.type = type;
		this.message = message;
	}

	@Override
	public void run() {
        try {
            fragment.showHttpFailedUI(code, type, message);
            fragment.onHttpFailedUI(code, type, message);
            fragment.getBaseActivity().hideAllLoading(code);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
	}

}
