/*
 * Makes the activity's loadingView visible after setting its two images. HideLoadingViewRunnable
 * stops the animation and hides the view again.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * <pre>
 *     desc   : 显示加载动画
 * </pre>
 */
public class ShowLoadingViewRunnable implements Runnable {

    final TorvonorBaseActivity activity;

    public ShowLoadingViewRunnable(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The images are set again on every show, before the view becomes visible.
        activity.loadingView.setImageView(R.drawable.icon_loadingfish_grey, R.drawable.icon_loadingfish_blue); // 初始化图片
        activity.loadingView.setVisibility(View.VISIBLE);
    }

}
