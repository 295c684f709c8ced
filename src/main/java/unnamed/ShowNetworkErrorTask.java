/*
 * Runnable that reveals a dialog's refresh area and picks its placeholder: state 1 shows the
 * network-error panel and hides the empty image, and state 2 shows the empty image instead.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

public class ShowNetworkErrorTask implements Runnable {
	
	final TorvonorBaseDialog dialog;
	final int state;

	public ShowNetworkErrorTask(TorvonorBaseDialog dialog, int state) {
		this.dialog = dialog;
		this.state = state;
	}

	@Override
	public void run() {
	    dialog.rlyUpdate.setVisibility(View.VISIBLE);
	    switch (state) {
	    case 1:
	        dialog.imageViewEmpty.setVisibility(View.GONE);
	        dialog.llyNetworkErro.setVisibility(View.VISIBLE);
	        break;
	    case 2:
	        dialog.llyNetworkErro.setVisibility(View.GONE);
	        dialog.imageViewEmpty.setVisibility(View.VISIBLE);
	        break;
	    // Any other state shows the area and leaves both placeholders unchanged.
	    default:
	        break;
	    }
	}

}
