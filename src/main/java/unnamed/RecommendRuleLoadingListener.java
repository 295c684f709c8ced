/*
 * Web-view loading listener for the rule page. It shows the activity's progress while loading and
 * hides it at 100, using isShowProgress so each call happens only on a change of state.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.recommend.RecommendRuleActivity;
import com.torvonor.yunju.view.widget.GeneralWebView;

public class RecommendRuleLoadingListener implements GeneralWebView.GeneralOnLoadingListener {

    final RecommendRuleActivity activity;

    public RecommendRuleLoadingListener(RecommendRuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void updateNavigationWebView() {
    }

    @Override
    public void loadingProgress(int progress, boolean isFinish) {
        // For example, progress 20 then 60 calls showProgress once, and a later 100 calls
        // hideProgress once; repeated values do nothing.
        if (progress >= 100) {
            if (activity.isShowProgress) {
                activity.isShowProgress = false;
                activity.hideProgress();
            }
        } else {
            if (!activity.isShowProgress) {
                activity.isShowProgress = true;
                activity.showProgress();
            }
        }
    }
}
