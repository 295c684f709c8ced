/*
 * Builds focusable PopupWindows from an inflated layout resource. The three overloads differ only
 * in whether an animation style is applied and whether the size is wrap-content or given by the
 * caller. Each one sets a BitmapDrawable background before returning the window, and the caller is
 * left to show it.
 */
package quabelia.architecture.utils;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

public class CommonUtils {
	/**
	 * 生成PopupWindow
	 * 
	 * @param mContext
	 * @return
	 */
	public static PopupWindow getPopupWindow(Activity mContext,
			int resource) {
		View view = View.inflate(mContext, resource, null);
		PopupWindow popupWindow = new PopupWindow(view,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		return popupWindow;
	}

	/**
	 * 生成PopupWindow
	 * 
	 * @param mContext
	 * @return
	 */
	public static PopupWindow getPopupWindow(Activity mContext,
			int resource, int animationStyle) {
		View view = View.inflate(mContext, resource, null);
		PopupWindow popupWindow = new PopupWindow(view,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// Passing -1 skips setAnimationStyle, so the window keeps its default animation.
		if (animationStyle != -1) {
			popupWindow.setAnimationStyle(animationStyle);
		}
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		return popupWindow;
	}

	/**
	 * 生成PopupWindow
	 * 
	 * @param mContext
	 * @return
	 */
	public static PopupWindow getPopupWindow(Activity mContext,
			int resource, int animationStyle, int width, int height) {
		View view = View.inflate(mContext, resource, null);
		PopupWindow popupWindow = new PopupWindow(view, width, height, true);
		if (animationStyle != -1) {
			popupWindow.setAnimationStyle(animationStyle);
		}
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		return popupWindow;
	}
}
