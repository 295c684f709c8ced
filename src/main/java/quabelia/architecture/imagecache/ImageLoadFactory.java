/*
 * Works like ImageLoadCacheFactory but downloads through ImageLoader.downloadDrawable, with
 * overloads for height, cache and check flags and a FactoryListener. Each call tags the view with
 * its URL, shows the drawable returned at once or the default, and relies on the callback to show
 * the download only while the tag still equals that URL. Resource ids become drawables through
 * getDrawable, and an id of zero or less means no default image.
 */
package quabelia.architecture.imagecache;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import quabelia.architecture.common.Common;

public class ImageLoadFactory {

	/**
	 * For example, 0 gives null, so the default stays unset and only loaded images are shown.
	 * Positive ids need Common.application.
	 */
	public static Drawable getDrawable(int id) {
		if (id > 0) {
			return Common.application.getResources().getDrawable(id);
		} else {
			return null;
		}
	}

	public static final void loadPicture(String url, View view, int defulatId) {
		loadPicture(url, view, getDrawable(defulatId));
	}

	/**
	 * This overload passes only the height to the downloader. The default drawable is resolved
	 * once and captured by the callback.
	 */
	public static void loadPicture(String url, View view, int defulatId,
			int hight) {
		final Drawable defulat = getDrawable(defulatId);
		if (!TextUtils.isEmpty(url)) {
			// When the view already carries this URL nothing is reloaded, which stops rebinding a
			// row from restarting its download.
			if (!url.equals(view.getTag())) {
				view.setTag(url);
				showResouse(
						view,
						defulat,
						ImageLoader.getInstance().downloadDrawable(url, view,
								new DownloadListener() {

									public void downloaded(String urlDownload,
											Drawable drawable, View views) {
										showResouse(views, defulat, drawable,
												url);
									}
								}, hight));
			}
		} else {
			// An empty or null URL shows the default at once and clears the tag, so a pending
			// download no longer matches the view.
			view.setTag("");
			showResouse(view, defulat, false);
		}
	}

	/**
	 * Same as the Drawable form, with cache set to true.
	 */
	public static final void loadPicture(String url, View view,
			int defulatId, int hight, boolean check) {
		loadPicture(url, view, getDrawable(defulatId), true, hight, check);
	}

	public static final void loadPicture(String url, View view, int defulatId,
			boolean cache) {
		loadPicture(url, view, getDrawable(defulatId), cache);
	}

	public static final void loadPicture(String url, View view, int defulatId,
			boolean cache, int hight, boolean check) {
		loadPicture(url, view, getDrawable(defulatId), cache, hight, check);
	}

	/**
	 * Caching is on by default for this short form.
	 */
	public static void loadPicture(String url, View view, Drawable defulatId) {
		loadPicture(url, view, defulatId, true);
	}

	public static void loadPicture(String url, View view, Drawable defulatId,
			int hight, boolean check) {
		loadPicture(url, view, defulatId, true, hight, check);
	}

	/**
	 * @param defulatId
	 *            default drawable
	 */
	public static void loadPicture(final String url, final View view,
								   final Drawable defulatId, boolean cache) {
		if (!TextUtils.isEmpty(url)) {
			if (!url.equals(view.getTag())) {
				view.setTag(url);
				// The drawable returned at once, if any, is shown with animation, or else the
				// default is shown.
				showResouse(view, defulatId,
						ImageLoader.getInstance()
								.downloadDrawable(url, view, new DownloadListener() {

									public void downloaded(String urlDownload,
														   Drawable drawable, View views) {
										// The download may finish after the view was rebound, and
										// the tag check in showResouse drops it then.
										showResouse(views, defulatId, drawable,
												url);
									}
								}, cache));
			}
		} else {
			// Same empty URL handling as in the height overload above.
			view.setTag("");
			showResouse(view, defulatId, false);
		}
	}

	public static void loadPicture(final String url, final View view,
			final Drawable defulatId, boolean cache, int hight, boolean check) {
		if (!TextUtils.isEmpty(url)) {
			if (!url.equals(view.getTag())) {
				view.setTag(url);
				showResouse(view, defulatId, ImageLoader
						.getInstance().downloadDrawable(url, view,new DownloadListener() {

							public void downloaded(String urlDownload,
									Drawable drawable, View views) {
								showResouse(views, defulatId, drawable, url);
							}
						}, cache, hight, check));
			}
		} else {
			view.setTag("");
			showResouse(view, defulatId, false);
		}
	}

