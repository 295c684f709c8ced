/*
 * Takes the album list that the photo selector's domain has loaded and hands it to the album
 * dialog adapter's replaceItems.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;

import java.util.List;

class AlbumLoadListener implements PhotoSelectorActivity.OnLocalAlbumListener {

    final PhotoAlbumDialog dialog;

    AlbumLoadListener(PhotoAlbumDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAlbumLoaded(List<AlbumItem> albumItems) {
        dialog.albumAdapter.replaceItems(albumItems);
    }
}
