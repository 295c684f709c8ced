/*
 * Shows the web view activity's progress indicator while a page loads and hides it once progress
 * reaches 100.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.TorvonorWebViewActivity;
import com.torvonor.yunju.view.widget.GeneralWebView.GeneralOnLoadingListener;

public class WebViewLoadingListener implements GeneralOnLoadingListener {
    final TorvonorWebViewActivity activity;

    public WebViewLoadingListener(TorvonorWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void loadingProgress(int progress, boolean isFinished) {
        // isShowProgress makes show and hide fire only when the state changes. For progress 10,
        // 40, 100, showProgress runs once at 10 and hideProgress runs once at 100.
        if (progress >= 100) {
            if (activity.isShowProgress) {
                activity.isShowProgress = false;
                activity.hideProgress();
            }
        } else if (!activity.isShowProgress) {
            activity.isShowProgress = true;
            activity.showProgress();
        }
    }

    @Override
    public void updateNavigationWebView() {

    }
}
