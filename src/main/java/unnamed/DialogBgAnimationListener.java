/*
 * Forwards a dialog's show and dismiss events to one host that animates the dim background: the
 * dialog it was opened over, else its fragment, else its base activity. Both methods check the
 * hosts in the same order, so while those fields stay unchanged the hide goes to the host that ran
 * the show.
 */
package unnamed;

import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

/**
  * 说明：dialog显示/消失background动画监听
 */
public class DialogBgAnimationListener implements TorvonorBaseDialog.OnBaseDialogListener {

    final TorvonorBaseDialog dialog;

    public DialogBgAnimationListener(TorvonorBaseDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void dismiss() {
        if (dialog.backGroundDialog != null) {
            dialog.backGroundDialog.hidePopBgAnimation();
        } else if (dialog.backGroundFragment != null) {
            dialog.backGroundFragment.hidePopBgAnimation();
        } else {
            dialog.getBaseActivity().hidePopBgAnimation();
        }
    }

    @Override
    public void show() {
        if (dialog.backGroundDialog != null) {
            dialog.backGroundDialog.showPopBgAnimation();
        } else if (dialog.backGroundFragment != null) {
            dialog.backGroundFragment.showPopBgAnimation();
        } else {
            dialog.getBaseActivity().showPopBgAnimation();
        }
    }
}
