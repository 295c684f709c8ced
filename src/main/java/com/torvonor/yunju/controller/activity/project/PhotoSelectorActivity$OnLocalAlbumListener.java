package com.torvonor.yunju.controller.activity.project;

import java.util.List;

import unnamed.AlbumItem;

/**
 * @描述：本地相册回调接口
 */
public interface PhotoSelectorActivity$OnLocalAlbumListener {
    /**
     * Called with the albums found on the device.
     */
    void onAlbumLoaded(List<AlbumItem> albumlist);
}
