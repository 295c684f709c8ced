/*
 * Dialog that lists the photo albums for the photo selector. Its adapter starts empty. Each show
 * asks the selector's domain for albums, and AlbumLoadListener fills the adapter when they arrive.
 * A tap on a row is handled by AlbumItemClickListener, which reads this dialog's albumAdapter and
 * photoSelectorActivity fields, so both must be set before rows can be tapped.
 */
package unnamed;

import android.view.View;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.project.PhotoSelectorActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;

public class PhotoAlbumDialog extends TorvonorBaseDialog {

    @FindViewById(id = R.id.photoAlbumListView)
    private ListView albumListView;
    FolderAdapter albumAdapter;
    final PhotoSelectorActivity photoSelectorActivity;
    private PhotoSelectorActivity.OnLocalAlbumListener albumLoadListener = new AlbumLoadListener(this);

    public PhotoAlbumDialog(PhotoSelectorActivity photoSelectorActivity, TorvonorBaseActivity torvonorBaseActivity) {
        super(torvonorBaseActivity);
        this.photoSelectorActivity = photoSelectorActivity;
        // initAlbumList runs last because it uses albumListView, which is bound by annotation from
        // the layout added here.
        onCreate(R.style.dialog_album);
        addCenterView(R.layout.photo_album_view, PhotoAlbumDialog.class);
        setTitleString(R.string.photo_album_title);
        setTopLeftView(R.drawable.btn_left);
        initAlbumList();
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
        super.onClick(view);
    }

    private void initAlbumList() {
        // The adapter gets the application context and a new empty list; albums are added only
        // after a load.
        albumAdapter = new FolderAdapter(photoSelectorActivity.getApplicationContext(), new ArrayList<AlbumItem>());
        albumListView.setOnItemClickListener(new AlbumItemClickListener(this));
        albumListView.setAdapter(albumAdapter);
    }

    @Override
    public void show() {
        // Albums are requested before the dialog is shown, so every show reloads the list and the
        // results come back through albumLoadListener.
        photoSelectorActivity.photoSelectorDomain.loadAlbums(albumLoadListener);
        super.show();
    }
}
