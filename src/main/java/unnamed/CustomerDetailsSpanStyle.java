/*
 * Styles spans on the customer details screen by setting the paint colour from the map given at
 * construction.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

import com.torvonor.yunju.controller.activity.customer.details.CustomerDetailsActivity;

import java.util.Map;

/**
 * CustomerDetailsSpanStyle.java
 * spanString的样式处理器
 */

public class CustomerDetailsSpanStyle implements SpanStyler {

    final CustomerDetailsActivity activity;
    /**
     * Raw map read only through its "color" key; FormatUtils.getInt turns that entry into the int
     * colour passed to the paint.
     */
    final Map colorMap;

    public CustomerDetailsSpanStyle(CustomerDetailsActivity activity, Map colorMap) {
        this.activity = activity;
        this.colorMap = colorMap;
    }

    @Override
    public void applyPaint(Paint paint) {
        paint.setColor(FormatUtils.getInt(colorMap.get("color")));
    }

    @Override
    public void applyToView(View arg0, String arg1) {

    }

}
