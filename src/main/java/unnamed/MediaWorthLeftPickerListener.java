/*
 * Reacts when the left column of a cascading picker changes. It empties leftItems and rightItems,
 * then lets the activity refill them from sourceCenter and sourceRight for the new left position.
 * Finally it passes both lists to the dialog's onChangedLeft.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthTaskActivity;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;

import java.util.ArrayList;

/**
 * MediaWorthLeftPickerListener.java
 * 级联选择时左侧数据的回调监听器
 */

public class MediaWorthLeftPickerListener extends ChoicePickerDialog.OnPickerListener {

    final CustomerMediaWorthTaskActivity activity;
    final ArrayList leftItems;
    final ArrayList rightItems;
    final ArrayList sourceCenter;
    final ArrayList sourceRight;

    public MediaWorthLeftPickerListener(CustomerMediaWorthTaskActivity activity,
            ArrayList leftItems, ArrayList rightItems,
            ArrayList sourceCenter, ArrayList sourceRight) {
        this.activity = activity;
        this.leftItems = leftItems;
        this.rightItems = rightItems;
        this.sourceCenter = sourceCenter;
        this.sourceRight = sourceRight;
    }
    
    @Override
    public void onChangedLeft(ChoicePickerDialog dialog, int proLeft) {
        leftItems.clear();
        rightItems.clear();
        // The middle position is passed as 0, so the dependent lists are built for the first
        // middle entry of the new left choice.
        activity.updateTheCenterRightData(sourceCenter, sourceRight, leftItems, rightItems,
                proLeft, 0);
        // 刷新列表
        dialog.onChangedLeft(leftItems, rightItems);
    }

}
