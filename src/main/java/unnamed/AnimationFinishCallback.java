/*
 * Callback that receives the view whose show or hide animation has just ended.
 */
package unnamed;

import android.view.View;

public interface AnimationFinishCallback {

    public void onAnimationFinished(View view);

}
