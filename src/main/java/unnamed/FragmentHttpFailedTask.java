/*
 * Runnable that delivers an HTTP failure with no message to a fragment: it shows the failure UI,
 * runs the failure hook, then hides all of the host activity's loaders for that code, and only
 * logs any exception.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseFragment;

import quabelia.architecture.utils.LogUtils;

public class FragmentHttpFailedTask implements Runnable {
	
	final TorvonorBaseFragment fragment;
	final int code;
	final int type;

	public FragmentHttpFailedTask(TorvonorBaseFragment fragment, int code, int type) {
		this.fragment = fragment;
		this.code = code;
		this.type = type;
	}

	@Override
	public void run() {
	    try {
	        fragment.showHttpFailedUI(code, type, "");
	        fragment.onHttpFailedUI(code, type, "");
	        fragment.getBaseActivity().hideAllLoading(code);
	    } catch (Exception e) {
	        LogUtils.defaultLog(e);
	    }
	}

}
