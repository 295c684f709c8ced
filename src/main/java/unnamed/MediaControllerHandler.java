/*
 * Drives YmlMediaController from the message queue. Message 1 hides it. Message 2 refreshes the
 * progress and reschedules itself while the controller is shown, not being dragged and playing.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.torvonor.yunju.view.widget.YmlMediaController;

public class MediaControllerHandler extends Handler {
	final YmlMediaController controller;

	public MediaControllerHandler(YmlMediaController controller) {
		this.controller = controller;
	}

	@Override
	public void handleMessage(Message msg) {
		int pos;
		switch (msg.what) {
		case 1:
			controller.hide();
			break;
		case 2:
			pos = controller.setProgress();
			if (!controller.mDragging && controller.mShowing && controller.mPlayer.isPlaying()) {
				msg = obtainMessage(2);
				// The delay lands on the next multiple of 1000; for example, pos 3250 waits 750
				// ms.
				sendMessageDelayed(msg, 1000 - (pos % 1000));
			}
			break;
		}
	}
}
