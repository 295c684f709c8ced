package unnamed;

import com.torvonor.yunju.http.request.ShareCallBackBean;

import java.util.ArrayList;

/**
 * Posted to the UI thread by ShareUploadTask once the photo has been read. It starts the ad image
 * upload with the prepared bean and file list, passing the fixed value 8.
 */
class ShareUploadPostTask implements Runnable {

    final ShareUploadTask task;
    final ShareCallBackBean bean;
    final ArrayList files;

    ShareUploadPostTask(ShareUploadTask task, ShareCallBackBean bean, ArrayList files) {
        this.task = task;
        this.bean = bean;
        this.files = files;
    }

    @Override
    public void run() {
        ApiRequests.uploadAdImages(task.activity.getBaseActivity(), 8, bean, files);
    }
}
