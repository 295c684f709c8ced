/*
 * Wheel-change listener for one column of the choice picker; index 0, 1 and 2 select the left,
 * center and right column. Each change stores the data item at the new position, and only the left
 * and center columns notify a listener.
 */
package unnamed;

import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;

import quabelia.architecture.view.OnWheelChangedListener;
import quabelia.architecture.view.WheelView;

public class PickerWheelChangedListener implements OnWheelChangedListener {

    final ChoicePickerDialog dialog;
	final int index;

	public PickerWheelChangedListener(ChoicePickerDialog dialog, int index) {
		this.dialog = dialog;
		this.index = index;
	}

	/**
	* 视图数据滑动中
	*  wheel 滚轮
	*  oldValue 原来的位置
	*  newValue 新的位置
	 */
	@Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
    	switch (index) {
		case 0:
            dialog.pickerBaseDataLeft = dialog.dataLeft.get(newValue);
        	if (dialog.onPickerListenerLeft != null) {
        		dialog.onPickerListenerLeft.onChangedLeft(dialog, newValue);
				}
			break;
		case 1:
        	dialog.pickerBaseDataCenter = dialog.dataCenter.get(newValue);
        	if (dialog.onPickerListenerCenter != null) {
				// The center callback also gets the left wheel's current item, so the center
				// moving to 3 while the left shows 1 calls onChangedCenter(dialog, 1, 3).
				dialog.onPickerListenerCenter.onChangedCenter(dialog, dialog.wheelViewLeft.getCurrentItem(), newValue);
				}
			break;
		case 2:
        	dialog.pickerBaseDataRight = dialog.dataRight.get(newValue);
			break;

		default:
			break;
		}
   
    }
}
