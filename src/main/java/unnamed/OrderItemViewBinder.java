/*
 * Per-view hook for each order row on the advertisement page. The status value picks a label
 * string, a text color and a flag, and these go to the page's startCountdown together with the
 * row's overTime. The price, cover image and time fields are formatted. The action button gets a
 * status-dependent label, color and click handler, and a bottom spacer shows only under the last
 * row. Each case handles one view id, and any other id is left untouched.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvonor.yunju.R;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

class OrderItemViewBinder implements AdapterPeculiarListener {
    final AdvertisementPageView holder;

    OrderItemViewBinder(AdvertisementPageView holder) {
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("ResourceType")
    public boolean peculiarView(View view, Object object, View convertView,
                                Map<String, Object> data, int position) {
        // left starts true and only statuses 2 and 3 keep it; every other branch, including
        // default, clears it before it reaches startCountdown.
        boolean left = true;
        switch (view.getId()) {
            case R.id.order_status:
                int stateColor;
                int stateText;
                TextView textView = (TextView) view;
                int status = FormatUtils.getInt(object);
                // Label colors follow the status: 1 to 3 use color_blue_down, 4 and 10 use
                // color_orange_up, and every other value, including unlisted ones such as 6 or 8,
                // uses color_blue_up.
                switch (status) {
                    case 1:
                        stateText = R.string.ad_order_state_1;
                        left = false;
                        stateColor = R.color.color_blue_down;
                        break;
                    case 2:
                        stateText = R.string.ad_order_state_2;
                        stateColor = R.color.color_blue_down;
                        break;
                    case 3:
                        stateText = R.string.ad_order_state_3;
                        stateColor = R.color.color_blue_down;
                        break;
                    case 4:
                        stateText = R.string.ad_order_state_4;
                        left = false;
                        stateColor = R.color.color_orange_up;
                        break;
                    case 5:
                        stateText = R.string.ad_order_state_5;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    case 7:
                        stateText = R.string.ad_order_state_7;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    case 9:
                        stateText = R.string.ad_order_state_9;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    case 10:
                        stateText = R.string.ad_order_state_10;
                        left = false;
                        stateColor = R.color.color_orange_up;
                        break;
                    case 11:
                        stateText = R.string.ad_order_state_11;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    case 12:
                        stateText = R.string.ad_order_state_12;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    case 13:
                        stateText = R.string.ad_order_state_13;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    // Any status without its own case, such as 6 or 8, gets the
                    // ad_order_state_other label.
                    default:
                        left = false;
                        stateText = R.string.ad_order_state_other;
                        stateColor = R.color.color_blue_up;
                }
                textView.setTextColor(holder.activity.getColorMethod(stateColor));
                // Only the color is applied to the view directly; the label resource is handed to
                // startCountdown with the view, the overTime value read as a long and the flag.
                holder.startCountdown(textView, FormatUtils.getLong(data.get("overTime")), stateText, left);
                break;
            case R.id.order_cover:
                AppNavigator.loadImage(object, view);
                break;
            case R.id.order_integral:
                // The amount goes through getString and then formatTwoDecimals, and feeType picks
                // the pattern. Type 1 puts the amount with a ￥ prefix into tag_task_price, type 2
                // puts the bare amount into tag_task_price_yj, and any other feeType leaves the
                // view's text unchanged.
                String priceMoney = FormatUtils.formatTwoDecimals((Object) FormatUtils.getString(object));
                switch (FormatUtils.getInt(data.get("feeType"))) {
                    case 1:
                        ((TextView) view).setText(MessageFormat.format(holder.activity.getStringMethod(R.string.tag_task_price), "￥" + priceMoney));
                        break;
                    case 2:
                        ((TextView) view).setText(MessageFormat.format(holder.activity.getStringMethod(R.string.tag_task_price_yj), priceMoney));
                        break;
                }
                break;
            // The order time is rendered with a year-month-day and hour:minute pattern and put
            // into the tag_expert_time pattern.
            case R.id.order_time:
                ((TextView) view).setText(MessageFormat.format(holder.activity.getStringMethod(R.string.tag_expert_time), FormatUtils.formatTime(object, "yyyy年MM月dd日 HH:mm")));
                break;
            case R.id.order_fixation:
                int color;
                int text;
                Button button = (Button) view;
                // The button reads the row's status field from data instead of its own bound
                // value, so it always matches the status label of the same row.
                int s = FormatUtils.getInt(data.get("status"));
                // Button colors differ from the label colors: only status 4 uses color_orange_up,
                // so 10 gets color_blue_up here but color_orange_up on the label, while 1 to 3 use
                // color_blue_down.
                switch (s) {
                    case 1:
                        color = R.color.color_blue_down;
                        text = R.string.ad_order_action_1;
                        break;
                    case 2:
                        color = R.color.color_blue_down;
                        text = R.string.ad_order_action_2;
                        break;
                    case 3:
                        color = R.color.color_blue_down;
                        text = R.string.ad_order_action_3;
                        break;
                    case 4:
                        color = R.color.color_orange_up;
                        text = R.string.ad_order_action_4;
                        break;
                    case 5:
                        text = R.string.ad_order_action_5;
                        color = R.color.color_blue_up;
                        break;
                    case 7:
                        text = R.string.ad_order_action_7;
                        color = R.color.color_blue_up;
                        break;
                    case 9:
                        text = R.string.ad_order_action_9;
                        color = R.color.color_blue_up;
                        break;
                    case 10:
                        text = R.string.ad_order_action_10;
                        color = R.color.color_blue_up;
                        break;
                    case 11:
                        text = R.string.ad_order_action_11;
                        color = R.color.color_blue_up;
                        break;
                    case 12:
                        text = R.string.ad_order_action_12;
                        color = R.color.color_blue_up;
                        break;
                    case 13:
                        text = R.string.ad_order_action_13;
                        color = R.color.color_blue_up;
                        break;
                    default:
                        color = R.color.color_blue_up;
                        text = R.string.ad_order_action_other;
                }
                button.setTextColor(holder.activity.getColorMethod(color));
                button.setText(text);
                // A fresh listener on each bind keeps a recycled row's button pointing at the row
                // now shown.
                view.setOnClickListener(new OrderItemClickListener(this, data));
                break;
            case R.id.layout_paddingBottom:
                // The spacer shows only for the last row: with 8 orders that is position 7, and
                // with an empty list the target is -1, so no row matches.
                AppNavigator.setVisibilityIfChanged(view, position == holder.dataList.size() - 1 ? View.VISIBLE : View.GONE);
                break;
        }
        return false;
    }
}
