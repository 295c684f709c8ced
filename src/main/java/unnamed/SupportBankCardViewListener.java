/*
 * Binds rows of the supported bank card list. The left image loads from the bound value. Two
 * right-hand views swap by row position: the image shows on every row but the last, and the text
 * shows only on the last.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.payments.SupportBankCardActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class SupportBankCardViewListener implements AdapterPeculiarListener {

    final SupportBankCardActivity activity;

    public SupportBankCardViewListener(SupportBankCardActivity activity) {
        this.activity = activity;

    }

    @Override
    public boolean peculiarView(View view, Object dataItem, View convertView, Map<String, Object> data, int listItemPosition) {
        switch (view.getId()) {
            case R.id.imageViewLeft: {
                AppNavigator.loadImage(dataItem, view);
                break;
            }
            case R.id.imageViewRight: {
                // With 4 rows, positions 0 to 2 show imageViewRight and hide textViewRight;
                // position 3 shows only textViewRight.
                view.setVisibility(listItemPosition < activity.hashMapData.size() - 1 ? View.VISIBLE : View.GONE);
                break;
            }
            case R.id.textViewRight: {
                view.setVisibility(listItemPosition >= activity.hashMapData.size() - 1 ? View.VISIBLE : View.GONE);
                break;
            }
        }
        return false;
    }
}
