/*
 * Animation-finish callback that shows the game page's line view once the animation ends; the
 * finished child view is not used.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.GamePageActivity;

/**
 * 游戏主页的线路点击监听
 */
public class GamePageLineViewClickListener implements AnimationFinishCallback {

    final GamePageActivity activity;

    public GamePageLineViewClickListener(GamePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationFinished(View child) {
        activity.showLineView();
    }
}
