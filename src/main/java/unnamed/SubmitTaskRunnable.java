/*
 * Builds the task-publish request in run and then sends it from the UI thread. It copies the task
 * id and text, encodes each picked image to Base64, and posts SubmitTaskUiRunnable through
 * runOnUiThread, which makes the network call.
 */
package unnamed;

import android.text.TextUtils;

import com.torvonor.yunju.controller.activity.task.WriteTaskActivity;
import com.torvonor.yunju.http.request.SubmitPublishTaskBean;

import java.util.Map;

/**
 * <pre>
 *     desc   : 线程，提交任务
 * </pre>
 */
public class SubmitTaskRunnable implements Runnable {

    final WriteTaskActivity activity;
    final String content;

    public SubmitTaskRunnable(WriteTaskActivity activity, String content) {
        this.activity = activity;
        this.content = content;
    }

    @Override
    public void run() {
        // 对象转换
        SubmitPublishTaskBean submitPublishTaskBean = new SubmitPublishTaskBean();
        submitPublishTaskBean.taskId = activity.taskDataMode.taskId;
        submitPublishTaskBean.content = content;
        // 图片编码后加入请求
        for (Map map : activity.data) {
            // Entries whose path is null or empty are skipped. Each remaining path is encoded in
            // the order of the data list.
            String imgPath = FormatUtils.getString(map.get("path"));
            if (!TextUtils.isEmpty(imgPath)) {
                submitPublishTaskBean.imgBase64List.add(ImageFileUtils.encodeImageDefault(imgPath));
            }
        }

        // The request is sent only after every image has been encoded, so the encoding cost falls
        // on this runnable and not on the UI post.
        activity.runOnUiThread(new SubmitTaskUiRunnable(this, submitPublishTaskBean));
    }

}
