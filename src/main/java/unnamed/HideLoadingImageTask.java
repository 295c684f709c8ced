/*
 * Runnable that stops the dialog's loading animation before hiding its loading view, reversing the
 * show task that sets the images and reveals the view.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

public class HideLoadingImageTask implements Runnable {
	
	final TorvonorBaseDialog dialog;

	public HideLoadingImageTask(TorvonorBaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
	    dialog.loadingView.stopAnimation();
	    dialog.loadingView.setVisibility(View.GONE);
	}

}
