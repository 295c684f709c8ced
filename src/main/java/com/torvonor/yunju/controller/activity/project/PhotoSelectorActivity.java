/*
 * Lets the user pick up to a limit of local photos from a grid, and returns them to the caller.
 * The limit comes from the Intent, or from saved state after recreation. The shared `selected`
 * list is passed by reference to the grid adapter and the preview dialog, and it is what the done
 * button returns as a serializable extra. Photos load through PhotoLoader, either recent ones or
 * one album, chosen by comparing the top title with RECCENT_PHOTO. The camera button checks the
 * limit and then the camera permission. It writes the shot to a path kept in choicePicturePath,
 * and onActivityResult turns that path into a selected item and previews it.
 */
package com.torvonor.yunju.controller.activity.project;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.PhotoPreviewDialog;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.ScreenUtils;
import quabelia.architecture.utils.UnifiedFileUtils;

import unnamed.AlbumItem;
import unnamed.CatchPictureClickListener;
import unnamed.DialogUtils;
import unnamed.LocalRecentPhotoListener;
import unnamed.PermissionUtils;
import unnamed.PhoneHelper;
import unnamed.PhotoAlbumDialog;
import unnamed.PhotoGridAdapter;
import unnamed.PhotoItem;
import unnamed.PhotoLoader;
import unnamed.PhotoPreviewListener;
import unnamed.PhotoSelectionListener;
import unnamed.ResourceUtils;

/**
 * Implements OnPermissionListener so that a granted camera permission comes back through
 * onCallBack and opens the camera.
 */
public class PhotoSelectorActivity extends TorvonorBaseActivity implements View.OnClickListener, TorvonorBaseActivity.OnPermissionListener {
    /**
     * 可以选择几张照片
     */
    public final static String KEY_CHOIDE_PHOTO_COUNT = "key_choide_photo_count";
    @FindViewById(id = R.id.grid_view_photo_selector_photos)
    private GridView gridViewPhotos;
    /**
     * 预览已选照片
     */
    @FindViewById(id = R.id.text_view_top_left_down)
    private TextView textViewPreview;
    @FindViewById(id = R.id.text_view_top_right_down)
    private TextView textViewSure;

    /**
     * Created on first preview and reused afterwards; it shares the `selected` list and receives
     * the limit once, at creation.
     */
    private PhotoPreviewDialog photoPreviewDialog;
    /**
     * Set in onCreating to the localized "all pictures" title; updateBaseView loads recent photos
     * only when the top title equals this text.
     */
    public static String RECCENT_PHOTO = null;
    /**
     * The live selection, passed by reference to the grid adapter and the preview dialog, and
     * returned under KEY_CHOIDE_PHOTO_LIST.
     */
    public ArrayList<PhotoItem> selected = new ArrayList<PhotoItem>();
    public PhotoLoader photoSelectorDomain;
    public PhotoGridAdapter photoAdapter;
    /**
     * Request code for the capture Intent, matched in onActivityResult.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final String KEY_CHOICE_PICTURE_PATH = "key_choice_picture_path";
    /**
     * Written by getImagePath, read when the capture result arrives, and kept across recreation.
     */
    private String choicePicturePath = "";
    /**
     * Comes from KEY_CHOIDE_PHOTO_COUNT and defaults to 0, in which case catchPicture always shows
     * the limit toast.
     */
    private int canChoicePictureCount;
    private PhotoAlbumDialog photoAllDialog;
    /**
     * 最近照片回调接口
     */
    public PhotoSelectorActivity.OnLocalReccentListener reccentListener = new LocalRecentPhotoListener(this);
    /**
     * 返回选中的照片列表
     */
    public final static String KEY_CHOIDE_PHOTO_LIST = "key_choide_photo_list";

    //相机按钮被点击
    public final void catchPicture() {
        //如果图片已选中数量大于或者等于边界值
        if (selected.size() >= this.canChoicePictureCount) {
            // The limit is checked before the permission; for example, with a limit of 9 and 9
            // already selected, only the toast appears.
            tipsUnCheckMorePhoto();
        } else if (PermissionUtils.hasCameraPermission()) {
            jumpToCamera();
        } else {
            // After the user answers, onCallBack checks the permission again before opening the
            // camera.
            PermissionUtils.requestCameraPermission(this);
        }
    }

    /**
     * Each call builds a new timestamped .png name under the image directory and stores it in
     * choicePicturePath, so the field always holds the path of the latest capture request.
     */
    private String getImagePath() {
        //生成拍摄照片的保存路径
        choicePicturePath = UnifiedFileUtils.getImagePath() + "/show_" + System.currentTimeMillis() + ".png";
        return choicePicturePath;
    }

