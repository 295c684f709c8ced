package quabelia.architecture.base.adapter;

import android.view.View;

import java.util.Map;

/**
 * 特殊绑定: 用setPeculiarListener登记的view不走默认绑定, 由此接口自行绑定数据。
 */
public interface AdapterPeculiarListener {

	/**
	 * @param view
	 *            要绑定的view
	 * @param data
	 *            该view对应key的值, 为null时传""
	 * @param convertView
	 *            整行的view
	 * @param dataSet
	 *            整行的数据
	 * @param position
	 *            行号
	 * @return 结果目前无人读取
	 */
	boolean peculiarView(View view, Object data, View convertView, Map<String, Object> dataSet, int position);
}
