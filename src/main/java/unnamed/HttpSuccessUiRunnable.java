/*
 * Runs the success sequence, onHttpSuccessUI and then hideAllLoading, with one code. Its body
 * matches HttpSuccessLoadingRunnable; only the field names code and model differ.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import quabelia.architecture.utils.LogUtils;

/**
 * <pre>
 *     desc   : HTTP 请求成功时的 UI 变化
 * </pre>
 */
public class HttpSuccessUiRunnable implements Runnable {

    final TorvonorBaseActivity activity;
    final int code;
    final String model;

    public HttpSuccessUiRunnable(TorvonorBaseActivity activity, int code, String model) {
        this.activity = activity;
        this.code = code;
        this.model = model;
    }

    @Override
    public void run() {
        // Loading is hidden only after the success hook returns normally. Exceptions are logged
        // and not rethrown.
        try {
            activity.onHttpSuccessUI(code, model);
            activity.hideAllLoading(code);
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

}
