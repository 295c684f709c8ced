/*
 * Forwards each page request, with its page index, to the comment screen's common-comments fetch.
 * This is how paged loading reaches the activity.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.project.ProjectCommentActivity;

public class CommentPageListener implements PageLoadListener {

    final ProjectCommentActivity activity;

    public CommentPageListener(ProjectCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int pageIndex) {
        activity.getCommonComments(pageIndex);
    }
}
