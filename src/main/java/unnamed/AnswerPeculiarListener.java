package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.task.AnswerQuestionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;
import quabelia.architecture.base.adapter.GeneralAdapter;

/**
 * 答题选项行：按 isChoiced 显示选中状态，点击切换选中；单选题（题型 1）只保留一个选中项，其余题型可多选。
 * 单选用 item_img 标记，多选用 item_choice_check 标记
 */
public class AnswerPeculiarListener implements AdapterPeculiarListener, View.OnClickListener {
    final AnswerQuestionActivity activity;
    final int questionType;
    final ArrayList<HashMap<String, Object>> answers;
    final GeneralAdapter adapter;

    public AnswerPeculiarListener(AnswerQuestionActivity activity, int questionType, ArrayList<HashMap<String, Object>> answers, GeneralAdapter adapter) {
        this.activity = activity;
        this.questionType = questionType;
        this.answers = answers;
        this.adapter = adapter;
    }

    @Override
    public boolean peculiarView(View view, Object object, View convertView, Map<String, Object> data, int position) {
        boolean choiced = FormatUtils.toBoolean(data.get("isChoiced"), false);
        boolean single = questionType == 1;
        switch (view.getId()) {
            case R.id.item_choice:
                view.setSelected(choiced);
                // 整个选项区域可点，位置记在 tag 上
                view.setTag(R.id.item_choice, position);
                view.setOnClickListener(this);
                break;
            case R.id.item_choice_check:
                view.setSelected(choiced);
                view.setVisibility(single ? View.GONE : View.VISIBLE);
                break;
            case R.id.item_img:
                view.setSelected(choiced);
                view.setVisibility(single ? View.VISIBLE : View.GONE);
                break;
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        int position = (Integer) v.getTag(R.id.item_choice);
        boolean choiced = FormatUtils.toBoolean(answers.get(position).get("isChoiced"), false);
        if (questionType == 1) {
            for (HashMap<String, Object> map : answers) {
                map.put("isChoiced", false);
            }
            answers.get(position).put("isChoiced", true);
        } else {
            answers.get(position).put("isChoiced", !choiced);
        }
        adapter.notifyDataSetChanged();
    }
}
