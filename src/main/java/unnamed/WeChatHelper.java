/*
 * Provides static helpers for WeChat login, sharing and payment. The start methods open the WeChat
 * entry activities from WeChatManager's stored activity, passing intent extras. The send and share
 * methods build SDK requests and send them through WeChatManager's registered API, finishing the
 * given activity when sendReq returns false and logging any exception. share optionally loads a
 * thumbnail image first, and dispatchShare then chooses a webpage or video message by the
 * payload's position.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXVideoObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.WechatPaymentsRespBean.WechatPaymentsOptions;
import com.torvonor.yunju.wxapi.WXEntryActivity;
import com.torvonor.yunju.wxapi.WXPayEntryActivity;

import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.ScreenUtils;

public class WeChatHelper {
    /**
     * Produces the message thumbnail as a square whose side is 60 dp converted to pixels by
     * ScreenUtils.dipTopx, using ImageFileUtils.tailoringBitmap.
     */
    private static Bitmap createThumbnail(Bitmap bitmap) {

        int width = ScreenUtils.dipTopx(60.0F);
        int height = width;

        return ImageFileUtils.tailoringBitmap(bitmap, width,
                height, false);
    }

    /**
     * Appends the current epoch milliseconds to the type: "video" with a clock reading of 12345
     * gives "video12345". A null type yields only the number.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Depends on checkInstalled having stored an activity in WeChatManager, because the intent is
     * built from and started by that activity.
     */
    public static void startLogin() {
        Intent intent = new Intent(WeChatManager.getInstance().getActivity(), WXEntryActivity.class);
        intent.putExtra("key_get_is_login", true);
        WeChatManager.getInstance().getActivity().startActivity(intent);
    }

    /**
     * Uses the same entry activity as login, with the login flag false. It adds the scene flag and
     * the payload as extras, so PayloadBean must be Serializable or Parcelable.
     */
    public static void startShare(PayloadBean payloadBean, boolean isMoments) {
        Intent intent = new Intent(WeChatManager.getInstance().getActivity(), WXEntryActivity.class);
        intent.putExtra("key_get_is_login", false);
        intent.putExtra("key_get_is_circle", isMoments);
        intent.putExtra("key_get_share_data", payloadBean);
        WeChatManager.getInstance().getActivity().startActivity(intent);
    }

    public static void sendAuthRequest(Activity activity) {
        try {
            // send oauth request
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo requests profile access. state is a tag built from the current time,
            // which WeChat returns with the response.
            req.scope = "snsapi_userinfo";
            req.state = "torvonor_" + System.currentTimeMillis();
            // A false return from sendReq finishes the given activity; a null activity is left
            // alone.
            if (!WeChatManager.getInstance().getApi().sendReq(req)) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    public static void shareVideo(Activity activity, PayloadBean payloadBean, boolean isMoments, Bitmap icon) {
        try {
            WXVideoObject video = new WXVideoObject();
            // The payload's title is the video URL, subtitle the message title and content the
            // description.
            video.videoUrl = payloadBean.title;
            WXMediaMessage msg = new WXMediaMessage(video);
            msg.title = payloadBean.subtitle;
            msg.description = payloadBean.content;
            msg.setThumbImage(createThumbnail(icon));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("video");
            req.message = msg;
            // isMoments true targets the timeline scene, otherwise a one-to-one chat session.
            req.scene = isMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            if (!WeChatManager.getInstance().getApi().sendReq(req)) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    public static void sendPayment(Activity activity, WechatPaymentsOptions options) {
        try {
            // Builds the PayReq from options and sends it. As with the share senders, a refused
            // request finishes the activity.
            if (!WeChatManager.getInstance().getApi().sendReq(buildPayReq(options))) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    /**
     * 进行webpage、video的分享
     */
    public static void share(final TorvonorBaseActivity activity, final PayloadBean shareData, final boolean isCircle) {
        if (shareData == null) {
            return;
        }

        // With a non-empty image URL in remark, sharing waits for the asynchronous load and
        // continues in the loader's callback. Otherwise it continues at once without an image.
        if (!TextUtils.isEmpty(shareData.remark)) {
            ImageLoader2.load(activity, shareData.remark, new BitmapCallback() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap) {
                    dispatchShare(activity, shareData, isCircle, bitmap);
                }
            });
        } else {
            dispatchShare(activity, shareData, isCircle, null);
        }
    }

    /**
     * Opens WXPayEntryActivity with the payment options as an extra. sendPayment turns the same
     * options type into the SDK request.
     */
    public static void startPayment(WechatPaymentsOptions options) {
        Intent intent = new Intent(WeChatManager.getInstance().getActivity(), WXPayEntryActivity.class);
        intent.putExtra("key_get_payments_data", options);
        WeChatManager.getInstance().getActivity().startActivity(intent);
    }

    /**
     * Copies each payment field into the SDK's PayReq one to one. Source names differ in case,
     * such as partnerid to partnerId and noncestr to nonceStr.
     */
    private static PayReq buildPayReq(WechatPaymentsOptions options) {
        PayReq req = new PayReq();

        req.appId = options.appId;
        req.partnerId = options.partnerid;
        req.prepayId = options.prepayid;
        req.packageValue = options.packageValue;
        req.nonceStr = options.noncestr;
        req.timeStamp = options.timestamp;
        req.sign = options.sign;

        return req;

    }

    public static void shareWebpage(Activity activity, PayloadBean payloadBean, boolean isMoments, Bitmap icon) {
        try {
            WXWebpageObject web = new WXWebpageObject();
            // Same field mapping as shareVideo: title is the page URL, subtitle the title and
            // content the description.
            web.webpageUrl = payloadBean.title;
            WXMediaMessage msg = new WXMediaMessage(web);
            msg.title = payloadBean.subtitle;
            msg.description = payloadBean.content;
            msg.setThumbImage(createThumbnail(icon));
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = buildTransaction("webpage");
            req.message = msg;
            req.scene = isMoments ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
            if (!WeChatManager.getInstance().getApi().sendReq(req)) {
                if (activity != null) {
                    activity.finish();
                }
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    private static void dispatchShare(final TorvonorBaseActivity activity, final PayloadBean shareData, final boolean isCircle, Bitmap bitmap) {
        // A missing image is replaced by the launcher icon, so createThumbnail always receives a
        // bitmap.
        if (bitmap == null) {
            bitmap = ResourceUtils.getBitmap(R.drawable.ic_launcher);
        }
        // position 1 shares a webpage and 2 a video. Any other value sends nothing and leaves the
        // activity open.
        switch (shareData.position) {
            case 1://webpage
                shareWebpage(activity, shareData, isCircle, bitmap);
                break;
            case 2://video
                shareVideo(activity, shareData, isCircle, bitmap);
                break;
        }
    }
}
