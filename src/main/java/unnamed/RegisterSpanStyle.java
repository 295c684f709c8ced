/*
 * Styles the agreement link span on the register screen. applyPaint colours it with the head green
 * colour resource. applyToView opens the agreements web page through AppNavigator, titled with the
 * register title string.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.join.CustomerRegisterActivity;

/**
 * RegisterSpanStyle.java
 * 注册时span富文本样式处理器
 */

public class RegisterSpanStyle implements SpanStyler {

    final CustomerRegisterActivity activity;

    public RegisterSpanStyle(CustomerRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyPaint(Paint paint) {
        paint.setColor(activity.getColorMethod(R.color.color_app_head_green_b392ac));
    }

    /**
     * The widget and type arguments are not used; every call opens the same page.
     */
    @Override
    public void applyToView(View widget, String type) {
        // 打开网页展示
        AppNavigator.openWebPage(activity.getBaseActivity(), activity.getStringMethod(
                R.string.string_register_title),
                "http://fx.vendor.example/agreements.html",
                activity.getStringMethod(R.string.string_register_title));
    }

}
