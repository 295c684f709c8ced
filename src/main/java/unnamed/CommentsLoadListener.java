/*
 * Turns each paging request into PraisesCommentsView.getCommentList and passes the page number
 * through unchanged.
 */
package unnamed;

import com.torvonor.yunju.view.PraisesCommentsView;

// 加载评论列表
public class CommentsLoadListener implements PageLoadListener {

	final PraisesCommentsView commentsView;

	public CommentsLoadListener(PraisesCommentsView commentsView) {
		this.commentsView = commentsView;
	}

	@Override
	public void onPageLoad(int pageNum) {
		commentsView.getCommentList(pageNum);
	}
}
