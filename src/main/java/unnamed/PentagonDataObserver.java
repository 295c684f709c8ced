/*
 * Rebuilds the PentagonAnalysisView through initView each time its adapter reports changed data.
 * Invalidation keeps DataSetObserver's default behaviour.
 */
package unnamed;

import android.database.DataSetObserver;

import com.torvonor.yunju.view.widget.PentagonAnalysisView;

public class PentagonDataObserver extends DataSetObserver {

	final PentagonAnalysisView analysisView;

	public PentagonDataObserver(PentagonAnalysisView analysisView) {
		super();
		this.analysisView = analysisView;
	}

	@Override
	public void onChanged() {
		analysisView.initView();
	}
}
