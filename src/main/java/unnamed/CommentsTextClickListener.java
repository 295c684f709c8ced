/*
 * Forwards a text click to onClickTextView on the PraisesCommentsView's onClickButtonListener.
 * While that listener is null, the click is dropped.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.view.PraisesCommentsView;

public class CommentsTextClickListener implements View.OnClickListener {

	final PraisesCommentsView commentsView;

	public CommentsTextClickListener(PraisesCommentsView commentsView) {
		this.commentsView = commentsView;
	}

	@Override
	public void onClick(View v) {
		if (commentsView.onClickButtonListener != null)
			commentsView.onClickButtonListener.onClickTextView(v);
	}
}
