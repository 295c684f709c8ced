/*
 * Fills recommend list rows for the holder's tab: a rank number and color, the head image, and a
 * label and icon shown on the first row only. It also fills a detail line showing money on tab 3
 * and creation time on the other tabs. Both the tab index and the activity come from the holder.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

class RecommendListViewListener implements AdapterPeculiarListener {

    final RecommendPageHolder holder;

    RecommendListViewListener(RecommendPageHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean peculiarView(View view, Object dataItem, View convertView, Map<String, Object> rawMap, int listItemPosition) {
        switch (view.getId()) {
            case R.id.item_recommend_prizes_image: {
                // the last tab shows a ranking number
                boolean showRank = holder.tabIndex == 3;
                TextView tvView = (TextView) view;
                tvView.setVisibility(showRank ? View.VISIBLE : View.GONE);
                if (showRank) {
                    tvView.setText(String.valueOf(listItemPosition + 1));
                    // Color follows rank: position 0 is gold, 1 silver, 2 copper and any later row
                    // grey. Position 0 shows the text "1".
                    int resId;
                    if (listItemPosition == 0) {
                        resId = R.color.colorGold;
                    } else if (listItemPosition == 1) {
                        resId = R.color.colorSilver;
                    } else if (listItemPosition == 2) {
                        resId = R.color.colorCopper;
                    } else {
                        resId = R.color.colorGrey;
                    }
                    tvView.setTextColor(holder.activity.getColorMethod(resId));
                }
                break;
            }
            case R.id.item_recommend_prizes_head: {
                // The head image loads from the bound value, which the holder's adapter keys to
                // "headIconUrl".
                AppNavigator.loadImage(dataItem, view);
                break;
            }
            case R.id.item_recommend_prizes_mobile_label:
            case R.id.item_recommend_prizes_icon: {
                // Both views show only on the first row of the list and are hidden on all other
                // rows.
                view.setVisibility(listItemPosition == 0 ? View.VISIBLE : View.GONE);
                break;
            }
            case R.id.item_recommend_prizes_mobile: {
                boolean showMoney = holder.tabIndex == 3;
                TextView tvView = (TextView) view;
                String text;
                // On tab 3 the text is the money label plus "money" to two decimals, in orange. On
                // other tabs it is "createDate" as yyyy-MM-dd HH:mm, in the important color.
                if (showMoney) {
                    text = holder.activity.getStringMethod(R.string.recommend_customer_money) +
                            ValueUtils.formatTwoDecimals(ValueUtils.getString(rawMap.get("money")));
                } else {
                    text = ValueUtils.formatTime(ValueUtils.getString(rawMap.get("createDate")), "yyyy-MM-dd HH:mm");
                }
                tvView.setTextColor(holder.activity.getColorMethod(
                        showMoney ? R.color.colorOrange : R.color.colorImportant));
                tvView.setText(text);
                break;
            }
        }
        return false;
    }
}
