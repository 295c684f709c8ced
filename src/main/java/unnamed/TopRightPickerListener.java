/*
 * Confirm handler for the red package screen's choice picker dialog: when the user confirms, the
 * picked entry's name is written into the activity's top-right view through setTopRightViewText.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.CustomerRedPackageActivity;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;

public class TopRightPickerListener extends ChoicePickerDialog.OnPickerListener {
    final CustomerRedPackageActivity activity;

    public TopRightPickerListener(CustomerRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickSure(ChoicePickerDialog.PickerBaseData data) {
        activity.setTopRightViewText(data.name);
    }
}
