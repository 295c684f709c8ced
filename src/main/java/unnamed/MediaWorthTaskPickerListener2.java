/*
 * Runs when the user confirms a three-level choice picker for one question of a media-worth task.
 * It joins the three picked names into the answer text. It stores that text both in the activity's
 * response data, under the current choiceTopPosition and this questionIndex, and in the answer
 * parameter map. It then refreshes adapterVertical and submits the id of the deepest level that
 * has one.
 */
package unnamed;

import android.text.TextUtils;

import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthTaskActivity;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog.PickerBaseData;

import java.util.Map;

/**
 * 选择器确认后保存并提交答案
 */
public class MediaWorthTaskPickerListener2 extends ChoicePickerDialog.OnPickerListener {
    final CustomerMediaWorthTaskActivity activity;
    final int questionIndex;
    final Map answerParams;
    final String taskId;

    public MediaWorthTaskPickerListener2(CustomerMediaWorthTaskActivity activity, int questionIndex, Map answerParams, String taskId) {
        this.activity = activity;
        this.questionIndex = questionIndex;
        this.answerParams = answerParams;
        this.taskId = taskId;
    }

    @Override
    public void onClickSure(PickerBaseData baseData1, PickerBaseData baseData2, PickerBaseData baseData3) {
        // Levels are checked from 3 down to 1 for a non-empty stringId. Ids "a", "", "" pick
        // baseData1, and if all three are empty a fresh PickerBaseData is sent.
        PickerBaseData baseData = TextUtils.isEmpty(baseData3.stringId) ? TextUtils.isEmpty(baseData2.stringId) ? TextUtils.isEmpty(baseData1.stringId) ? new PickerBaseData() : baseData1 : baseData2 : baseData3;
        String answer = baseData1.name + baseData2.name + baseData3.name;
        this.activity.mediaWorthTaskRespBean.data.get(this.activity.choiceTopPosition).questions.get(this.questionIndex).answer = answer;
        this.answerParams.put("answer", answer);
        this.activity.adapterVertical.notifyDataSetChanged();
        this.activity.answerMediaTaskQuestion(this.taskId, (String) null, baseData.stringId, (String) null);
    }
}
