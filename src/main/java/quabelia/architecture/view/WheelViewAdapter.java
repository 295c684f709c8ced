package quabelia.architecture.view;

import android.view.View;
import android.view.ViewGroup;

/**
 * 滚轮的数据适配器
 */
public interface WheelViewAdapter {

	/**
	 * 数据项数量
	 */
	int getItemsCount();

	/**
	 * 第index项的视图，convertView不为空时可以复用
	 */
	View getItem(int index, View convertView, ViewGroup parent);
}
