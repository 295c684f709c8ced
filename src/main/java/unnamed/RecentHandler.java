/*
 * Passes the full photo list posted by RecentLoadTask to the recent-photo listener, on the looper
 * of the thread that built this handler; msg.obj must be a List of PhotoItem.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity.OnLocalReccentListener;

import java.util.List;

class RecentHandler extends Handler {
	final PhotoLoader loader;
	final OnLocalReccentListener listener;

	RecentHandler(PhotoLoader loader, OnLocalReccentListener listener) {
		this.loader = loader;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		listener.onPhotoLoaded((List<PhotoItem>) msg.obj);
	}
}
