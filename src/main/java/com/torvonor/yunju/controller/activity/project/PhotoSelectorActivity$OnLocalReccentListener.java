package com.torvonor.yunju.controller.activity.project;

import java.util.List;

import unnamed.PhotoItem;

/**
 * @描述：最近照片回调接口
 */
public interface PhotoSelectorActivity$OnLocalReccentListener {
    /**
     * Called with the photos loaded for the recent view or an album.
     */
    void onPhotoLoaded(List<PhotoItem> photolist);
}
