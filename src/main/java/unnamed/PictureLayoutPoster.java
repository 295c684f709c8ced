/*
 * Moves the layout update onto the UI thread. The CheckPictureView's context must be an Activity,
 * or the cast throws ClassCastException.
 */
package unnamed;

import android.app.Activity;

import com.torvonor.yunju.view.widget.CheckPictureView;

public class PictureLayoutPoster implements Runnable {

	final CheckPictureView pictureView;

	public PictureLayoutPoster(CheckPictureView pictureView) {
		this.pictureView = pictureView;
	}

	@Override
	public void run() {
		Activity activity = (Activity) pictureView.getContext();
		activity.runOnUiThread(new PictureLayoutUpdater(this));
	}
}
