package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.torvonor.yunju.controller.activity.customer.CustomerTasksActivity;

/**
 * 任务页翻页后勾选对应的状态标签；按钮顺序须与页面顺序一致
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    final CustomerTasksActivity activity;

    public PageChangeListener(CustomerTasksActivity activity) {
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
