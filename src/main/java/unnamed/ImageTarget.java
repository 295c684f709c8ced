package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * Ties one image load to an activity: it shows progress at start, hides it at the end, and closes
 * the activity on failure. Built with no activity it is a plain target for subclasses.
 */
class ImageTarget<T> extends SimpleTarget<T> {
    private TorvonorBaseActivity activity;
    private BitmapCallback callback;

    public ImageTarget() {
    }

    public ImageTarget(TorvonorBaseActivity activity, BitmapCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }


    /**
     * The callback runs before the progress indicator is hidden. Both activity and callback may be
     * null.
     */
    @Override
    public void onResourceReady(T resource, GlideAnimation<? super T> transition) {
        if (null != callback)
            callback.onBitmapLoaded((Bitmap) resource);
        if (null != activity)
            activity.hideProgress();
    }

    /**
     * A failed load finishes the whole activity, not just the image view.
     */
    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        if (null != activity) {
            activity.hideProgress();
            activity.finish();
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        super.onLoadStarted(placeholder);
        if (null != activity)
            activity.showProgress();
    }

}
