package unnamed;

import android.view.View;
import android.widget.ListView;

import com.torvonor.yunju.controller.activity.task.AnswerQuestionActivity;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * 答题 ViewPager 的每一页：用该题的数据构建选项列表
 */
public class AnswerPagerListener implements AdapterPeculiarListener {
    final AnswerQuestionActivity activity;

    public AnswerPagerListener(AnswerQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object object, View convertView, Map<String, Object> data, int position) {
        activity.initListView((ListView) view, data);
        return false;
    }
}
