/*
 * Pager adapter that builds one zoomable image page for each entry of the preview dialog's photo
 * list and loads each image from its local path. A page is inflated and added to the container
 * when instantiated and removed when destroyed. The inflated page view itself serves as the key
 * object the pager hands back.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.dialog.PhotoPreviewDialog;
import com.torvonor.yunju.view.widget.photo.PhotoView;

public class PhotoPagerAdapter extends PagerAdapter {
    final PhotoPreviewDialog dialog;

    public PhotoPagerAdapter(PhotoPreviewDialog dialog) {
        this.dialog = dialog;
    }

    private void loadImage(PhotoItem bean, ImageView imageView, ProgressBar progressBar) {
        String uri;
        // 本地原图显示
        uri = ("file://" + bean.getPath());
        AppNavigator.loadImage(uri, imageView);
    }

    public View createItemView(ViewGroup container, int position) {
        final View imageLayout = View.inflate(dialog.getBaseActivity(), R.layout.fragment_photo_view, null);
        final PhotoView imageView = (PhotoView) imageLayout.findViewById(R.id.image);
        final ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);
        // position indexes photoList directly, so it must stay below getCount().
        PhotoItem bean = dialog.photoList.get(position);
        loadImage(bean, imageView, spinner);
        container.addView(imageLayout);
        return imageLayout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return dialog.photoList == null ? 0 : dialog.photoList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        return createItemView(view, position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check holds because instantiateItem returns the inflated layout itself as
        // the key.
        return view == object;
    }
}
