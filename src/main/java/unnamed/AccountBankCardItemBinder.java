/*
 * Binds each child view of a bank-card row in AccountBankCardActivity's list. The adapter calls it
 * with the view, that view's bound value (item) and the whole row map (itemData). The row's "type"
 * code decides the row's role. Types -3 and -1 make the row clickable through
 * BankCardActionClickListener and show the add icon. Every other type disables the row, shows the
 * more icon and opens the action menu through MultiSelectOpenListener. The size of the activity's
 * hashMapData marks the last row, which swaps the divider for the bottom line.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.payments.AccountBankCardActivity;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * 银行卡列表渲染
 */
public class AccountBankCardItemBinder implements AdapterPeculiarListener {
    /**
     * Source of navigation methods, string lookup and the hashMapData row list, for this binder
     * and for the click listeners that reach it through this field.
     */
    final AccountBankCardActivity activity;

    public AccountBankCardItemBinder(AccountBankCardActivity activity) {
        this.activity = activity;
    }

    /**
     * Every branch writes straight into the given view, and the method returns false in every
     * case.
     */
    @Override
    public boolean peculiarView(View view, Object item, View convertView, Map<String, Object> itemData, int position) {
        int id = view.getId();

        int type;
        switch(id) {
            case R.id.layout_bank_card_item:
                // Only types -3 and -1 enable the row. The listener keeps the type so its onClick
                // can pick which binding page to open.
                type = FormatUtils.getInt(itemData.get("type"));
                switch(type) {
                    case -3:
                    case -1:
                        view.setEnabled(true);
                        view.setOnClickListener(new BankCardActionClickListener(this, type));
                        break;
                    default:
                        view.setEnabled(false);
                }
                break;
            default:
                break;
            case R.id.image_bank_icon:
                int res = FormatUtils.getInt(item);
                String url = FormatUtils.getString(itemData.get("url"));
                // The bound value is read as a drawable id, so a resource id wins over "url". Item
                // 0 with an empty url falls back to icon_pws_bank, while item 0 with a url loads
                // the remote image.
                if(res <= 0 && TextUtils.isEmpty(url)) {
                    res = R.drawable.icon_pws_bank;
                }

                if(res > 0) {
                    ((ImageView)view).setImageResource(res);
                } else {
                    AppNavigator.loadImage(itemData.get("url"), view);
                }
                break;
            case R.id.text_bank_name:
                String cardName = FormatUtils.getString(item);
                // When no card name is bound, the row's "account" text is shown instead.
                if(TextUtils.isEmpty(cardName)) {
                    cardName = FormatUtils.getString(itemData.get("account"));
                }

                ((TextView)view).setText(cardName);
                break;
            case R.id.text_bank_account:
                String account = FormatUtils.getString(item);
                // With no bound account text, type 3 shows the raw "account" value and type 5
                // formats it into the bank_card_tail string. Any other type leaves it empty, so
                // the view is hidden below.
                if(TextUtils.isEmpty(account)) {
                    type = FormatUtils.getInt(itemData.get("type"));
                    switch(type) {
                        default:
                            break;
                        case 3:
                            account = FormatUtils.getString(itemData.get("account"));
                            break;
                        case 5:
                            account = MessageFormat.format(this.activity.getStringMethod(R.string.bank_card_tail), new Object[]{itemData.get("account")});
                    }
                }

                if(TextUtils.isEmpty(account)) {
                    // 8 and 0 are Android's GONE and VISIBLE visibility codes.
                    AppNavigator.setVisibilityIfChanged(view, 8);
                } else {
                    AppNavigator.setVisibilityIfChanged(view, 0);
                    ((TextView)view).setText(account);
                }
                break;
            case R.id.image_add:
                // The add icon shows for exactly the types that make the row clickable, and
                // image_more uses the opposite rule, so each row shows one of the two.
                type = FormatUtils.getInt(itemData.get("type"));
                switch(type) {
                    case -3:
                    case -1:
                        AppNavigator.setVisibilityIfChanged(view, 0);
                        break;
                    default:
                        AppNavigator.setVisibilityIfChanged(view, 8);
                }
                break;
            case R.id.image_more:
                type = FormatUtils.getInt(itemData.get("type"));
                switch(type) {
                    case -3:
                    case -1:
                        AppNavigator.setVisibilityIfChanged(view, 8);
                        break;
                    default:
                        AppNavigator.setVisibilityIfChanged(view, 0);
                        // The listener captures this row's map, so the menu acts on the card that
                        // was tapped.
                        view.setOnClickListener(new MultiSelectOpenListener(this, itemData));
                }
                break;
            case R.id.view_divider:
                // The last row (position >= size - 1) hides the divider, and view_bottom_line
                // below uses the inverse. With 3 rows, position 2 hides the divider and shows the
                // bottom line.
                AppNavigator.setVisibilityIfChanged(view, position >= this.activity.hashMapData.size() - 1?8:0);
                break;
            case R.id.view_bottom_line:
                AppNavigator.setVisibilityIfChanged(view, position >= this.activity.hashMapData.size() - 1?0:8);
        }

        return false;
    }
}
