package quabelia.architecture.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * 与SimpleAdapter相同的方式绑定数据：每一项加载resource布局，from[k]对应的值显示在to[k]的TextView中
 */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {
	private final LayoutInflater inflater;
	private final List<HashMap<String, Object>> data;
	private final int resource;
	private final String[] from;
	private final int[] to;

	public ArrayWheelAdapter(Context context, List<HashMap<String, Object>> data, int resource, String[] from, int[] to) {
		this.inflater = LayoutInflater.from(context);
		this.data = data;
		this.resource = resource;
		this.from = from;
		this.to = to;
	}

	@Override
	public int getItemsCount() {
		return data.size();
	}

	@Override
	public View getItem(int index, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(resource, parent, false);
		HashMap<String, Object> item = data.get(index);
		for (int k = 0; k < to.length && k < from.length; k++) {
			View child = view.findViewById(to[k]);
			if (child instanceof TextView) {
				Object value = item.get(from[k]);
				((TextView) child).setText(value == null ? "" : value.toString());
			}
		}
		return view;
	}
}
