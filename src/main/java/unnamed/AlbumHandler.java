/*
 * Hands the folder list posted by AlbumLoadTask to the album listener, on the looper of the thread
 * that created this handler; msg.obj must hold a List of AlbumItem.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity.OnLocalAlbumListener;

import java.util.List;

class AlbumHandler extends Handler {
	final PhotoLoader loader;
	final OnLocalAlbumListener listener;

	AlbumHandler(PhotoLoader loader, OnLocalAlbumListener listener) {
		this.loader = loader;
		this.listener = listener;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleMessage(Message msg) {
		listener.onAlbumLoaded((List<AlbumItem>) msg.obj);
	}
}
