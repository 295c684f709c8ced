/*
 * Receives the Weibo SDK's share response. When its errCode is 0 and a callback is set, it reports
 * status 0 with the share-success text. A null response or any other code produces no callback.
 * The listener is built with a BasicDialogManager parent and the callback that the response is
 * reported to.
 */
package unnamed;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.torvonor.yunju.R;

class WeiboShareResponseListener implements IWeiboHandler.Response {
    final BasicDialogManager parent;

    @Override
    public void onResponse(BaseResponse response) {
        if (response != null) {
            switch (response.errCode) {
                case 0:
                    if (callback != null) {
                        callback.onWeiboShareComplete(0, ResourceUtils.getString2(R.string.share_success));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private WeiboShareCallback callback;

    public WeiboShareResponseListener(BasicDialogManager parent, WeiboShareCallback callback) {
        this.parent = parent;
        this.callback = callback;
    }

}
