/*
 * Backs a three-row option dialog for an image URL. bindViews fills in a title and two option
 * labels. Option 0 saves the image; option 1 saves it and then calls
 * PhoneHelper.jumpToWechatAppPager.
 */
package unnamed;

import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.view.widget.GeneralWebView;

import quabelia.architecture.imagecache.ImageLoader;

public final class ImageSaveOptionsListener implements DialogOptionListener {
	final String url;
	final GeneralWebView webView;

	public ImageSaveOptionsListener(String url, GeneralWebView webView) {
		super();
		this.url = url;
		this.webView = webView;
	}

	@Override
	public void onOptionSelected(int position) {
		// Any other position does nothing.
		switch (position) {
		case 0: {
			ImageLoader.getInstance().downloadBitmapSave(url);
			break;
		}
		case 1: {
			ImageLoader.getInstance().downloadBitmapSave(url);
			PhoneHelper.jumpToWechatAppPager(webView.getActivity());
			break;
		}
		}
	}

	@Override
	public void bindViews(TextView... textViews) {
		// Needs at least three TextViews, or the indexing throws ArrayIndexOutOfBoundsException.
		textViews[0].setText(R.string.save_image_title);
		textViews[1].setText(R.string.save_image_option_save);
		textViews[2].setText(R.string.save_image_option_save_open_wechat);
	}
}
