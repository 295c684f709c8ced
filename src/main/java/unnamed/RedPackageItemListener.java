/*
 * Per-view hook for each red package row: the amount is shown with two decimals in the
 * tag_red_package_amount pattern, the date as month-day and hour:minute, and a lucky marker
 * appears only when its value reads as true.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.CustomerRedPackageActivity;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class RedPackageItemListener implements AdapterPeculiarListener {
    final CustomerRedPackageActivity activity;

    public RedPackageItemListener(CustomerRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object object, View convertView, Map<String, Object> data, int position) {
        switch (view.getId()) {
            case R.id.textViewItemMoney:
                ((TextView) view).setText(MessageFormat.format(activity.getStringMethod(R.string.tag_red_package_amount), FormatUtils.formatTwoDecimals((Object) FormatUtils.getString(object))));
                break;
            case R.id.textViewItemDate:
                ((TextView) view).setText(FormatUtils.formatTime(object,"MM-dd  HH:mm"));
                break;
            case R.id.textViewItemLucky:
                // toBoolean receives false as its default, and a hidden marker uses GONE, so a row
                // without a true value gives up the marker's space.
                AppNavigator.setVisibilityIfChanged(view, FormatUtils.toBoolean(object, false) ? View.VISIBLE : View.GONE);
                break;
        }
        return false;
    }
}
