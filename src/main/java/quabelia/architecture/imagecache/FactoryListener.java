package quabelia.architecture.imagecache;

import android.graphics.drawable.Drawable;

/**
 * 图片加载工厂的回调
 */
public interface FactoryListener {

	/** 同步回调: 缓存中的图片, 没有时为null */
	void factoryInit(Drawable drawable);

	/** 下载完成 */
	void factoryCallBack(Drawable drawable, String url);

	/** url为空 */
	void factoryEmptyUrl(String url);
}
