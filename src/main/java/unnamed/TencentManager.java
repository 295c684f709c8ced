/*
 * Singleton that holds the Tencent SDK instance, the current activity and the latest share
 * listener for QQ login and sharing. Each login or share first calls initTencent, which rebuilds
 * the SDK instance whenever the activity changes. share stores a new listener that QqShareHelper
 * then reads through getListener. The static onActivityResult hands the SDK's activity results to
 * a given listener.
 */
package unnamed;

import android.content.Intent;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

public class TencentManager {
    private static TencentManager instance;
    private Tencent tencent;
    private TorvonorBaseActivity activity;
    private TencentShareListener listener;

    private TencentManager() {
    }

    /**
     * Gives the host activity's result data to the SDK, which dispatches it to listener.
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data, IUiListener listener) {
        Tencent.onActivityResultData(requestCode, resultCode, data, listener);
    }

    /**
     * Rebuilds the instance when none exists or a different activity calls in, so getActivity and
     * getTencent refer to the same activity. The method returns true on every path.
     */
    private boolean initTencent(TorvonorBaseActivity activity) {
        if (tencent == null || this.activity != activity) {
            this.activity = activity;
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.getApplicationContext());
        }

        return true;
    }

    public static final synchronized TencentManager getInstance() {
        if (instance == null) {
            instance = new TencentManager();
        }
        return instance;
    }

    public Tencent getTencent() {
        return tencent;
    }

    public void share(TorvonorBaseActivity activity, PayloadBean event, boolean isZone, TencentLoginCallback callback) {
        if (initTencent(activity)) {
            // The listener is stored before sharing because QqShareHelper fetches it through
            // getListener. Each share replaces the previous listener.
            listener = new TencentShareListener(this, callback);
            QqShareHelper.share(this, event, isZone);
        }
    }

    public void login(TorvonorBaseActivity activity, TencentLoginCallback callback) {
        if (initTencent(activity)) {
            // "all" is the requested permission scope. A fresh login listener is made for each
            // call and is not stored.
            tencent.login(activity, "all", new TencentLoginListener(this, callback));
        }
    }

    public TencentShareListener getListener() {
        return listener;
    }

    public TorvonorBaseActivity getActivity() {
        return activity;
    }
}
