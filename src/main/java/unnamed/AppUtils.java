package unnamed;

import android.content.Intent;

import com.torvonor.yunju.controller.activity.customer.recommend.RecommendPrizeActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * The first two entries of the pop-up menu.
 */
public class AppUtils {

    /**推荐有奖*/
    public static void openItemOne(TorvonorBaseActivity activity) {
        activity.startActivity(new Intent(activity, RecommendPrizeActivity.class));
    }

    /**成为合伙人*/
    public static void openItemTwo(TorvonorBaseActivity activity) {
        AppNavigator.openBecomePartner(activity);
    }
}
