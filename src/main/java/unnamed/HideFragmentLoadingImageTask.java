/*
 * Runnable that stops the fragment's loading animation before hiding the loading view, so the
 * animation is not left running on a hidden view.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.base.TorvonorBaseFragment;

public class HideFragmentLoadingImageTask implements Runnable {
	
	final TorvonorBaseFragment fragment;

	public HideFragmentLoadingImageTask(TorvonorBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
        fragment.loadingView.stopAnimation();
        fragment.loadingView.setVisibility(View.GONE);
	}

}
