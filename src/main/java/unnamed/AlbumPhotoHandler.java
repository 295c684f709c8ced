/*
 * Receives the photos of one album folder, posted by AlbumPhotoLoadTask, and passes them to the
 * recent-photo listener, the same callback RecentHandler uses for the full photo list.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity.OnLocalReccentListener;

import java.util.List;

class AlbumPhotoHandler extends Handler {
	final OnLocalReccentListener listener;
	final PhotoLoader loader;

	AlbumPhotoHandler(PhotoLoader loader, OnLocalReccentListener listener) {
		this.loader = loader;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) { // 调用UI线程
		listener.onPhotoLoaded((List<PhotoItem>) msg.obj);
	}
}
