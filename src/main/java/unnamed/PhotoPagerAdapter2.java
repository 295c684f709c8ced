/*
 * Pager adapter for full-screen photo viewing, with one page per entry of the activity's
 * photoList. Each page is inflated with a zoomable PhotoView and a progress bar, loads the entry's
 * path, and finishes the activity on tap. The root view serves as the page key, so the identity
 * check and removal work on it directly.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.project.CheckPictureActivitiy;
import com.torvonor.yunju.view.widget.photo.PhotoView;

public class PhotoPagerAdapter2 extends PagerAdapter {

    final CheckPictureActivitiy activity;

    public PhotoPagerAdapter2(CheckPictureActivitiy activity) {
        this.activity = activity;
    }

    private void loadPhoto(String path, ImageView image, ProgressBar progressBar) {
        AppNavigator.loadImageWithPlaceholder(path, image, progressBar);
    }

    public View createPhotoView(ViewGroup vg, int position) {
        View rootView = View.inflate(activity, R.layout.pager_ad_photo_show, null);
        PhotoView imageView = (PhotoView) rootView.findViewById(R.id.pager_ad_photo_show_pv);
        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.pager_ad_photo_show_pb);
        // position indexes photoList directly, so it must stay below getCount.
        loadPhoto(activity.photoList.get(position), imageView, progressBar);
        imageView.setOnViewTapListener(new PhotoTapListener(this));
        // The view is added to the container here because instantiateItem only returns what this
        // method gives back.
        vg.addView(rootView);
        return rootView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of failing.
        return activity.photoList == null ? 0 : activity.photoList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return createPhotoView(container, position);
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }
}
