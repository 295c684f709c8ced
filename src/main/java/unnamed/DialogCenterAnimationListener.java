package unnamed;

import android.view.animation.AnimationUtils;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

/**
 * 说明：居中弹出的dialog显示时中间布局的缩放渐显动画
 */
public class DialogCenterAnimationListener implements TorvonorBaseDialog.OnBaseDialogListener {

    final TorvonorBaseDialog dialog;

    public DialogCenterAnimationListener(TorvonorBaseDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The dialog window is already gone when this runs, so there is nothing to animate out.
     */
    @Override
    public void dismiss() {
    }

    @Override
    public void show() {
        dialog.centerView.startAnimation(
                AnimationUtils.loadAnimation(dialog.getBaseActivity(), R.anim.alpha_scale_enter));
    }
}
