package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * Ties one image load to an activity: it shows progress at start, hides it at the end, and closes
 * the activity on failure.
 */
class ImageTarget extends kx<Bitmap> {
    private TorvonorBaseActivity activity;
    private BitmapCallback callback;

    public ImageTarget(TorvonorBaseActivity activity, BitmapCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }


    /**
     * The callback runs before the progress indicator is hidden. Both activity and callback may be
     * null.
     */
    @Override
    public void a(Bitmap bitmap, kj<? super Bitmap> transition) {
        if (null != callback)
            callback.onBitmapLoaded(bitmap);
        if (null != activity)
            activity.hideProgress();
    }

    /**
     * A failed load finishes the whole activity, not just the image view.
     */
    @Override
    public void a(Exception e, Drawable errorDrawable) {
        super.a(e, errorDrawable);
        if (null != activity) {
            activity.hideProgress();
            activity.finish();
        }
    }

    @Override
    public void c(Drawable placeholder) {
        super.c(placeholder);
        if (null != activity)
            activity.showProgress();
    }

}
