/*
 * Receives the date picked as the answer to one question of the currently selected topic. It
 * records the date in the question object of the response bean and in the row map, refreshes the
 * question list, and sends the answer to the server.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.media.CustomerMediaWorthTaskActivity;
import com.torvonor.yunju.controller.dialog.ChoiceDateDialog;

import java.util.Map;

/**
 * MediaWorthTaskDateListener.java
 * 日期答案选择时的回调监听器
 */

public class MediaWorthTaskDateListener implements ChoiceDateDialog.OnChoiceDateInterface {

    final CustomerMediaWorthTaskActivity activity;
    final int questionIndex;
    final Map answers;
    final String questionId;
    
    public MediaWorthTaskDateListener(CustomerMediaWorthTaskActivity activity,
            int questionIndex, Map answers, String questionId) {
        this.activity = activity;
        this.questionIndex = questionIndex;
        this.answers = answers;
        this.questionId = questionId;
    }
    
    /**
     * The question is found by the activity's choiceTopPosition together with the questionIndex
     * given at construction.
     */
    @Override
    public void onChoiceDate(String date) {
        // 记录回答
        activity.mediaWorthTaskRespBean.data.get(activity.choiceTopPosition).questions
            .get(questionIndex).answer = date;
        // The date goes to answerMediaTaskQuestion as its last argument with the two middle ones
        // null, whereas the single-choice listener fills the second instead.
        answers.put("answer", date);
        // 列表刷新
        activity.adapterVertical.notifyDataSetChanged();
        // 记录服务器
        activity.answerMediaTaskQuestion(questionId, null, null, date);
    }
    
}
