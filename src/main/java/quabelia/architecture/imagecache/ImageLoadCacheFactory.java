/*
 * Puts an image from a URL into a view through ImageLoader.downloadDrawableCache. The drawable
 * returned at once is shown if there is one, else the default, and the download callback replaces
 * it later. The view's tag holds the URL it should show: a repeat call for the tagged URL does
 * nothing, and a callback is dropped if the tag has since changed. Overloads that take an int
 * resolve the default drawable through Common.application, which must be set first.
 */
package quabelia.architecture.imagecache;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import quabelia.architecture.common.Common;

public class ImageLoadCacheFactory {

	/**
	 * Uses the cache, as cache is passed as true.
	 */
	public static final void loadPicture(String url, View view, int defulatId,
			int hight, boolean check) {
		loadPicture(url, view,
				Common.application.getResources().getDrawable(defulatId), true,
				hight, check);
	}

	public static final void loadPicture(String url, View view, int defulatId,
			int hight, boolean check, FactoryListener listener) {

		loadPicture(url, view,
				Common.application.getResources().getDrawable(defulatId), true,
				listener, hight, check);
	}

	public static final void loadPicture(String url, View view, int defulatId,
			boolean cache, int hight, boolean check) {
		loadPicture(url, view,
				Common.application.getResources().getDrawable(defulatId), cache,
				hight, check);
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
			final Drawable defulatId, boolean cache, int hight, boolean check) {
		if (!TextUtils.isEmpty(url)) {
			// If the view is already tagged with this URL, the call ends here, so no second
			// download starts.
			if (!url.equals(view.getTag())) {
				view.setTag(url);
				showResouse(
						view,
						defulatId,
						ImageLoader.getInstance().downloadDrawableCache(url,
								view, new DownloadListener() {

									public void downloaded(String urlDownload,
											Drawable drawable, View views) {
										showResouse(views, defulatId,
												drawable, url);
									}
								}, cache, hight, check));
			}
		} else {
			// Clearing the tag makes any pending callback for an older URL fail the tag check in
			// showResouse.
			view.setTag("");
			showResouse(view, defulatId, false);
		}
	}

	public static void loadPicture(final String url, final View view,
			final Drawable defulatId, boolean cache,
			final FactoryListener listener, int hight, boolean check) {
		if (!TextUtils.isEmpty(url)) {
			if (!url.equals(view.getTag())) {
				view.setTag(url);
				final Drawable picBg = ImageLoader.getInstance()
						.downloadDrawableCache(url, view,
								new DownloadListener() {

									public void downloaded(String urlDownload,
											Drawable drawable, View views) {
										if (listener != null) {
											listener.factoryCallBack(drawable,
													url);
										} else {
											showResouse(views, defulatId,
													drawable, url);
										}
									}
								}, cache, hight, check);
				// With a listener, the immediate drawable (possibly null) goes to it and the view
				// is not touched here.
				if (listener != null) {
					listener.factoryInit(picBg);
				} else {
					showResouse(view, defulatId, picBg);
				}
			}
		} else {
			if (listener != null) {
				// With a listener, an empty URL is reported and the view's tag is left unchanged.
				listener.factoryEmptyUrl(url);
			} else {
				view.setTag("");
				showResouse(view, defulatId, false);
			}
		}
	}

	/**
	 * A loaded drawable is shown with the animation. Failing that the default is shown without it,
	 * and if both are null the view stays as it was.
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

	public static void showResouse(View views, Drawable defaultDrawable,
			Drawable drawable, String url) {
		// A null tag also passes, so the result is still shown on a view whose tag was never set.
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
	 * An ImageView gets the drawable as its image, and any other view gets it as its background.
	 * The animation runs only when isAni is true and ImageLoader has one.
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
