/*
 * Offers two choices, taking a picture or picking from the album, and turns the result into an
 * image file path for the listener. The camera path checks camera permission first; without it, it
 * requests permission and resumes in onCallBack. The camera writes to a fresh timestamped file,
 * and the album result is turned into a file path. When isCropPhoto is set, either result goes
 * through a crop intent, and the returned bitmap is saved to a new path. choicePicturePath is the
 * state shared across these steps, and every step finishes in onActivityResult, keyed by the
 * request codes.
 */
package com.torvonor.yunju.controller.dialog;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import java.io.File;

import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.UnifiedFileUtils;

import unnamed.DialogUtils;
import unnamed.ImageFileUtils;
import unnamed.PermissionUtils;

/**
 * 选择照片
 */
public class ChoicePhotoDialog extends MultiSelectDialog implements TorvonorBaseActivity.OnPermissionListener, MultiSelectDialog.OnItemClickListener {
    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult.
     */
    public static final int TAG_CROP_CODE = 10, TAG_PHOTO_CODE = 11,TAG_CAMERA_CODE=12;
    private boolean isCropPhoto;
    /**
     * Stays empty until getImagePath or the album path resolution sets it. A listener or getter
     * reading it earlier gets the empty string.
     */
    private String choicePicturePath = "";

    private ChoicePhotoDialog.OnGetPhotoBitmapListener onGetPhotoBitmapListener;
    private ChoicePhotoDialog.OnChoicePhotoItemListener onChoicePhotoItemListener;

    private static final String IMAGE_TYPE = "image/*";
    private static final int ITEM_0 = 0, ITEM_1 = 1;


    public ChoicePhotoDialog(TorvonorBaseActivity activity, boolean isCropPhoto) {
        super(activity);
        this.isCropPhoto = isCropPhoto;
        // Registering on the activity routes permission results to onCallBack.
        getBaseActivity().setOnPermissionListener(this);
        setOnItemClickListener(this);
        // The order of the added items fixes their positions: 0 is the camera (ITEM_0) and 1 is
        // the album (ITEM_1).
        addItem(getStringMethod(R.string.photo_take_picture), getStringMethod(R.string.photo_from_album));
    }

    @Override
    public void onItemClick(View parentView, View itemView, int position) {
        switch (position) {
            case ITEM_0:
                dismiss();
                // With permission already granted the camera opens at once. Otherwise the request
                // is made and the flow continues in onCallBack.
                if (PermissionUtils.hasCameraPermission())
                    jumpToCamera();
                else
                    PermissionUtils.requestCameraPermission(getBaseActivity());

                break;
            case ITEM_1:
                dismiss();
                jumpToPhoto();
                break;
        }
    }

