/*
 * Receives the panel's loaded praise and comment results for the project details screen. The
 * praise row count is stored as likeCount before initThePraiseView runs. The comment row count is
 * shown as text in the comment counter.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;
import com.torvonor.yunju.http.response.CommonCommentsRespBean;
import com.torvonor.yunju.http.response.CommonFocusListRespBean;
import com.torvonor.yunju.view.PraisesCommentsView;

public class ProjectLoadingListener implements PraisesCommentsView.OnLoadingSuccessListener {

    final TorvonorProjectDetailsActivity activity;

    public ProjectLoadingListener(TorvonorProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingPraiseSuccess(CommonFocusListRespBean respBean) {
        activity.likeCount = respBean.rowCount;
        activity.initThePraiseView();
    }

    @Override
    public void onLoadingCommentSuccess(CommonCommentsRespBean respBean) {
        // Concatenating with an empty string turns the count into text before it is set on the
        // view.
        activity.textViewComment.setText("" + respBean.rowCount);
    }
}
