package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.torvonor.yunju.controller.activity.customer.recommend.RecommendCustomerActivity;

/**
 * 推荐页翻页后勾选对应的标签按钮；按钮顺序须与页面顺序一致
 */
public class PageChangeListener2 implements ViewPager.OnPageChangeListener {
    final RecommendCustomerActivity activity;

    public PageChangeListener2(RecommendCustomerActivity activity) {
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
