/*
 * Rebuilds the HorizontalListView through initView whenever its adapter reports changed data.
 * Invalidation keeps the default behaviour.
 */
package unnamed;

import android.database.DataSetObserver;

import com.torvonor.yunju.view.widget.HorizontalListView;

public class HorizontalListDataObserver extends DataSetObserver {

	final HorizontalListView listView;

	public HorizontalListDataObserver(HorizontalListView listView) {
		super();
		this.listView = listView;
	}

	@Override
	public void onChanged() {
		listView.initView();
	}

}
