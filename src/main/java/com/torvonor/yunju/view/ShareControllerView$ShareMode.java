package com.torvonor.yunju.view;

/**
 * Holds the share data kept for one dialog; fields start empty, not null.
 */
public class ShareControllerView$ShareMode {
    String url = "", title = "", content = "", previewUrl = "";
}
