package quabelia.architecture.imagecache;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * 图片异步下载完成回调
 */
public interface DownloadListener {

	void downloaded(String url, Drawable drawable, View view);
}
