package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvonor.yunju.R;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * Binds the order list row fields by view id; each case runs only for the ids this listener is
 * registered for.
 */
class OrderItemViewBinder implements AdapterPeculiarListener {
    final AdvertisementPageView holder;

    OrderItemViewBinder(AdvertisementPageView holder) {
        this.holder = holder;
    }

    @Override
    @SuppressWarnings("ResourceType")
    public boolean peculiarView(View view, Object object, View convertView,
                                Map<String, Object> data, int position) {
        // Only statuses 2 and 3 keep this true; every other status clears it before the countdown
        // starts.
        boolean left = true;
        switch (view.getId()) {
            case R.id.order_status:
                int stateColor;
                int stateText;
                TextView textView = (TextView) view;
                // Unlisted values, including 6 and 8, fall to the default text and colour.
                int status = FormatUtils.getInt(object);
                switch (status) {
                    case 1:
                        stateText = 2131427405;
                        left = false;
                        stateColor = R.color.color_blue_down;
                        break;
                    case 2:
                        stateText = 2131427410;
                        stateColor = R.color.color_blue_down;
                        break;
                    case 3:
                        stateText = 2131427411;
                        stateColor = R.color.color_blue_down;
                        break;
                    case 4:
                        stateText = 2131427412;
                        left = false;
                        stateColor = R.color.color_orange_up;
                        break;
                    case 5:
                        stateText = 2131427413;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    case 7:
                        stateText = 2131427414;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    case 9:
                        stateText = 2131427415;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    case 10:
                        stateText = 2131427406;
                        left = false;
                        stateColor = R.color.color_orange_up;
                        break;
                    case 11:
                        stateText = 2131427407;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    case 12:
                        stateText = 2131427408;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    case 13:
                        stateText = 2131427409;
                        left = false;
                        stateColor = R.color.color_blue_up;
                        break;
                    default:
                        left = false;
                        stateText = 2131427416;
                        stateColor = R.color.color_blue_up;
                }
                // The colour is set here because startCountdown is handed only the text resource
                // and flag.
                textView.setTextColor(holder.activity.getColorMethod(stateColor));
                // Missing overTime reaches startCountdown as whatever FormatUtils.getLong yields
                // for null.
                holder.startCountdown(textView, FormatUtils.getLong(data.get("overTime")), stateText, left);
                break;
            case R.id.order_cover:
                AppNavigator.loadImage(object, view);
                break;
            case R.id.order_integral:
                // The amount is read as a string first, so both fee types show the same
                // two-decimal figure.
                String priceMoney = FormatUtils.formatTwoDecimals((Object) FormatUtils.getString(object));
                // Fee types other than 1 and 2 leave the view's previous text, which a recycled
                // row may still show.
                switch (FormatUtils.getInt(data.get("feeType"))) {
                    // Fee type 1 gets a yuan sign prefixed to the amount; type 2 passes the bare
                    // figure.
                    case 1:
                        ((TextView) view).setText(MessageFormat.format(holder.activity.getStringMethod(R.string.tag_task_price), "￥" + priceMoney));
                        break;
                    case 2:
                        ((TextView) view).setText(MessageFormat.format(holder.activity.getStringMethod(R.string.tag_task_price_yj), priceMoney));
                        break;
                }
                break;
            case R.id.order_time:
                ((TextView) view).setText(MessageFormat.format(holder.activity.getStringMethod(R.string.tag_expert_time), FormatUtils.formatTime(object, "yyyy年MM月dd日 HH:mm")));
                break;
            case R.id.order_fixation:
                int color;
                int text;
                Button button = (Button) view;
                // Reads status from the row map rather than the bound object, so this button
                // follows the row's status key.
                int s = FormatUtils.getInt(data.get("status"));
                switch (s) {
                    case 1:
                        color = R.color.color_blue_down;
                        text = 2131427382;
                        break;
                    case 2:
                        color = R.color.color_blue_down;
                        text = 2131427387;
                        break;
                    case 3:
                        color = R.color.color_blue_down;
                        text = 2131427388;
                        break;
                    case 4:
                        color = R.color.color_orange_up;
                        text = 2131427389;
                        break;
                    case 5:
                        text = 2131427390;
                        color = R.color.color_blue_up;
                        break;
                    case 7:
                        text = 2131427391;
                        color = R.color.color_blue_up;
                        break;
                    case 9:
                        text = 2131427392;
                        color = R.color.color_blue_up;
                        break;
                    case 10:
                        text = 2131427383;
                        color = R.color.color_blue_up;
                        break;
                    case 11:
                        text = 2131427384;
                        color = R.color.color_blue_up;
                        break;
                    case 12:
                        text = 2131427385;
                        color = R.color.color_blue_up;
                        break;
                    case 13:
                        text = 2131427386;
                        color = R.color.color_blue_up;
                        break;
                    default:
                        color = R.color.color_blue_up;
                        text = 2131427393;
                }
                button.setTextColor(holder.activity.getColorMethod(color));
                button.setText(text);
                // A fresh listener is set on each bind so a recycled button opens the row now
                // shown, not an earlier one.
                view.setOnClickListener(new OrderItemClickListener(this, data));
                break;
            case R.id.layout_paddingBottom:
                // The padding is shown only under the last row; with an empty list no position
                // matches.
                AppNavigator.setVisibilityIfChanged(view, position == holder.dataList.size() - 1 ? View.VISIBLE : View.GONE);
                break;
        }
        return false;
    }
}
