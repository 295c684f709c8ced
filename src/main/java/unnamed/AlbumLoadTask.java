/*
 * Queries image folders through the loader's data source and posts the list, in a new Message's
 * obj, to the handler that passes it to the listener.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import java.util.List;

class AlbumLoadTask implements Runnable {
	final PhotoLoader loader;
	final Handler handler;

	AlbumLoadTask(PhotoLoader loader, Handler handler) {
		this.loader = loader;
		this.handler = handler;
	}

	@Override
	public void run() {
		List<AlbumItem> items = loader.dataSource.queryFolders();
		Message msg = new Message();
		msg.obj = items;
		handler.sendMessage(msg);
	}
}
