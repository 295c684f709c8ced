package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * 翻页后勾选对应的标签按钮；按钮顺序须与页面顺序一致 (任务、广告、推荐、排行榜页共用)
 */
public class PageChangeListener implements ViewPager.OnPageChangeListener {
    final RadioGroup radioGroup;

    public PageChangeListener(RadioGroup radioGroup) {
        this.radioGroup = radioGroup;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ((RadioButton) radioGroup.getChildAt(position)).setChecked(true);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
