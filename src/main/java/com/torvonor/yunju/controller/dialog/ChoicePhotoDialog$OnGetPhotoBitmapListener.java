package com.torvonor.yunju.controller.dialog;

/**
 * 选择相片监听
 */
public interface ChoicePhotoDialog$OnGetPhotoBitmapListener {
    /**
     * Receives the local file path of the chosen or cropped photo.
     */
    void onResultSure(String strPhotoPath);
}
