/*
 * Keeps a page tip in TaskDetailsActivity in step with the ViewPager. On each page selection it
 * formats the tip with a 1-based page number and a fixed total. The scroll callbacks are ignored.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.torvonor.yunju.controller.activity.task.TaskDetailsActivity;

import java.text.MessageFormat;

/**
 * <pre>
 *     desc   : 图片左右滚动的页码回调
 * </pre>
 */
public class PhotoTipsPageListener implements ViewPager.OnPageChangeListener {

    final TaskDetailsActivity activity;
    /**
     * Fixed at construction, so a change in page count needs a new listener.
     */
    final int total;
    final String pageTipFormat;

    public PhotoTipsPageListener(TaskDetailsActivity activity, String pageTipFormat, int total) {
        this.activity = activity;
        this.pageTipFormat = pageTipFormat;
        this.total = total;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // pageTipFormat is a MessageFormat pattern. With the pattern {0}/{1} and a total of 5,
        // selecting position 2 shows 3/5. MessageFormat groups large numbers, so 1000 prints as
        // 1,000.
        activity.textViewPhotoTips.setText(MessageFormat.format(pageTipFormat, position + 1, total));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
