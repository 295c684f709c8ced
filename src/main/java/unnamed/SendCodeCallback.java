/*
 * Countdown listener for the send-code button on the verify customer screen. While counting, each
 * tick grays the text and shows the remaining value in the tag_get_again pattern. At the end the
 * button is enabled again with its tag_get_code label and its color state list.
 */
package unnamed;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.VerifyCustomerActivity;

import java.text.MessageFormat;

public class SendCodeCallback implements CountdownListener {
    final VerifyCustomerActivity activity;

    public SendCodeCallback(VerifyCustomerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {
        activity.btnSendCode.setEnabled(true);
        activity.btnSendCode.setTextColor(ResourceUtils.getColorStateList2(R.color.btn_register_code));
        activity.btnSendCode.setText(R.string.tag_get_code);
    }

    @Override
    public void onTick(String millisUntilFinished) {
        // Nothing in this class disables the button; onTick only recolors and relabels it, and
        // onFinished re-enables it.
        activity.btnSendCode.setTextColor(activity.getColorMethod(R.color.text_color_gray_down));
        activity.btnSendCode.setText(MessageFormat.format(activity.getStringMethod(R.string.tag_get_again), millisUntilFinished));
    }
}
