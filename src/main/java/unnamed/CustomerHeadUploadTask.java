/*
 * Reads the image at the given path into bytes and wraps them as one upload entry under the field
 * name "file", named after the file. It then posts the list to the UI thread inside a
 * CustomerHeadUploadRunnable, which performs the upload call.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.details.CustomerDetailsActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * CustomerHeadUploadTask.java
 * 头像选择后处理和网络上传
 */

public class CustomerHeadUploadTask implements Runnable {

    final CustomerDetailsActivity activity;
    final String imagePath;

    public CustomerHeadUploadTask(CustomerDetailsActivity activity, String imagePath) {
        this.activity = activity;
        this.imagePath = imagePath;
    }
    @Override
    public void run() {
        final ArrayList parts = new ArrayList();
        parts.add(new UploadFile("file", ImageFileUtils.getImageBytes(imagePath),
                new File(imagePath).getName()));
        activity.runOnUiThread(new CustomerHeadUploadRunnable(this, parts));
    }

}
