/*
 * Runs an Alipay payment through the SDK's PayTask on a background task and hands the result back
 * on the UI thread. A lazily created singleton exposes pay. The blocking SDK call stays on the
 * worker thread, and only the PayResult construction and the callback run on the activity's main
 * thread.
 */
package unnamed;

import com.alipay.sdk.app.PayTask;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

/**
 * 接入alipay
 */
public class PayManager {
    private static PayManager instance;

    private PayManager() {
    }

    public static synchronized PayManager getInstance() {
        if (instance == null) {
            instance = new PayManager();
        }
        return instance;
    }

    /**
     * PayTask.pay blocks until the payment flow ends, so it runs inside TaskExecutor. If either
     * callback or activity is null, the payment still runs but its result string is dropped
     * without being parsed or reported.
     */
    public void pay(final TorvonorBaseActivity activity, final String orderInfo, final PayCallback callback) {
        TaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                final String payBean = payTask.pay(orderInfo, true);
                if (callback != null && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            PayResult payResult = new PayResult(payBean);
                            callback.onPayOverCallBack(payResult);
                        }
                    });
                }
            }
        });
    }
}
