/*
 * Starts background image queries. Each method creates a Handler on the calling thread and hands a
 * Runnable to TaskExecutor; the Runnable queries the shared ImageFolderQuery and posts the
 * resulting list back to that Handler, which passes it to the listener.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;

import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity.OnLocalAlbumListener;
import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity.OnLocalReccentListener;

/**
 * 图片加载类
 */
@SuppressLint("HandlerLeak")
public class PhotoLoader {
	// 图片加载 任务
	ImageFolderQuery dataSource;

	public PhotoLoader(Context context) {
		dataSource = new ImageFolderQuery(context); 
	}

	/**
	 * 加载相册文件夹
	 */
	public void loadAlbums(OnLocalAlbumListener listener) {
		// 文件夹加载 主进程主线程 图片加载 回掉
		Handler handler = new AlbumHandler(this, listener);
		TaskExecutor.execute(new AlbumLoadTask(this, handler));
	}

	/**
	 * 加载全部图片
	 */
	public void loadRecentPhotos(OnLocalReccentListener listener) {
		Handler handler = new RecentHandler(this, listener);
		TaskExecutor.execute(new RecentLoadTask(this, handler));
	}

	/**
	 * 加载指定相册目录下的照片
	 * 
	 * @param albumPath
	 *            相册目录
	 */
	public void loadAlbumPhotos(String albumPath, OnLocalReccentListener listener) {
		Handler handler = new AlbumPhotoHandler(this, listener);
		TaskExecutor.execute(new AlbumPhotoLoadTask(this, albumPath, handler));
	}
}
