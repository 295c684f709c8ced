/*
 * Binds help list rows. For the text view it sets the row value as text and attaches a click
 * handler that holds that row's map, so a tap opens the matching help page.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.setting.CustomerHelpActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class CustomerHelpViewListener implements AdapterPeculiarListener {

    final CustomerHelpActivity activity;

    public CustomerHelpViewListener(CustomerHelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object dataItem, View convertView, Map<String, Object> data, int listItemPosition) {
        // Only the view with id textView is customized; other ids fall through, and the method
        // returns false either way.
        switch (view.getId()) {
            case R.id.textView: {
                TextView textView = (TextView) view;
                textView.setText(ValueUtils.getString(dataItem));

                textView.setOnClickListener(new CustomerHelpClickListener(this, data));
                break;
            }
        }
        return false;
    }
}
