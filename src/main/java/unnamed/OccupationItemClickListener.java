/*
 * Records a tapped cell's position as choiceIndex and refreshes adapterChild. Only one index is
 * kept, so the previous choice loses its highlight when the cells rebind.
 */
package unnamed;

import android.view.View;

class OccupationItemClickListener implements View.OnClickListener {
	final OccupationPeculiarListener outer;
	final int position;

	OccupationItemClickListener(OccupationPeculiarListener occurationPeculiarListener, int position) {
		this.outer = occurationPeculiarListener;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		outer.occupationView.choiceIndex = position;
		outer.occupationView.adapterChild.notifyDataSetChanged();
	}
}
