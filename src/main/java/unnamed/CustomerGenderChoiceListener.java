/*
 * Handles a row tap in the gender selection dialog. It closes the dialog, stores a gender code
 * derived from the tapped position, shows the matching label, and then submits the customer
 * record.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.details.CustomerDetailsActivity;
import com.torvonor.yunju.controller.dialog.MultiSelectDialog;

/**
 * CustomerGenderChoiceListener.java
 * 性别选择结果回调监听器
 */

public class CustomerGenderChoiceListener implements MultiSelectDialog.OnItemClickListener {

    final CustomerDetailsActivity activity;
    /**
     * Labels in the same order as the dialog rows; the tapped position indexes straight into this
     * array.
     */
    final String[] items;

    public CustomerGenderChoiceListener(CustomerDetailsActivity activity, String[] cardItems) {
        this.activity = activity;
        this.items = cardItems;
    }

    /**
     * Position 0 becomes gender 1 and position 1 becomes gender 2, with the label taken from items
     * at that same index.
     */
    @Override
    public void onItemClick(View parent, View convertView, int position) {
        // 关闭性别选择对话框
        activity.multiSelectDialog.dismiss();
        // 数据更新
        activity.gender = position + 1;
        activity.setTextViewString(activity.textViewGender, items[position],
                R.string.text_not_filled);
        // 提交修改数据
        activity.updateCustomerInfos(false);
    }

}
