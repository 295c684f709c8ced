/*
 * Runnable that forwards a progress count and its total, for example 40 of 200, to the fragment's
 * progress hook, logging any exception instead of letting it escape.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseFragment;

import quabelia.architecture.utils.LogUtils;

public class FragmentProgressUiTask implements Runnable {
	
	final TorvonorBaseFragment fragment;
	final int progress;
	final int total;

	public FragmentProgressUiTask(TorvonorBaseFragment fragment, int progress, int total) {
		this.fragment = fragment;
		this.progress = progress;
		this.total = total;
	}

	@Override
	public void run() {
        try {
            fragment.onProgressUI(progress, total);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
	}

}
