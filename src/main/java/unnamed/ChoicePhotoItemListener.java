/*
 * Forwards a click from the choose-photo dialog to the host activity, which is held from
 * construction and receives a jumpToPhotoSelectorPager call.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.project.WriteCommentActivity;
import com.torvonor.yunju.controller.activity.task.WriteTaskActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.ChoicePhotoDialog;

/**
 * <pre>
 *     desc   : 选择照片的回调
 * </pre>
 */
public class ChoicePhotoItemListener implements ChoicePhotoDialog.OnChoicePhotoItemListener {

    final TorvonorBaseActivity activity;

    public ChoicePhotoItemListener(TorvonorBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoiceClick() {
        // Only two host types are handled: a WriteCommentActivity is detected by instanceof, and
        // any other activity is cast to WriteTaskActivity, so another host type throws
        // ClassCastException on click.
        if (activity instanceof WriteCommentActivity) ((WriteCommentActivity) activity).jumpToPhotoSelectorPager();
        else ((WriteTaskActivity) activity).jumpToPhotoSelectorPager();
    }

}
