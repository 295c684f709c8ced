/*
 * Lifecycle listener for the photo preview dialog: showing does nothing, and dismissing asks the
 * host activity to refresh its base view.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog.OnBaseDialogListener;
import com.torvonor.yunju.controller.dialog.PhotoPreviewDialog;

/**
 * 照片预览对话框生命周期监听
 */
public class PhotoDialogListener implements OnBaseDialogListener {
    final PhotoPreviewDialog dialog;

    public PhotoDialogListener(PhotoPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void show() {
    }

    @Override
    public void dismiss() {
        dialog.getBaseActivity().updateBaseView();
    }
}
