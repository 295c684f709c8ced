/*
 * Runnable that gives the fragment's loading view its background and run drawables, then makes it
 * visible; the hide task reverses this by stopping the animation and hiding the view.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseFragment;

public class ShowFragmentLoadingImageTask implements Runnable {
	
	final TorvonorBaseFragment fragment;

	public ShowFragmentLoadingImageTask(TorvonorBaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
	    fragment.loadingView.setImageView(R.drawable.loading_background, R.drawable.loading_run);
	    fragment.loadingView.setVisibility(View.VISIBLE);
	}

}
