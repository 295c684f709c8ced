/*
 * Tap handler for a photo page that finishes the activity owning the pager adapter, so one tap
 * leaves the viewer.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.view.widget.photo.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnViewTapListener {

    final PhotoPagerAdapter2 pagerAdapter;

    PhotoTapListener(PhotoPagerAdapter2 pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    @Override
    public void onViewTap(View view, float x, float y) {
        pagerAdapter.activity.finish();
    }
}
