/*
 * Click handler for a cell on the more-occupations screen: it hands the cell's row map back to the
 * activity as the chosen occupation, and the cast requires that map to be a HashMap.
 */
package unnamed;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

class OccupationMoreClickListener implements View.OnClickListener {
    final OccupationMoreItemListener outer;
    final Map data;

    OccupationMoreClickListener(OccupationMoreItemListener outer, Map data) {
        this.outer = outer;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        outer.activity.choiceDataCallBack((HashMap) data);
    }
}
