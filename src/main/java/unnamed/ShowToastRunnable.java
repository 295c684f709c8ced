package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.view.widget.CustomToast;

/**
 * <pre>
 *     desc   : Toast 显示
 * </pre>
 */
public class ShowToastRunnable implements Runnable {

    final TorvonorBaseActivity activity;
    final String msg;

    public ShowToastRunnable(TorvonorBaseActivity activity, String msg) {
        this.activity = activity;
        this.msg = msg;
    }

    @Override
    public void run() {
        // The toast is shared and static, so it is created once and reused by all activities,
        // each showing its own message.
        if (TorvonorBaseActivity.loading == null) {
            TorvonorBaseActivity.loading = new CustomToast(activity, msg);
        } else {
            TorvonorBaseActivity.loading.setMessage(activity, msg);
        }
        TorvonorBaseActivity.loading.show();
    }

}
