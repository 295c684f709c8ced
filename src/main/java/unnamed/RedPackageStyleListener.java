/*
 * Span styler for the red package screen that colors the paint with the activity's white_trans2
 * color. Unlike the other two stylers, applyToView is not empty, but it only writes a log entry
 * through LogUtils and leaves the view as it is.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.CustomerRedPackageActivity;

import quabelia.architecture.utils.LogUtils;

public class RedPackageStyleListener implements SpanStyler{
    final CustomerRedPackageActivity activity;

    public RedPackageStyleListener(CustomerRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyPaint(Paint ds) {
        ds.setColor(activity.getColorMethod(R.color.white_trans2));
    }

    @Override
    public void applyToView(View view, String text) {
        LogUtils.defaultLog("");
    }
}
