package unnamed;

import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * 微博分享: as with WeChat and QQ, subtitle is the title and title holds the link.
 */
public class WeiboHelper {
    public static void share(TorvonorBaseActivity activity, PayloadBean shareData) {
        if (shareData == null) {
            return;
        }
        IWeiboShareAPI api = WeiboShareSDK.createWeiboAPI(activity, "YOUR_WEIBO_APP_KEY");
        api.registerApp();
        TextObject text = new TextObject();
        text.text = shareData.subtitle + " " + shareData.content + " " + shareData.title;
        WeiboMultiMessage message = new WeiboMultiMessage();
        message.textObject = text;
        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = message;
        // If Weibo rejects the request no answer will come back, so the relay activity closes itself.
        if (!api.sendRequest(activity, request)) {
            activity.finish();
        }
    }
}
