package unnamed;

import com.torvonor.yunju.controller.activity.task.WriteTaskActivity;
import com.torvonor.yunju.controller.dialog.ChoicePhotoDialog;

/**
 * <pre>
 *     desc   : 选择照片的回调
 * </pre>
 */
public class ChoicePhotoItemListener implements ChoicePhotoDialog.OnChoicePhotoItemListener {

    final WriteTaskActivity activity;

    public ChoicePhotoItemListener(WriteTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChoiceClick() {
        // Choosing the photo option leads to the photo selector page.
        activity.jumpToPhotoSelectorPager();
    }

}
