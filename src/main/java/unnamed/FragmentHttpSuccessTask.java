/*
 * Runnable that hands a successful HTTP result and its code to the fragment's success hook, then
 * clears the host activity's loaders; if the hook throws, the clearing is skipped and the error
 * logged.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseFragment;

import quabelia.architecture.utils.LogUtils;

public class FragmentHttpSuccessTask implements Runnable {
	
	final TorvonorBaseFragment fragment;
	final int code;
	final String result;

	public FragmentHttpSuccessTask(TorvonorBaseFragment fragment, int code, String result) {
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
