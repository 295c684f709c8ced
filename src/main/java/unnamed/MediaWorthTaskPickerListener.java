/*
 * Receives the option picked from a single-choice picker as the answer to one question of the
 * currently selected topic. It writes the answer to the question object in the response bean and
 * then to the row map. It then refreshes the question list and finally sends the answer to the
 * server.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthTaskActivity;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;

import java.util.Map;

/**
 * MediaWorthTaskPickerListener.java
 * 单值答案选择时的回调监听器
 */

public class MediaWorthTaskPickerListener extends ChoicePickerDialog.OnPickerListener {

    final CustomerMediaWorthTaskActivity activity;
    final int questionIndex;
    final Map answers;
    final String questionId;
    
    public MediaWorthTaskPickerListener(CustomerMediaWorthTaskActivity activity,
            int questionIndex, Map answers, String questionId) {
        this.activity = activity;
        this.questionIndex = questionIndex;
        this.answers = answers;
        this.questionId = questionId;
    }

    @Override
    public void onClickSure(ChoicePickerDialog.PickerBaseData data) {
        // The picked name is what is stored and displayed, while the server call receives the
        // option's stringId with the date argument null.
        final String answer = data.name;
        // 记录回答
        activity.mediaWorthTaskRespBean.data.get(activity.choiceTopPosition).questions
            .get(questionIndex).answer = answer;
        answers.put("answer", answer);
        // 列表刷新
        activity.adapterVertical.notifyDataSetChanged();
        // 记录服务器
        activity.answerMediaTaskQuestion(questionId, data.stringId, null, null);
    }
    
}
