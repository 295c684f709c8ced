package unnamed;

import android.support.v4.view.ViewPager;

import com.torvonor.yunju.controller.dialog.PhotoPreviewDialog;

/**
 * 翻页时记下当前位置，并刷新标题（如 "1/5"）和勾选框；不调 updateAllView，以免再次设置当前页
 */
public class PhotoPreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoPreviewDialog dialog;

    public PhotoPreviewPageChangeListener(PhotoPreviewDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        dialog.current = position;
        dialog.setTitleString((position + 1) + "/" + dialog.photoList.size());
        boolean checked = false;
        // Photos are matched by path, as in updateAllView.
        for (PhotoItem item : dialog.selectedList) {
            if (item.getPath().equals(dialog.photoList.get(position).getPath())) {
                checked = true;
                break;
            }
        }
        dialog.setChecked(checked);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
