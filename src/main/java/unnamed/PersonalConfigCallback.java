/*
 * Uses the config response to show or hide the personal center's praise text and its divider line
 * together, based on the invitation flag.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.fragment.PersonalCenterFragment;
import com.torvonor.yunju.http.response.ConfigDataRespBean;

public class PersonalConfigCallback implements ConfigDataListener {
    final PersonalCenterFragment fragment;

    public PersonalConfigCallback(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void callBack(ConfigDataRespBean bean) {
        // FormatUtils.getBoolean is called with a default of false, so both views become GONE
        // unless invitation reads as true.
        int visibility = FormatUtils.getBoolean(bean.data.invitation, false) ? View.VISIBLE : View.GONE;
        AppNavigator.setVisibilityIfChanged(fragment.textViewPraise, visibility);
        AppNavigator.setVisibilityIfChanged(fragment.viewLinePraise, visibility);
    }
}
