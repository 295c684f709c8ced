package unnamed;

import android.text.TextUtils;

import com.torvonor.yunju.controller.activity.project.WriteCommentActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 线程，提交评论: encodes the picked images off the UI thread, then posts the comment (a reply
 * when the mode carries a pid). The answer arrives under request code 0, the activity's
 * TAG_POST_COMMENT_PROJECT_CODE.
 */
public class PostAdvertisementCommentRunnable implements Runnable {

    final WriteCommentActivity activity;
    final String comment;

    public PostAdvertisementCommentRunnable(WriteCommentActivity activity, String comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public void run() {
        ArrayList<String> imgBase64List = new ArrayList<String>();
        for (Map<String, Object> map : activity.data) {
            String imgPath = FormatUtils.getString(map.get("path"));
            // The add item has no path and adds no image.
            if (!TextUtils.isEmpty(imgPath)) {
                imgBase64List.add(ImageFileUtils.encodeImageDefault(imgPath));
            }
        }
        SocialActionRequests.requestComment(activity, activity.busType, activity.projectCommentMode.adId, comment,
                activity.projectCommentMode.pid, imgBase64List, 0);
    }
}
