/*
 * Another span styler for the red package screen with the same behavior: the paint takes the
 * white_trans2 color from the activity, and applyToView has an empty body, so no view is touched.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.CustomerRedPackageActivity;

public class QuietStyleListener implements SpanStyler {
    final CustomerRedPackageActivity activity;

    public QuietStyleListener(CustomerRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyPaint(Paint ds) {
        ds.setColor(activity.getColorMethod(R.color.white_trans2));
    }

    @Override
    public void applyToView(View view, String text) {

    }
}
