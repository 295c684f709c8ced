package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.redpackage.ProjectRedPackageActivity;

/**
 * 底部栏滑入结束后放开动画锁，下一次滚动才能再触发
 */
public class BottomShowAnimListener implements AnimationFinishCallback {
    final ProjectRedPackageActivity activity;

    public BottomShowAnimListener(ProjectRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished(View view) {
        activity.isAnimation = false;
    }
}
