/*
 * Forwards a button click to the PraisesCommentsView's onClickButtonListener.onClickButton.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.view.PraisesCommentsView;

public class CommentsButtonClickListener implements View.OnClickListener {

	final PraisesCommentsView commentsView;

	public CommentsButtonClickListener(PraisesCommentsView commentsView) {
		this.commentsView = commentsView;
	}

	@Override
	public void onClick(View v) {
		// The field is read at click time, so a listener set later still gets clicks; while it is
		// null the click is dropped.
		if (commentsView.onClickButtonListener != null)
			commentsView.onClickButtonListener.onClickButton(v);
	}
}
