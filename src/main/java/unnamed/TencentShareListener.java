package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.torvonor.yunju.R;

/**
 * Reports a completed QQ or Qzone share to the callback as a TencentResult with code 0 and the
 * share-success text. The SDK's result object is not read, and cancel and error notify nothing.
 */
public class TencentShareListener implements IUiListener {
    final TencentManager manager;
    private TencentLoginCallback callback;

    public TencentShareListener(TencentManager manager, TencentLoginCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onComplete(Object obj) {
        if (callback != null) {
            callback.onTencentComplete(new TencentResult(manager, 0,
                    ResourceUtils.getString2(R.string.share_success)));
        }
    }

    @Override
    public void onError(UiError error) {
    }
}
