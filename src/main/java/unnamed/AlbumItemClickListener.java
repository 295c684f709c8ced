/*
 * Handles a tap on an album row in the album dialog. It marks only the tapped album as selected
 * and refreshes the list. It then calls hideAlbum on the photo selector, puts the album's name in
 * the title, and loads that album's photos.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;

class AlbumItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoAlbumDialog dialog;

    AlbumItemClickListener(PhotoAlbumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AlbumItem albumItem = (AlbumItem) parent.getItemAtPosition(position);
        // Every row is visited so that exactly one item stays selected. Any earlier selection is
        // cleared before notifyDataSetChanged redraws the list.
        for (int i = 0; i < parent.getCount(); i++) {
            AlbumItem item2 = (AlbumItem) parent.getItemAtPosition(i);
            if (i == position) {
                item2.setSelected(true);
            } else {
                item2.setSelected(false);
            }
        }
        dialog.albumAdapter.notifyDataSetChanged();
        dialog.photoSelectorActivity.hideAlbum();
        dialog.photoSelectorActivity.setTitleString(albumItem.getName());
        // The recent-photos entry is matched by its name against RECCENT_PHOTO and uses its own
        // query. Any other name is passed on as an album name. Both paths report to the same
        // listener.
        if (albumItem.getName().equals(PhotoSelectorActivity.RECCENT_PHOTO)) {
            dialog.photoSelectorActivity.photoSelectorDomain.loadRecentPhotos(dialog.photoSelectorActivity.reccentListener);
        } else {
            dialog.photoSelectorActivity.photoSelectorDomain.loadAlbumPhotos(albumItem.getName(), dialog.photoSelectorActivity.reccentListener);
        }
    }
}