    /**
     * Returns true only when it dismissed an album dialog that was showing; onBackPressed uses
     * this to decide whether to leave the screen.
     */
    public final boolean hideAlbum() {
        boolean isShow = false;
        if (photoAllDialog != null && photoAllDialog.isShowing()) {
            photoAllDialog.dismiss();
            isShow = true;
        }
        return isShow;
    }

    private void initGridView() {
        // The adapter starts with an empty photo list and the shared selection, and is sized from
        // the screen width; its three listeners handle selection, preview and camera clicks.
        this.photoAdapter = new PhotoGridAdapter(
                getApplicationContext(),
                new ArrayList<PhotoItem>(),
                selected,
                ScreenUtils.getScreenWidth(),
                new PhotoSelectionListener(this),
                new PhotoPreviewListener(this),
                new CatchPictureClickListener(this));
        //设置图片边界
        photoAdapter.setMaxSelectable(canChoicePictureCount);
        // The limit is passed to the adapter before it is attached to the grid.
        gridViewPhotos.setAdapter(photoAdapter);
    }

    private void initPhotoDomain() {
        // The SD card is refreshed before the loader is built, and then the recent photos are
        // requested through reccentListener.
        PhoneHelper.updateSDCard();
        photoSelectorDomain = new PhotoLoader(getApplicationContext());
        // 首次进入加载最近照片
        photoSelectorDomain.loadRecentPhotos(reccentListener);
    }

