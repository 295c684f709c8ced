package unnamed;

import android.view.View;

import com.torvonor.yunju.R;
import com.torvonor.yunju.http.response.CommonFocusListRespBean.UserInfo;
import com.torvonor.yunju.view.PraisesCommentsView;

import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * Loads the user's head icon into the view with id R.id.imageViewAvatar; the item must be a UserInfo, or the
 * cast throws.
 */
public class CommentsAvatarListener implements AdapterPeculiarListener {

	final PraisesCommentsView commentsView;

	public CommentsAvatarListener(PraisesCommentsView commentsView) {
		this.commentsView = commentsView;
	}

	@Override
	public boolean peculiarView(View view, Object item, View convertView,
			Map<String, Object> map, int position) {
		switch (view.getId()) {
		case R.id.imageViewAvatar:
			UserInfo userInfo = (UserInfo) item;
			AppNavigator.loadImage(userInfo.headIconUrl, view);
			break;
		}
		// Returning false leaves every view, the icon included, to the adapter's normal binding as
		// well.
		return false;
	}
}
