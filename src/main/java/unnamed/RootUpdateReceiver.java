/*
 * Broadcast receiver tied to one activity that closes or refreshes it on app-wide commands. It
 * handles only the root filter action, and does nothing once the activity is finishing. The
 * root_update extra picks the command: 1 finishes any activity; 2 finishes only the login,
 * register, register-down, reset-password, web-view, game-page and splash screens; 3 finishes
 * every screen except login, register, register-down, reset-password, web-view and the WX and WB
 * entry screens; 9 makes the account screen reload.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.torvonor.yunju.controller.activity.GamePageActivity;
import com.torvonor.yunju.controller.activity.SplashActivity;
import com.torvonor.yunju.controller.activity.TorvonorWebViewActivity;
import com.torvonor.yunju.controller.activity.customer.join.CustomerLoginActivity;
import com.torvonor.yunju.controller.activity.customer.join.CustomerRegisterActivity;
import com.torvonor.yunju.controller.activity.customer.join.CustomerRegisterDownActivity;
import com.torvonor.yunju.controller.activity.customer.join.ResetPasswordActivity;
import com.torvonor.yunju.controller.activity.customer.payments.CustomerAccountActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.weibo.WBEntryActivity;
import com.torvonor.yunju.wxapi.WXEntryActivity;

public class RootUpdateReceiver extends BroadcastReceiver {

	final TorvonorBaseActivity activity;

	public RootUpdateReceiver(TorvonorBaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		// A missing extra defaults to -1, which matches no case, so such a broadcast is ignored.
		int filter = intent.getIntExtra("root_update", -1);

		if (action.equals(RootFilterConfig.ROOT_FILTER) && this != null && !activity.isFinishing()) {
			switch (filter) {
			case 1:
				activity.finish();
				break;
			case 2:
				// 仅关闭登录/注册等页面
				if (!(activity instanceof CustomerLoginActivity) && !(activity instanceof CustomerRegisterActivity) && !(activity instanceof TorvonorWebViewActivity)
						&& !(activity instanceof CustomerRegisterDownActivity) && !(activity instanceof ResetPasswordActivity) && !(activity instanceof GamePageActivity)
						&& !(activity instanceof SplashActivity)) {
					// An activity outside the list leaves the switch here without finishing.
					break;
				}
				activity.finish();
				break;
			case 3:
				// 关闭登录/注册等页面以外的页面
				if (!(activity instanceof CustomerLoginActivity) && !(activity instanceof CustomerRegisterActivity) && !(activity instanceof CustomerRegisterDownActivity)
						&& !(activity instanceof ResetPasswordActivity) && !(activity instanceof WXEntryActivity) && !(activity instanceof WBEntryActivity)
						&& !(activity instanceof TorvonorWebViewActivity)) {
					activity.finish();
				}
				break;
			case 9:
				if (activity instanceof CustomerAccountActivity) {
					activity.updateRequest();
				}
				break;

			}
		}
	}
}
