/*
 * Handles a row tap in the day/month mode dialog of the media worth data screen. It switches the
 * chart data set and the tip text, then closes the dialog.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthDataActivity;
import com.torvonor.yunju.controller.dialog.MultiSelectDialog;

/**
 * MediaWorthDataChoiceListener.java
 * 选择回调监听器
 */

public class MediaWorthDataChoiceListener implements MultiSelectDialog.OnItemClickListener {

    final CustomerMediaWorthDataActivity activity;

    public MediaWorthDataChoiceListener(CustomerMediaWorthDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View parent, View view, int position) {
        // 自媒体日/月数据设置
        final boolean isMonth = position == 0;
        // Position 0 passes mediaDataModeMonth and the month tip; any other position passes
        // mediaDataModeDay and the day tip, so the dialog's first row must be the month option.
        activity.changeTheBrokenAnalysisViewData(isMonth ? activity.mediaDataModeMonth
                : activity.mediaDataModeDay);
        // 标识
        activity.textViewTips.setText(isMonth ? R.string.string_customer_media_worth_title_01
            : R.string.string_customer_media_worth_title_02);
        activity.multiSelectDialog.dismiss();
    }

}
