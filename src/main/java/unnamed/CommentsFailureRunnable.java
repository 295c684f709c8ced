/*
 * Carries a failed request's code, status code and message. When run, it passes them to
 * PraisesCommentsView.onHttpFailedUI and then hides the activity's progress indicator.
 */
package unnamed;

import com.torvonor.yunju.view.PraisesCommentsView;

// 网络请求失败
public class CommentsFailureRunnable implements Runnable {

	final PraisesCommentsView commentsView;
	final int code;
	final int statusCode;
	final String message;

	public CommentsFailureRunnable(PraisesCommentsView commentsView, int code,
			int statusCode, String message) {
		this.commentsView = commentsView;
		this.code = code;
		this.statusCode = statusCode;
		this.message = message;
	}

	@Override
	public void run() {
		commentsView.onHttpFailedUI(code, statusCode, message);
		// The indicator is hidden only after onHttpFailedUI returns.
		commentsView.getBaseActivity().hideProgress();
	}
}
