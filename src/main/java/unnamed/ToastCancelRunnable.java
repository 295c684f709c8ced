/*
 * Calls cancel on the given ShowToast when run, closing it whenever the runnable executes.
 */
package unnamed;

import com.torvonor.yunju.view.widget.ShowToast;

public class ToastCancelRunnable implements Runnable {

	final ShowToast toast;

	public ToastCancelRunnable(ShowToast toast) {
		this.toast = toast;
	}

	@Override
	public void run() {
		toast.cancel();
	}
}
