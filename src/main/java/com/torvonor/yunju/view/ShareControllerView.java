/*
 * Keeps one shared controller per ShareDialog and fills that dialog with share data before showing
 * it. The first share call fixes the data, so later calls show the dialog again with the same
 * title, content and links. Passing a different dialog to create starts a fresh controller with no
 * data.
 */
package com.torvonor.yunju.view;

import android.text.TextUtils;

import com.torvonor.yunju.controller.dialog.ShareDialog;

public class ShareControllerView {
    private static ShareControllerView instance;
    private ShareControllerView.ShareMode shareMode;
    private ShareDialog shareDialog;

    private ShareControllerView() {

    }

    public static ShareControllerView create(ShareDialog shareDialog) {
        if (instance == null || instance.shareDialog != shareDialog) {
            instance = new ShareControllerView();
            instance.shareDialog = shareDialog;
        }
        return instance;
    }

    public ShareControllerView share(String title, String content, String previewUrl, String url) {
        if (shareMode == null) {
            shareMode = new ShareControllerView.ShareMode();
            shareMode.previewUrl = previewUrl;
            // A title over 20 characters keeps its first 20 plus "...", so a 25-character title
            // becomes 23 characters. Content is cut the same way at 30 characters, and empty text
            // becomes "...".
            if (!TextUtils.isEmpty(title) && title.length() > 20) {
                title = title.substring(0, 20) + "...";
            }
            if (!TextUtils.isEmpty(content) && content.length() > 30) {
                content = content.substring(0, 30) + "...";
            }
            shareMode.title = TextUtils.isEmpty(title) ? "..." : title;
            shareMode.content = TextUtils.isEmpty(content) ? "..." : content;
            shareMode.url = url;
        }
        shareDialog.updataShareData(shareMode.url, shareMode.title, shareMode.content, 1, shareMode.previewUrl).show();
        return ShareControllerView.this;
    }

    public static class ShareMode {
        String url = "", title = "", content = "", previewUrl = "";
    }
}
