/*
 * Handles the confirm press of the age picker dialog. It writes the picked item's integer id to
 * the activity's age field and shows the item's name in the age text view. Both happen before
 * updateCustomerInfos(false) is called.
 */
package unnamed;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.details.CustomerDetailsActivity;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;

/**
 * CustomerAgeChoiceListener.java
 * 年龄选择结果回调
 */

public class CustomerAgeChoiceListener extends ChoicePickerDialog.OnPickerListener {

    final CustomerDetailsActivity activity;

    public CustomerAgeChoiceListener(CustomerDetailsActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClickSure(ChoicePickerDialog.PickerBaseData data) {
        // 记录年龄值
        activity.age = data.intId;
        activity.setTextViewString(activity.textViewAge, data.name, R.string.text_not_filled);
        // 提交修改
        activity.updateCustomerInfos(false);
    }

}
