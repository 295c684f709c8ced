/*
 * When the welcome data arrives, its profession list is converted to maps and appended to the
 * occupation activity's hashMapData, and then the adapter is told to redraw. The list is appended
 * to, not replaced, so each further call adds another copy.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.details.ChooseOccupationActivity;
import com.torvonor.yunju.http.response.WelcomeDataRespBean;

public class ProfessionDataCallback implements WelcomeDataListener {
    final ChooseOccupationActivity activity;

    public ProfessionDataCallback(ChooseOccupationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWelcomeDataLoaded(WelcomeDataRespBean response) {
        activity.hashMapData.addAll(ReflectionHelper.listToMaps(response.profession));
        activity.adapter.notifyDataSetChanged();
    }
}
