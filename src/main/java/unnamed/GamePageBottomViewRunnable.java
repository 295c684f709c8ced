/*
 * Runnable that calls showBottomView on the game page activity it was built with, so that call can
 * be posted or delayed.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.GamePageActivity;

/**游戏主页的底部菜单显示*/
public class GamePageBottomViewRunnable implements Runnable {
    final GamePageActivity activity;

    public GamePageBottomViewRunnable(GamePageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.showBottomView();
    }
}
