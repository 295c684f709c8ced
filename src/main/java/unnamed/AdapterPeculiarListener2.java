package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.redpackage.ProjectRedPackageActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * 红包详情页列表行：头像、金额、留言、时间与手气；订阅模式下金额和留言的键为空，这两项隐藏
 */
public class AdapterPeculiarListener2 implements AdapterPeculiarListener {
    final ProjectRedPackageActivity activity;

    public AdapterPeculiarListener2(ProjectRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object object, View convertView, Map<String, Object> data, int position) {
        String text = FormatUtils.getString(object);
        switch (view.getId()) {
            case R.id.iv_rp_item_head:
                AppNavigator.loadImage(text, view);
                break;
            case R.id.tv_rp_item_money:
                AppNavigator.setVisibilityIfChanged(view, TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                ((TextView) view).setText(activity.getStringMethod(R.string.rmb) + text);
                break;
            case R.id.tv_rp_item_message:
                AppNavigator.setVisibilityIfChanged(view, TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
                ((TextView) view).setText(text);
                break;
            case R.id.textViewAddItems:
                ((TextView) view).setText(FormatUtils.formatTime(object, "MM-dd HH:mm"));
                break;
            case R.id.textViewLuckyNum:
                ((TextView) view).setText(text);
                break;
            case R.id.llyLuckyMessage:
                // 有手气值的行才显示手气一栏
                String lucky = FormatUtils.getString(data.get("lucky"));
                AppNavigator.setVisibilityIfChanged(view, TextUtils.isEmpty(lucky) ? View.GONE : View.VISIBLE);
                break;
        }
        return false;
    }
}