    /**
     * 跳转到拍摄照片
     */
    private void jumpToCamera() {
        try {
            // Without mounted external storage no capture is started and a toast is shown instead;
            // any exception from building or starting the Intent is only logged.
            if (UnifiedFileUtils.hasSDCardMounted()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // EXTRA_OUTPUT sends the camera's output to the file named by getImagePath, which
                // is why onActivityResult can build the item from choicePicturePath.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getImagePath())));
                intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                DialogUtils.showToast(this, Toast.LENGTH_SHORT, getStringMethod(R.string.tips_tack_camera_no_sdcard));
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }


    /**
     * 点击直接预览
     *
     * @param changeSelect 是否允许改变选择
     * @param index        预览的索引
     * @param title        标题
     * @param data         数据
     */
    public final void previewPhoto(boolean changeSelect, int index, String title, List<PhotoItem> data) {
        // A later preview reuses the same dialog, so a limit set here is not refreshed.
        if (this.photoPreviewDialog == null) {
            this.photoPreviewDialog = new PhotoPreviewDialog(this, selected);
            //设置照片张数
            this.photoPreviewDialog.setCanChoicePictureCount(canChoicePictureCount);
        }
        // changeSelect tells the dialog whether selections may change there; index is the starting
        // position within data.
        this.photoPreviewDialog.show(changeSelect, index, title, data);
    }

    /**
     * Previews with selection changes disabled and no title.
     */
    private void priviewPhoto(ArrayList<PhotoItem> data, int index) {
        previewPhoto(false, index, null, data);
    }

    /**
     * 显示或者隐藏相册
     */
    private void showOrHideAlbum() {
        // The album dialog is created on first use; each later call toggles it between shown and
        // hidden.
        if (photoAllDialog == null) {
            photoAllDialog = new PhotoAlbumDialog(this, this);
        }
        if (!photoAllDialog.isShowing()) {
            photoAllDialog.show();
        } else {
            hideAlbum();
        }
    }

    //已经不能选择更多的照片
    public final void tipsUnCheckMorePhoto() {
        // Fills the limit into the localized message, for example 9.
        DialogUtils.showToast(this, Toast.LENGTH_SHORT
                , String.format(getString(R.string.tips_tack_the_pictures_count_limited), canChoicePictureCount));
    }

    /**
     * Preview and done are enabled only when something is selected. The done label is formatted
     * with the selected count and the limit, for example 3 and 9.
     */
    public final void updateTheSureButtonView() {
        boolean hasItem = !selected.isEmpty();
        if (hasItem) {
            textViewPreview.setTextColor(ResourceUtils.getColorStateList2(R.color.text_blue_white));
        } else {
            textViewPreview.setTextColor(getColorMethod(R.color.text_999999));
        }
        textViewPreview.setEnabled(hasItem);
        textViewSure.setEnabled(hasItem);
        textViewSure.setBackgroundResource(hasItem ? R.drawable.red_btn_button_selector : R.drawable.red_btn_disable4);
        //刷新数据
        textViewSure.setText(MessageFormat.format(getStringMethod(R.string.text_set_detail_pciture), selected.size(), canChoicePictureCount));
    }

    @Override
    public void updateBaseView() {
        // The current top title decides the source: the "all pictures" text reloads recent photos,
        // and any other title is treated as an album name.
        String albumName = topTitle.getText().toString();
        if (albumName.equals(RECCENT_PHOTO)) {
            photoSelectorDomain.loadRecentPhotos(reccentListener);
        } else {
            photoSelectorDomain.loadAlbumPhotos(albumName, reccentListener);
        }
        // The buttons are refreshed after each reload so that they match the current selection.
        updateTheSureButtonView();
    }

    // 完成按钮
    public void clickDownButton() {
        // An empty selection returns RESULT_CANCELED with no data; the screen closes in both
        // cases.
        if (selected.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            //对结果进行封装
            bundle.putSerializable(KEY_CHOIDE_PHOTO_LIST, selected);
            // The selection list travels as a Serializable extra under KEY_CHOIDE_PHOTO_LIST.
            intent.putExtras(bundle);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

    @Override
    public String getPageName() {
        return "选择相册图片";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Only successful captures are handled; a cancelled capture leaves the selection
            // unchanged.
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    try {
                        // The path comes from the last getImagePath call; it is restored after
                        // recreation.
                        PhotoItem item = new PhotoItem(choicePicturePath);
                        // The new shot is marked selected and appended, then previewed at the last
                        // index; for example, with 4 selected the preview opens at index 3.
                        item.setSelected(true);
                        selected.add(item);
                        //显示到最后一张
                        priviewPhoto(selected, selected.size() - 1);
                    } catch (Exception e) {
                        LogUtils.defaultLog(e);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        //隐藏相册显示
        if (!hideAlbum()) {
            // Back first closes an open album dialog, and only then leaves the screen.
            super.onBackPressed();
        }
    }

    @Override
    public void onCallBack(int requestCode) {
        switch (requestCode) {
            // Request code 3 is the camera-permission callback; the camera opens only if the
            // permission is now granted.
            case 3:
                if (PermissionUtils.hasCameraPermission()) {
                    jumpToCamera();
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.text_view_top_left_down:
                //预览
                priviewPhoto(selected, 0);
                break;
            case R.id.text_view_top_right_down:
                clickDownButton();
                break;
            // The R.id.hd view toggles the album list.
            case R.id.hd:
                showOrHideAlbum();
                break;
            default:
                // Any other id falls through to the base activity's handling.
                super.onClick(view);
        }
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        // A fresh start reads only the limit; after recreation, both the limit and the pending
        // capture path come back from the Bundle.
        if (savedInstanceState == null) {
            canChoicePictureCount = getIntent().getIntExtra(PhotoSelectorActivity.KEY_CHOIDE_PHOTO_COUNT, 0);
        } else {
            canChoicePictureCount = savedInstanceState.getInt(KEY_CHOIDE_PHOTO_COUNT);
            choicePicturePath = savedInstanceState.getString(KEY_CHOICE_PICTURE_PATH, "");
        }
        // RECCENT_PHOTO is set to the same string as the title set just below, so the first
        // updateBaseView loads recent photos.
        RECCENT_PHOTO = getResources().getString(R.string.text_all_picture);
        addCenterView(R.layout.activity_photo_selector, PhotoSelectorActivity.class);
        setTitleString(R.string.text_all_picture);
        setTopLeftView(R.drawable.image_photo_arrow);
        changeRightViewWidth();

        //更新确认按钮的默认状态
        setTopRightViewText(getStringMethod(R.string.text_photo_preview));
        // Sets the initial disabled state, since nothing is selected yet.
        updateTheSureButtonView();
        textViewSure.setOnClickListener(this);
        textViewPreview.setOnClickListener(this);

        // The loader starts before the grid adapter exists, and the permission listener is
        // registered last.
        initPhotoDomain();
        initGridView();
        setOnPermissionListener(this);
    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // Only the limit and the capture path survive recreation; the current selection is not saved.
        outState.putInt(KEY_CHOIDE_PHOTO_COUNT, canChoicePictureCount);
        // Without this path, a capture finishing after recreation would produce an item with an
        // empty path.
        outState.putString(KEY_CHOICE_PICTURE_PATH, choicePicturePath);
    }

    /**
     * 重新选择
     */
    protected void reset() {
        // 重置选择照片列表
        selected.clear();
        // The buttons are refreshed after clearing so that they show the disabled state and a
        // count of 0.
        updateTheSureButtonView();
    }

    /**
     * @描述：最近照片回调接口
     */
    public interface OnLocalReccentListener {
        /**
         * Callback that delivers loaded photos; reccentListener implements it and is used for both
         * recent and album loads.
         */
        void onPhotoLoaded(List<PhotoItem> photolist);
    }

    /**
     * @描述：本地相册回调接口
     */
    public interface OnLocalAlbumListener {
        /**
         * Callback that delivers the list of local albums.
         */
        void onAlbumLoaded(List<AlbumItem> albumlist);
    }
}
