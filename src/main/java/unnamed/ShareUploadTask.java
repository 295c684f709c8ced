/*
 * Prepares the share-photo upload. It tags a ShareCallBackBean with the current project's id and
 * reads the image bytes at the given path. The bytes are wrapped as one file part named "file",
 * under the file's own name. The upload itself is posted to the UI thread.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;
import com.torvonor.yunju.http.request.ShareCallBackBean;

import java.io.File;
import java.util.ArrayList;

public class ShareUploadTask implements Runnable {

    final TorvonorProjectDetailsActivity activity;
    final String photoPath;

    public ShareUploadTask(TorvonorProjectDetailsActivity activity, String photoPath) {
        this.activity = activity;
        this.photoPath = photoPath;
    }

    @Override
    public void run() {
        ShareCallBackBean shareCallBackBean = new ShareCallBackBean();
        shareCallBackBean.id = activity.projectData.id;
        ArrayList<UploadFile> files = new ArrayList<>();
        UploadFile uploadFile = new UploadFile("file", ImageFileUtils.getImageBytes(photoPath), new File(photoPath)
                .getName());
        files.add(uploadFile);
        // Only the upload call is moved to the UI thread. The file read above runs on whichever
        // thread calls run.
        activity.runOnUiThread(new ShareUploadPostTask(this, shareCallBackBean, files));
    }
}
