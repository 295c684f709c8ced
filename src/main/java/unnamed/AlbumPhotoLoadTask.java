/*
 * Lists the images under one folder path through the loader's data source and posts them, in a new
 * Message's obj, to the handler that notifies the listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class AlbumPhotoLoadTask implements Runnable {
	final PhotoLoader loader;
	final String path;
	final Handler handler;

	AlbumPhotoLoadTask(PhotoLoader loader, String path, Handler handler) {
		this.loader = loader;
		this.path = path;
		this.handler = handler;
	}

	@Override
	public void run() {
		List<PhotoItem> photos = loader.dataSource.queryImagesInFolder(path);
		Message msg = new Message();
		msg.obj = photos;
		handler.sendMessage(msg);
	}
}
