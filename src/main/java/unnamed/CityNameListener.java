/*
 * Receives the name chosen in a CityNameView picker and passes it to the customer details screen,
 * which writes it into its region text view through setTextViewString together with the
 * tag_not_fill string resource.
 */
package unnamed;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.details.CustomerDetailsActivity;
import com.torvonor.yunju.view.CityNameView;

public class CityNameListener implements CityNameView.OnGetCityNameInterface {
    final CustomerDetailsActivity activity;

    public CityNameListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoiced(String name) {
        activity.setTextViewString(activity.textViewRegion, name, R.string.tag_not_fill);
    }
}
