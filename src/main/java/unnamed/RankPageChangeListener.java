package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.torvonor.yunju.controller.activity.redpackage.RedPackageRankActivity;

/**
 * 排行榜翻页后勾选对应的榜单标签；按钮顺序须与页面顺序一致
 */
public class RankPageChangeListener implements ViewPager.OnPageChangeListener {
    final RedPackageRankActivity activity;

    public RankPageChangeListener(RedPackageRankActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) activity.radioGroupStatus.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
