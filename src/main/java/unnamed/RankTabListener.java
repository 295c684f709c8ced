package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.torvonor.yunju.controller.activity.redpackage.RedPackageRankActivity;

/**
 * 排行榜标签切换时，ViewPager 无动画地切到按钮所在位置的那一页
 */
public class RankTabListener implements RadioGroup.OnCheckedChangeListener {
    final RedPackageRankActivity activity;

    public RankTabListener(RedPackageRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View choiceView = activity.findViewById(checkedId);
        activity.viewPager.setCurrentItem(activity.radioGroupStatus.indexOfChild(choiceView), false);
    }
}
