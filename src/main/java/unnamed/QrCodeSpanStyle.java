/*
 * Colours text spans on the QR code screen by setting the paint to the activity's
 * color_app_primary_03dac5 resource whenever applyPaint is called.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.details.ShowQrCodeActivity;

/**
 * QrCodeSpanStyle.java
 * 文本的富文本样式实现类
 */

public class QrCodeSpanStyle implements SpanStyler {

    final ShowQrCodeActivity activity;

    public QrCodeSpanStyle(ShowQrCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void applyPaint(Paint paint) {
        paint.setColor(activity.getColorMethod(R.color.color_app_primary_03dac5));
    }

    @Override
    public void applyToView(View widget, String type) {

    }

}
