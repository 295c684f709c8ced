/*
 * Runnable posted to the UI thread that shows a message dialog on the given activity, using the
 * text of string resource public_toast_allow_contacts.
 */
package unnamed;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

final class ShowToastRunnable2 implements Runnable {

	final TorvonorBaseActivity activity;
	
	ShowToastRunnable2(TorvonorBaseActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void run() {
    	AppNavigator.showMessageDialog(activity, ResourceUtils.getString2(R.string.public_toast_allow_contacts));
    }

}
