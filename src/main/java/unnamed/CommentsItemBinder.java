/*
 * Binds one comment list cell by view id. The time text gets the formatted item, and the avatar
 * image is loaded from the item. Views with other ids are left untouched.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.view.PraisesCommentsView;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class CommentsItemBinder implements AdapterPeculiarListener {

	final PraisesCommentsView commentsView;

	public CommentsItemBinder(PraisesCommentsView commentsView) {
		this.commentsView = commentsView;
	}

	@Override
	public boolean peculiarView(View view, Object item, View convertView,
			Map<String, Object> map, int position) {
		switch (view.getId()) {
		case R.id.textViewCommentTime:
			TextView tv = (TextView) view;
			// The pattern gives month-day, two spaces, then 24-hour time, e.g. 03-07  14:05.
			String timeString = FormatUtils.formatTime(item, "MM-dd  HH:mm");
			tv.setText(timeString);
			break;
		case R.id.imageViewCommentAvatar:
			AppNavigator.loadImage(item, view);
			break;
		}
		return false;
	}
}
