/*
 * Applies a confirmed picker choice on the partner application screen. The picker item's intId
 * indexes activity.applyTypes; that entry's type is saved as choicedId and its applyName is shown
 * in textViewTag.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.BecomePartnerActivity;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog.OnPickerListener;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog.PickerBaseData;
import com.torvonor.yunju.http.response.ConfigDataRespBean.ApplyTypes;

public class PartnerTypePickerListener extends OnPickerListener {
    final BecomePartnerActivity activity;

    public PartnerTypePickerListener(BecomePartnerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickSure(PickerBaseData baseData) {
        // intId must lie within applyTypes, so the picker entries and the list indexes need to
        // line up.
        ApplyTypes data = activity.applyTypes.get(baseData.intId);
        activity.choicedId = data.type;
        activity.textViewTag.setText(data.applyName);
    }
}
