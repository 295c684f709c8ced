package unnamed;

import android.widget.TextView;

import com.torvonor.yunju.view.widget.GeneralWebView;

import quabelia.architecture.imagecache.ImageLoader;

/**
 * Dialog with three options: 0 saves the image, 1 saves it and opens WeChat, and 2 does nothing.
 */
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
		switch (position) {
		case 0: {
			// Option 1 starts the same save before jumping to WeChat.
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
		// The dialog must supply at least three TextViews, or this throws
		// ArrayIndexOutOfBoundsException.
		textViews[0].setText(2131428168);
		textViews[1].setText(2131428169);
		textViews[2].setText(2131428170);
	}
}
