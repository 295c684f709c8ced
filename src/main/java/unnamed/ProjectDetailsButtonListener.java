/*
 * Routes the two clicks of the praise-and-comments panel on the project details screen. The button
 * opens the comment writing page, and the text view opens the project's comment list page.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;
import com.torvonor.yunju.view.PraisesCommentsView;

public class ProjectDetailsButtonListener implements PraisesCommentsView.OnClickButtonListener {

    final TorvonorProjectDetailsActivity activity;

    public ProjectDetailsButtonListener(TorvonorProjectDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickButton(View view) {
        activity.jumpToWriteCommentPager();
    }

    @Override
    public void onClickTextView(View view) {
        activity.jumpToProjectCommentPager();
    }
}
