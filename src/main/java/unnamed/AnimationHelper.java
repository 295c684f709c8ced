package unnamed;

import android.view.View;
import android.view.animation.Animation;

/**
 * 视图显示/隐藏动画: show makes the view visible and starts the animation; hide starts the
 * animation and sets the view GONE at its end. With a callback, the end is reported to it instead
 * and the callback decides the visibility.
 */
public class AnimationHelper {

    /**显示并播放动画*/
    public static void showAnimation(View view, Animation animation) {
        view.setVisibility(View.VISIBLE);
        view.startAnimation(animation);
    }

    /**播放动画, 结束后隐藏*/
    public static void hideAnimation(View view, Animation animation) {
        // Set on every call, since callers reuse one animation for different views.
        animation.setAnimationListener(new VisibilityAnimationListener(view, View.GONE));
        view.startAnimation(animation);
    }

    /**显示并播放动画, 结束时回调*/
    public static void showWithAnimation(View view, Animation animation, AnimationFinishCallback callback) {
        animation.setAnimationListener(new ShowAnimationListener(callback, view));
        showAnimation(view, animation);
    }

    /**播放动画, 结束时回调(由回调决定是否隐藏)*/
    public static void hideWithAnimation(View view, Animation animation, AnimationFinishCallback callback) {
        animation.setAnimationListener(new HideAnimationListener(callback, view));
        view.startAnimation(animation);
    }

    public static void show(View view, Animation animation) {
        showAnimation(view, animation);
    }

    public static void hide(View view, Animation animation) {
        hideAnimation(view, animation);
    }

    public static void showWithAnimation(View view, Animation animation) {
        showAnimation(view, animation);
    }

    public static void hideWithAnimation(View view, Animation animation) {
        hideAnimation(view, animation);
    }

    public static void startAnimation(View view, Animation animation) {
        showAnimation(view, animation);
    }

    public static void startAnimation(View view, Animation animation, AnimationFinishCallback callback) {
        showWithAnimation(view, animation, callback);
    }

    public static void animate(View view, Animation animation, AnimationFinishCallback callback) {
        showWithAnimation(view, animation, callback);
    }
}
