/*
 * Records the occupation step. The chosen map's id and name become a type 1 answer, which
 * GameOverMemoryListener later copies into the job field. The answer is added before the pager
 * moves to page 2.
 */
package unnamed;

import com.torvonor.yunju.bean.GameOveMode;
import com.torvonor.yunju.view.OccupationView.OnChoiceOccupationInterface;

import java.util.HashMap;

class OccupationChoiceListener implements OnChoiceOccupationInterface {
    final GamePageAdapter pageAdapter;

    OccupationChoiceListener(GamePageAdapter gamePageAdapter) {
        pageAdapter = gamePageAdapter;
    }

    @Override
    public void onChoiceOccupation(HashMap<String, Object> map) {
        GameOveMode oveModel = new GameOveMode();
        oveModel.id = FormatUtils.getString(map.get("id"));
        oveModel.name = FormatUtils.getString(map.get("name"));
        oveModel.isRight = true;
        oveModel.type = 1;
        pageAdapter.activity.dataGameAnswer.add(oveModel);
        pageAdapter.activity.setCurrentItem(2);
    }
}
