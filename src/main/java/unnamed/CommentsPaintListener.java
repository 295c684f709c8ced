/*
 * Colors linked text spans in the comments view with base_blue. The view callback is empty, so
 * tapping a styled link does nothing here.
 */
package unnamed;

import android.graphics.Paint;
import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.view.PraisesCommentsView;

public class CommentsPaintListener implements SpanStyler {

	final PraisesCommentsView commentsView;

	public CommentsPaintListener(PraisesCommentsView commentsView) {
		this.commentsView = commentsView;
	}

	@Override
	public void applyPaint(Paint paint) {
		paint.setColor(ResourceUtils.getColor2(R.color.base_blue));
	}

	@Override
	public void applyToView(View widget, String linkText) {
	}
}
