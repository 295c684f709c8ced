/*
 * Packs the loaded profession list into rows of five GameOccMode slots. It turns the rows into
 * maps with ReflectionHelper.listToMaps, appends them to the OccupationView's data and refreshes
 * its adapter.
 */
package unnamed;

import com.torvonor.yunju.bean.GameOccMode;
import com.torvonor.yunju.http.response.WelcomeDataRespBean;
import com.torvonor.yunju.view.OccupationView;

import java.util.ArrayList;
import java.util.List;

public class OccupationDataCallback implements WelcomeDataListener {

	final OccupationView occupationView;

	public OccupationDataCallback(OccupationView occupationView) {
		this.occupationView = occupationView;
	}

	@Override
    public void onWelcomeDataLoaded(WelcomeDataRespBean data) {
        int length = data.profession.size();
        List<GameOccMode> list = new ArrayList<GameOccMode>();
        GameOccMode model = null;
        for (int i = 0; i < length; i++) {
        	// Index 0, 5, 10 and so on starts a new row; a full row is added at its fifth slot, a
        	// partial last row after the loop.
        	int remainder = i % 5;
            switch (remainder) {
			case 0:
				model = new GameOccMode();
				model.data0 = data.profession.get(i);
				break;
			case 1:
				model.data1 = data.profession.get(i);
				break;
			case 2:
				model.data2 = data.profession.get(i);
				break;
			case 3:
				model.data3 = data.profession.get(i);
				break;
			case 4:
				model.data4 = data.profession.get(i);
				list.add(model);
				break;
			default:
				break;
			}
        }
        // A leftover partial row is added here. For example, 12 items give full rows at i=4 and
        // i=9, plus a third row that holds items 10 and 11. Zero items add nothing.
        if (length % 5 != 0) list.add(model);

        // This appends rather than replaces, so repeated loads pile up rows.
        occupationView.hashMapData.addAll(ReflectionHelper.listToMaps(list));
        occupationView.adapter.notifyDataSetChanged();
    }

}
