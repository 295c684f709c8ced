/*
 * Queries every image through the loader's data source and posts the list, in a new Message's obj,
 * to the handler that passes it to the recent-photo listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class RecentLoadTask implements Runnable {
	final PhotoLoader loader;
	final Handler handler;

	RecentLoadTask(PhotoLoader loader, Handler handler) {
		this.loader = loader;
		this.handler = handler;
	}

	@Override
	public void run() {
		List<PhotoItem> photos = loader.dataSource.queryAllImages();
		Message msg = new Message();
		msg.obj = photos;
		handler.sendMessage(msg);
	}
}
