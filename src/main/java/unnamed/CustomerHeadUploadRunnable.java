/*
 * Posted to the UI thread by CustomerHeadUploadTask once the upload parts are built. It sends them
 * through ApiRequests.uploadHeadImage with the constant 2, using the owning task's activity.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 上传网络
 */
class CustomerHeadUploadRunnable implements Runnable {
    
    final CustomerHeadUploadTask task;
    final ArrayList parts;
    
    CustomerHeadUploadRunnable(CustomerHeadUploadTask task, ArrayList parts) {
        this.task = task;
        this.parts = parts;
    }

    @Override
    public void run() {
        // 上传头像
        ApiRequests.uploadHeadImage(task.activity.getBaseActivity(), 2, parts);
    }
    
}
