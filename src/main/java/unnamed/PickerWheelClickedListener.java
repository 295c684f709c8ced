/*
 * Wheel click listener that makes a tapped item the wheel's current item, so tapping a row selects
 * it directly instead of needing a scroll.
 */
package unnamed;

import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;

import quabelia.architecture.view.OnWheelClickedListener;
import quabelia.architecture.view.WheelView;

public class PickerWheelClickedListener implements OnWheelClickedListener {
	
	final ChoicePickerDialog dialog;

	public PickerWheelClickedListener(ChoicePickerDialog dialog) {
		this.dialog = dialog;
	}

	@Override
    public void onItemClicked(WheelView wheel, int itemIndex) {
		wheel.setCurrentItem(itemIndex, true);
    }    
}
