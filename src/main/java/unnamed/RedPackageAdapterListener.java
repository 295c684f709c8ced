/*
 * Per-view binder for red packet list rows that the adapter calls with each bound view and its
 * value. It formats the time and count text, loads the merchant logo, and attaches click handlers
 * that carry the row map back to the fragment.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.fragment.RedPackageFragment;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class RedPackageAdapterListener implements AdapterPeculiarListener {
    final RedPackageFragment fragment;

    public RedPackageAdapterListener(RedPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean peculiarView(View view, Object value, View parent,
                                Map<String, Object> map, int position) {
        switch (view.getId()) {
            // The raw value is passed to FormatUtils.formatDateTime.
            case R.id.textView_time:// 任务状态
                ((TextView) view).setText(FormatUtils.formatDateTime(value));
                break;
            case R.id.imageView_logo:// 商家logo
                AppNavigator.loadImage(value, view);
                // Each bind creates a new listener that holds this row's map, so a recycled view
                // opens the current row's company.
                view.setOnClickListener(new EnterpriseClickListener(this, map));
                break;
            // The remaining count is put into the red_package_got_prompt pattern through
            // MessageFormat.
            case R.id.textView_name:// 剩余领取数量
                ((TextView) view).setText(MessageFormat.format(fragment.getStringMethod(R.string.red_package_got_prompt),
                        FormatUtils.getString(value)));
                break;
            case R.id.imageView_choice:// 分享赚钱状态
                // The status value is captured along with the map, so the click can choose between
                // claiming and listing.
                view.setOnClickListener(new RedPackageClickListener(this, map, value));
                break;
            case R.id.imageView_discount:// 最后一条分割线，仅最后一项显示
                // With 5 rows, only position 4 shows this divider; the size comes from the
                // fragment's hashMapData, so that list must match the adapter's rows.
                view.setVisibility(position == fragment.hashMapData.size() - 1 ? View.VISIBLE : View.GONE);
                break;
            default:
                break;
        }
        return false;
    }
}
