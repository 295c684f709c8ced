/*
 * Shows the game activity's view pager once welcome data finishes loading. The loaded bean itself
 * is not read here.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.GamePageActivity;
import com.torvonor.yunju.http.response.WelcomeDataRespBean;

public class ShowViewPagerCallback implements WelcomeDataListener {

    final GamePageActivity activity;

    public ShowViewPagerCallback(GamePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onWelcomeDataLoaded(WelcomeDataRespBean welcomeDataRespBean) {
        activity.showViewPager();
    }

}