    @Override
    public void onCallBack(int permissionFlag) {
        switch (permissionFlag){
            case 3: // 相机权限
                // Permission is checked again because the user may have refused. On refusal
                // nothing happens and no callback is made.
                if (PermissionUtils.hasCameraPermission())
                    jumpToCamera();
                
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any exception while handling a result is logged and swallowed, so the listener is simply
        // not called.
        try {
            switch (requestCode) {
                case TAG_CAMERA_CODE:
                    if (resultCode == Activity.RESULT_OK)
                        if (isCropPhoto)
                            jumpToCropPhotoPager(Uri.fromFile(new File(choicePicturePath)));
                        else
                            callBack();
                    break;
                case TAG_PHOTO_CODE:
                    if (resultCode == Activity.RESULT_OK)
                        if (isCropPhoto)
                            jumpToCropPhotoPager(data.getData());
                        else {
                            // Without cropping, the album's content Uri is converted to a file
                            // path so that the listener always receives a path.
                            choicePicturePath = ImageFileUtils.getPathFromUri(data.getData(), getBaseActivity());
                            callBack();
                        }
                    break;
                case TAG_CROP_CODE:
                    if (resultCode == Activity.RESULT_OK) {
                        // Crop was asked for return-data, so the bitmap comes back in the data
                        // extra. It is written to the fresh path that jumpToCrop stored in
                        // choicePicturePath.
                        Bitmap photoBitmap = data.getParcelableExtra("data");//获取返回的图片
                        ImageFileUtils.saveBitmapToFile(photoBitmap, choicePicturePath);
                        callBack();
                    }
                    break;
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    private String getImagePath() {
        // Overwrites choicePicturePath as a side effect. With a timestamp of 1000 the name is
        // show_1000.png under the image directory, so each call yields a new file.
        choicePicturePath = UnifiedFileUtils.getImagePath() + "/show_" + System.currentTimeMillis() + ".png";
        return choicePicturePath;
    }

    /**
     * 跳转到相机
     */
    private void jumpToCamera() {
        try {
            // The capture is started only when external storage is mounted. Otherwise a toast is
            // shown and no result will arrive.
            if (UnifiedFileUtils.hasSDCardMounted()) {
                int intVideoQuality = 0;//1质量高 0质量低
                Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Calling getImagePath here also records the target path that onActivityResult
                // later uses.
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getImagePath())));
                cameraIntent.putExtra("android.intent.extra.videoQuality", intVideoQuality);
                getBaseActivity().startActivityForResult(cameraIntent, TAG_CAMERA_CODE);
            } else {
                DialogUtils.showToast(getBaseActivity(), 0, getStringMethod(R.string.photo_no_sdcard));
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    /**
     * 跳转到系统图片
     */
    private void jumpToPhoto() {
        // A registered item listener replaces the system picker completely. In that case no
        // TAG_PHOTO_CODE result is started by this class.
        if (onChoicePhotoItemListener != null)
            onChoicePhotoItemListener.onChoiceClick();
        else {
            Intent localIntent = new Intent(Intent.ACTION_PICK);
            localIntent.setType(IMAGE_TYPE);
            getBaseActivity().startActivityForResult(localIntent, TAG_PHOTO_CODE);
        }
    }

    /**
     * 跳转到裁剪界面
     */
    private void jumpToCropPhotoPager(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, IMAGE_TYPE);
        // The crop result returns under TAG_CROP_CODE, whichever source (camera or album) supplied
        // the Uri.
        getBaseActivity().startActivityForResult(jumpToCrop(intent), TAG_CROP_CODE);
    }

    /**
     * Requests a square crop (aspect 1:1) scaled to 300 by 300. The output is JPEG, and the bitmap
     * is also returned in the result data.
     */
    private Intent jumpToCrop(Intent intent) {
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("scale", true);
        // getImagePath replaces choicePicturePath here, so the cropped file gets its own name
        // rather than the camera file's.
        intent.putExtra("output", Uri.fromFile(new File(getImagePath())));
        intent.putExtra("return-data", true);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        return intent;
    }

    /**
     * 直接返回图片给外界
     */
    private void callBack() {
        // With no listener set, the final path can still be read through getChoicePicturePath.
        if (onGetPhotoBitmapListener != null)
            onGetPhotoBitmapListener.onResultSure(choicePicturePath);
    }

    /**
     * 直接显示相片选择DialogPager
     */
    public void directShowPhoto() {
        // Skips the two-item list and goes straight to the album, or to the custom item listener
        // if one is set.
        jumpToPhoto();
    }

    @Override
    public String getPageName() {
        return "相册相机选择";
    }

    /**
     * 设置相片选择事件的监听
     */
    public void setOnChoicePhotoItemListener(ChoicePhotoDialog.OnChoicePhotoItemListener onChoicePhotoItemListener) {
        this.onChoicePhotoItemListener = onChoicePhotoItemListener;
    }

    /**
     * 设置相片监听
     */
    public void setOnGetPhotoBitmapListener(ChoicePhotoDialog.OnGetPhotoBitmapListener onGetPhotoBitmapListener) {
        this.onGetPhotoBitmapListener = onGetPhotoBitmapListener;
    }

    /**
     * 获取最终相片路径
     *
     * @return 相片路径
     */
    public String getChoicePicturePath() {
        return choicePicturePath;
    }

    /**
     * 选择相片监听
     */
    public interface OnGetPhotoBitmapListener {
        void onResultSure(String strPhotoPath);
    }

    /**
     * 选择相片事件监听
     */
    public interface OnChoicePhotoItemListener {
        void onChoiceClick();
    }
}
