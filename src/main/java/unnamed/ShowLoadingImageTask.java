/*
 * Runnable that sets the dialog's loading view to its background and run drawables before showing
 * it, the opposite of the hide task.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

public class ShowLoadingImageTask implements Runnable {
	
	final TorvonorBaseDialog dialog;

	public ShowLoadingImageTask(TorvonorBaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
	    dialog.loadingView.setImageView(R.drawable.loading_background, R.drawable.loading_run);
	    dialog.loadingView.setVisibility(View.VISIBLE);
	}

}
