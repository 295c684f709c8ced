/*
 * Runnable that passes a request code and the raw result string to the fragment's success hook,
 * then hides the host activity's loaders for that code, logging any exception.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseFragment;

import quabelia.architecture.utils.LogUtils;

public class FragmentHttpSuccessAltTask implements Runnable {
	
	final TorvonorBaseFragment fragment;
	final int code;
	final String result;

	public FragmentHttpSuccessAltTask(TorvonorBaseFragment fragment, int code, String result) {
		this.fragment = fragment;
		this.code = code;
		this.result = result;
	}

	@Override
	public void run() {
	    try {
	        fragment.onHttpSuccessUI(code, result);
	        fragment.getBaseActivity().hideAllLoading(code);
	    } catch (Exception e) {
	        LogUtils.defaultLog(e);
	    }
	}

}
