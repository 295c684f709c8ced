/*
 * Runnable that hides the fragment's refresh area, the same area the network-error task makes
 * visible.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.base.TorvonorBaseFragment;

public class HideFragmentUpdateViewTask implements Runnable {
	
	final TorvonorBaseFragment fragment;

	public HideFragmentUpdateViewTask(TorvonorBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
        fragment.rlyUpdate.setVisibility(View.GONE);
	}

}
