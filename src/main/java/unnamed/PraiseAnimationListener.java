package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.task.CommentDetailsActivity;

/**
 * 点赞“+1”提示动画结束后隐藏提示文字
 */
public class PraiseAnimationListener implements AnimationFinishCallback {

    final CommentDetailsActivity activity;

    public PraiseAnimationListener(CommentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished(View view) {
        activity.textViewTips.setVisibility(View.GONE);
    }
}
