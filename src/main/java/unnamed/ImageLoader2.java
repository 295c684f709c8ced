/*
 * Fetches an image URL as a Bitmap through Glide and caches the source on disk. An ImageTarget
 * drives the activity's progress indicator and the callback.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.common.Common;

public class ImageLoader2 {
    public static void load(TorvonorBaseActivity activity, String imageurl, BitmapCallback bitmapCallback) {
        Glide.with(Common.application).load(imageurl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new ImageTarget<Bitmap>(activity, bitmapCallback));
    }
}
