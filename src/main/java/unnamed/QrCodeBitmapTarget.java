/*
 * Receives the QR code bitmap loaded through Glide and saves it as a PNG under
 * UnifiedFileUtils.getImagePath(). On success, the flag given at construction chooses between
 * opening WeChat and showing a saved toast. A failed save or a failed load shows the
 * failed-to-save toast.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.details.ShowQrCodeActivity;

import quabelia.architecture.utils.UnifiedFileUtils;

/**
 * 图片加载回调
 */
public class QrCodeBitmapTarget extends ImageTarget<Bitmap>{

    final ShowQrCodeActivity activity;
    private final boolean jumpToWechat;

    public QrCodeBitmapTarget(ShowQrCodeActivity activity, boolean jumpToWechat) {
        super();
        this.activity = activity;
        this.jumpToWechat = jumpToWechat;
    }

    /**
     * The file name appends the current time in milliseconds, so each save writes a new file
     * instead of replacing an earlier one.
     */
    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> transition) {
        // 图片的保存
        final boolean isSaved = ImageFileUtils.saveImageToGallery(resource,
                UnifiedFileUtils.getImagePath() + "/demo_wechat_qr" +
                        System.currentTimeMillis() + ".png");
        if (!isSaved) {
            DialogUtils.showToast(activity, 0, activity.getStringMethod(
                    R.string.message_user_failed_to_save));
        } else {
            // The result of the WeChat jump is kept on the activity in isJumpToWexin.
            if (jumpToWechat) {
                // 打开微信
                activity.isJumpToWexin = PhoneHelper.jumpToWechatAppPager(activity);
            } else {
                // 仅提示保存成功了
                DialogUtils.showToast(activity, 0,
                        activity.getStringMethod(R.string.message_user_success_to_save));
            }
        }
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        DialogUtils.showToast(activity, 0, activity.getStringMethod(
                R.string.message_user_failed_to_save));
    }

}
