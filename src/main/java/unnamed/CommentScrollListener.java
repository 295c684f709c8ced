/*
 * Shows the comment screen's top image whenever the list is scrolled off its first row, and hides
 * it while row 0 is the first visible item.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.torvonor.yunju.controller.activity.project.ProjectCommentActivity;

public class CommentScrollListener implements AbsListView.OnScrollListener {

    final ProjectCommentActivity activity;

    public CommentScrollListener(ProjectCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Only firstVisibleItem is checked. The image appears as soon as it becomes 1 or more and
        // disappears when it returns to 0. Because onScroll fires often, visibility is set only
        // when it actually changes.
        if (firstVisibleItem == 0) {
            if (activity.imageViewTop.getVisibility() != View.GONE) {
                activity.imageViewTop.setVisibility(View.GONE);
            }
        } else {
            if (activity.imageViewTop.getVisibility() != View.VISIBLE) {
                activity.imageViewTop.setVisibility(View.VISIBLE);
            }
        }
    }
}
