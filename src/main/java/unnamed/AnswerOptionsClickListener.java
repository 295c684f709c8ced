package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.task.AnswerQuestionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * “下一题”按钮：保存本题所选并进入下一题（没有下一题则提交）
 */
public class AnswerOptionsClickListener implements View.OnClickListener {
    final AnswerQuestionActivity activity;
    final Map<String, Object> question;
    final ArrayList<HashMap<String, Object>> answers;

    public AnswerOptionsClickListener(AnswerQuestionActivity activity, Map<String, Object> question, ArrayList<HashMap<String, Object>> answers) {
        this.activity = activity;
        this.question = question;
        this.answers = answers;
    }

    @Override
    public void onClick(View v) {
        activity.gotoNextAnswerQuestion(question, answers);
    }
}
