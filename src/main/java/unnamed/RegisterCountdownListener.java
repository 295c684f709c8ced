/*
 * Updates the register screen's send-code button during a verification code countdown. Each tick
 * sets a fixed text colour and shows the remaining time inside the countdown string. The finish
 * call re-enables the button with the yellow colour state list and the get-code label.
 */
package unnamed;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.join.CustomerRegisterDownActivity;

import java.text.MessageFormat;

/**
 * RegisterCountdownListener.java
 * 发送验证码获取计时回调
 */

public class RegisterCountdownListener implements CountdownListener {

    final CustomerRegisterDownActivity activity;

    public RegisterCountdownListener(CustomerRegisterDownActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        // 重置倒计时
        activity.btnSendCode.setEnabled(true);
        activity.btnSendCode.setTextColor(ResourceUtils
                .getColorStateList2(R.color.yellow_ecbf49_ent));
        activity.btnSendCode.setText(R.string.string_register_get_anshen_code);
    }

    @Override
    public void onTick(String time) {
        // 倒计时显示
        activity.btnSendCode.setTextColor(activity.getColorMethod(R.color.textColor_570001));
        // MessageFormat inserts the tick's time text as argument 0 of the countdown string
        // resource.
        activity.btnSendCode.setText(MessageFormat.format(
                activity.getStringMethod(R.string.string_login_countdown), time));
    }

}
