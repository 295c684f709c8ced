/*
 * Runnable that hides the dialog's refresh area, undoing the visibility set by the network-error
 * task.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

public class HideUpdateViewTask implements Runnable {
	
	final TorvonorBaseDialog dialog;

	public HideUpdateViewTask(TorvonorBaseDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
	    dialog.rlyUpdate.setVisibility(View.GONE);
	}

}
