/*
 * Click handler for one help row. It opens a web page from that row's "remark" and "url" map
 * values, passing the app name string as the last argument.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;

import java.util.Map;

class CustomerHelpClickListener implements View.OnClickListener {

    final CustomerHelpViewListener listener;
    final Map data;

    CustomerHelpClickListener(CustomerHelpViewListener listener, Map data) {
        this.listener = listener;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.openWebPage(listener.activity.getBaseActivity(),
                ValueUtils.getString(data.get("remark")),
                ValueUtils.getString(data.get("url")),
                listener.activity.getStringMethod(R.string.app_name));
    }
}
