package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.common.Common;

public class ImageLoader2 {
    /**
     * The activity's progress and finish handling happen in ImageTarget. The bitmap is delivered
     * through bitmapCallback.
     */
    public static void load(TorvonorBaseActivity activity, String imageurl, BitmapCallback bitmapCallback) {
        j.b(Common.application).a(imageurl).h().a(bj.SOURCE).a(new ImageTarget(activity, bitmapCallback));
    }
}
