/*
 * Reacts when the middle column of a cascading picker changes. It clears centerItems and lets the
 * activity rebuild the lists from sourceRight for the selected left and middle positions. It then
 * passes centerItems back to the dialog's onChangedCenter.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthTaskActivity;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;

import java.util.ArrayList;

/**
 * MediaWorthCenterPickerListener.java
 * 级联选择时中间级别的回调监听器
 */

public class MediaWorthCenterPickerListener extends ChoicePickerDialog.OnPickerListener {

    final CustomerMediaWorthTaskActivity activity;
    final ArrayList centerItems;
    final ArrayList rightItems;
    final ArrayList sourceRight;
    
    public MediaWorthCenterPickerListener(CustomerMediaWorthTaskActivity activity,
            ArrayList centerItems, ArrayList rightItems,
            ArrayList sourceRight) {
        this.activity = activity;
        this.centerItems = centerItems;
        this.rightItems = rightItems;
        this.sourceRight = sourceRight;
    }
    
    @Override
    public void onChangedCenter(ChoicePickerDialog dialog, int proLeft, int proCenter) {
        // Cleared before the activity call so the list handed to the dialog starts empty; the same
        // list instance is reused on every change.
        centerItems.clear();
        activity.updateTheRightData(rightItems, sourceRight, centerItems, proLeft, proCenter);
        dialog.onChangedCenter(centerItems);
    }
    
}
