package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.redpackage.ProjectRedPackageActivity;

/**
 * 底部栏滑出结束后将其隐藏，并放开动画锁
 */
public class BottomHideAnimListener implements AnimationFinishCallback {
    final ProjectRedPackageActivity activity;

    public BottomHideAnimListener(ProjectRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished(View view) {
        view.setVisibility(View.GONE);
        activity.isAnimation = false;
    }
}