	/**
	 * @param defulatId
	 *            default drawable
	 */
	public static void loadPicture(final String url, final View view,
			final Drawable defulatId, boolean cache,
			final FactoryListener listener) {
		if (!TextUtils.isEmpty(url)) {
			if (!url.equals(view.getTag())) {
				view.setTag(url);
				// The immediate result is kept so that it can go either to the listener or to the
				// view.
				final Drawable picBg = ImageLoader.getInstance()
						.downloadDrawable(url, view,
								new DownloadListener() {

									public void downloaded(String urlDownload,
											Drawable drawable, View views) {
										if (listener != null) {
											listener.factoryCallBack(drawable, url);
										} else {
											showResouse(views, defulatId,
													drawable, url);
										}
									}
								}, cache);
				// A listener takes over display: it gets factoryInit now and factoryCallBack
				// later, and the view itself is not changed.
				if (listener != null) {
					listener.factoryInit(picBg);
				} else {
					showResouse(view, defulatId, picBg);
				}
			}
		} else {
			if (listener != null) {
				// With a listener, an empty URL is passed to factoryEmptyUrl and the tag is not
				// cleared.
				listener.factoryEmptyUrl(url);
			} else {
				view.setTag("");
				showResouse(view, defulatId, false);
			}
		}
	}

	public static void loadPicture(final String url, final View view,
			final Drawable defulatId, boolean cache,
			final FactoryListener listener, int hight, boolean check) {
		if (!TextUtils.isEmpty(url)) {
			if (!url.equals(view.getTag())) {
				view.setTag(url);
				// Same flow as the listener overload above, with height and check also passed to
				// the downloader.
				final Drawable picBg = ImageLoader.getInstance()
						.downloadDrawable(url, view,
								new DownloadListener() {

									public void downloaded(String urlDownload,
											Drawable drawable, View views) {
										if (listener != null) {
											listener.factoryCallBack(drawable, url);
										} else {
											showResouse(views, defulatId,
													drawable, url);
										}
									}
								}, cache, hight, check);
				if (listener != null) {
					listener.factoryInit(picBg);
				} else {
					showResouse(view, defulatId, picBg);
				}
			}
		} else {
			if (listener != null) {
				listener.factoryEmptyUrl(url);
			} else {
				view.setTag("");
				showResouse(view, defulatId, false);
			}
		}
	}

	/**
	 * Shows the loaded drawable with animation when there is one, or else the default without
	 * animation. If both are null nothing changes.
	 */
	public static void showResouse(View views, Drawable defaultDrawable,
			Drawable drawable) {
		if (drawable != null) {
			showResouse(views, drawable, true);
		} else {
			if (defaultDrawable != null) {
				showResouse(views, defaultDrawable, false);
			}
		}
	}

	/**
	 * Used by the callbacks: nothing is shown unless the view's tag is null or still equals the
	 * URL that was requested.
	 */
	public static void showResouse(View views, Drawable defaultDrawable,
			Drawable drawable, String url) {
		if (views.getTag() == null || views.getTag().equals(url)) {
			if (drawable != null) {
				showResouse(views, drawable, true);
			} else {
				if (defaultDrawable != null) {
					showResouse(views, defaultDrawable, false);
				}
			}
		}
	}

	/**
	 * A null drawable is ignored. Non-ImageView views get the drawable as their background, and
	 * the animation runs only when isAni is set and ImageLoader has one.
	 */
	public static void showResouse(View views, Drawable defaultDrawable,
			boolean isAni) {
		if (defaultDrawable != null) {
			if (views instanceof ImageView) {
				if (isAni&&ImageLoader.getAnimation()!=null) {
					views.startAnimation(ImageLoader.getAnimation());
				}
				((ImageView) views).setImageDrawable(defaultDrawable);
			} else {
				views.setBackgroundDrawable(defaultDrawable);
			}
		}
	}
}
