/*
 * Hides a showing YmlMediaController on the first finger-down of a touch. Returning false leaves
 * the event unconsumed, so the touched view still handles it.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.torvonor.yunju.view.widget.YmlMediaController;

public class MediaControllerTouchListener implements View.OnTouchListener {
	final YmlMediaController controller;

	public MediaControllerTouchListener(YmlMediaController controller) {
		this.controller = controller;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN && controller.mShowing) {
			controller.hide();
		}
		return false;
	}
}
