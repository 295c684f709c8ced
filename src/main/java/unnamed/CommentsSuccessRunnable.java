/*
 * Holds a successful request's code and message. When run, it hands them to
 * PraisesCommentsView.onHttpSuccessUI and then hides the activity's progress indicator.
 */
package unnamed;

import com.torvonor.yunju.view.PraisesCommentsView;

// 网络请求成功
public class CommentsSuccessRunnable implements Runnable {

	final PraisesCommentsView commentsView;
	final int code;
	final String message;

	public CommentsSuccessRunnable(PraisesCommentsView commentsView, int code,
			String message) {
		this.commentsView = commentsView;
		this.code = code;
		this.message = message;
	}

	@Override
	public void run() {
		commentsView.onHttpSuccessUI(code, message);
		commentsView.getBaseActivity().hideProgress();
	}

}
