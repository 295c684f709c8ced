package unnamed;

import android.widget.Button;

import com.torvonor.yunju.controller.activity.task.AnswerQuestionActivity;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.base.adapter.GeneralAdapter;

/**
 * 选项刷新时更新“下一题”按钮：至少选中一项才可点击
 */
public class AnswerBindListener implements GeneralAdapter.BindListener {
    final AnswerQuestionActivity activity;
    final ArrayList<HashMap<String, Object>> answers;
    final Button confirm;

    public AnswerBindListener(AnswerQuestionActivity activity, ArrayList<HashMap<String, Object>> answers, Button confirm) {
        this.activity = activity;
        this.answers = answers;
        this.confirm = confirm;
    }

    @Override
    public void update() {
        boolean choiced = false;
        for (HashMap<String, Object> map : answers) {
            if (FormatUtils.toBoolean(map.get("isChoiced"), false)) {
                choiced = true;
                break;
            }
        }
        confirm.setEnabled(choiced);
    }
}
