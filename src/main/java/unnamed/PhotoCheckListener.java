/*
 * Keeps the preview dialog's selected list in step with the check box for the photo at
 * dialog.current, and refuses a new check once the selection limit is reached.
 */
package unnamed;

import android.widget.CompoundButton;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.dialog.PhotoPreviewDialog;

public class PhotoCheckListener implements CompoundButton.OnCheckedChangeListener {
    final PhotoPreviewDialog dialog;

    public PhotoCheckListener(PhotoPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!dialog.isCheck) {
            // With a limit of 9 and 9 already selected, a new check shows the max-count toast and
            // the box is set back to unchecked.
            if (isChecked && dialog.selectedList.size() >= dialog.canChoicePictureCount) {
                DialogUtils.showToast(dialog.getBaseActivity(), 0,
                        String.format(dialog.getStringMethod(R.string.res_photo_max_tips), dialog.canChoicePictureCount));
                dialog.setChecked(false);
            } else {
                PhotoItem bean = dialog.photoList.get(dialog.current);
                if (isChecked) {
                    // A photo already in the list is not added a second time.
                    if (dialog.selectedList.contains(bean)) {
                    } else {
                        bean.setSelected(true);
                        dialog.selectedList.add(bean);
                    }
                } else {
                    bean.setSelected(false);
                    dialog.selectedList.remove(bean);
                }
                // The counter text is refreshed after an add or a remove, but not on the rejected
                // path.
                dialog.updateTextView();
            }
        }
    }
}
