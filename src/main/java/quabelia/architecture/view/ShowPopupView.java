package quabelia.architecture.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 以布局layoutId为内容的弹出窗口，宽度铺满，点击窗口外部关闭
 */
public class ShowPopupView extends PopupWindow {

	public ShowPopupView(Activity activity, int layoutId) {
		super(View.inflate(activity, layoutId, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// 需要背景才能响应外部点击关闭
		setBackgroundDrawable(new ColorDrawable(0));
		setOutsideTouchable(true);
	}
}
