/*
 * Builds the parameter bundle for a QQ or Qzone share from a PayloadBean and submits it. It uses
 * the Tencent instance, activity and share listener held by TencentManager. share picks the target
 * by isZone. Both senders return quietly on a null payload and log any exception raised while
 * building or sending.
 */
package unnamed;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;

import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.UnifiedFileUtils;

/**
 * QQ、QQ空间分享
 */
public class QqShareHelper {

    public static void shareToQQ2(TencentManager parent, PayloadBean event) {
        if (event == null) {
            return;
        }

        try {
            final Bundle params = new Bundle();
            // The payload fields are remapped: subtitle becomes the title, content the summary,
            // title the target link and remark the image URL.
            params.putInt("req_type", 1);
            params.putString("title", event.subtitle);
            params.putString("summary", event.content);
            params.putString("targetUrl", event.title);
            params.putString("imageUrl", event.remark);
            params.putString("appName", UnifiedFileUtils.getAppName());
            params.putInt("cflag", 2);

            // The Tencent instance, activity and listener all come from the manager, so
            // TencentManager.share must have initialised them first. A null Tencent instance here
            // ends in an exception that the catch only logs.
            parent.getTencent().shareToQQ(parent.getActivity(), params, parent.getListener());
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    /**
     * isZone true sends to Qzone, false to a QQ chat. The null-payload check happens inside each
     * sender.
     */
    public static void share(TencentManager parent, PayloadBean event, boolean isZone) {

        if (isZone) {
            QqShareHelper.shareToQzone2(parent, event);
        } else {
            QqShareHelper.shareToQQ2(parent, event);
        }
    }

    public static void shareToQzone2(TencentManager parent, PayloadBean event) {
        if (event == null) {
            return;
        }
        try {
            // Qzone takes a list of image URLs. An empty or null remark leaves the list empty
            // instead of adding a blank entry.
            ArrayList<String> imgPath = new ArrayList<String>();
            if (!TextUtils.isEmpty(event.remark)) {
                imgPath.add(event.remark);
            }
            Bundle params = new Bundle();
            params.putInt("req_type", 1);
            params.putString("title", event.subtitle);
            params.putString("summary", event.content);
            params.putString("targetUrl", event.title);
            params.putStringArrayList("imageUrl", imgPath);

            parent.getTencent().shareToQzone(parent.getActivity(), params, parent.getListener());
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }
}
