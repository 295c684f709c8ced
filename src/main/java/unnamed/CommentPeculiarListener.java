/*
 * Binds one field of a comment row in the project comment list at a time, choosing what to do by
 * the id of the view being filled. The fields are avatar, user name with gender icon, floor label,
 * quoted reply, picture grid, time, like count, reply button and divider. The click listeners made
 * here carry the row's data back to ProjectCommentActivity, either for its praise request or to
 * open the comment editor.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.project.ProjectCommentActivity;
import com.torvonor.yunju.controller.adapter.AllShowGridAdapter;
import com.torvonor.yunju.http.response.CommonCommentsRespBean;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

public class CommentPeculiarListener implements AdapterPeculiarListener {
    final ProjectCommentActivity activity;

    public CommentPeculiarListener(ProjectCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object data, View convertView, Map<String, Object> itemData, int position) {
        switch (view.getId()) {
            case R.id.tv_icon: {
                AppNavigator.loadImage(data, view);
            }
            break;
            case R.id.tv_user_name: {
                // gender icon: 1 selects the first drawable, anything else the second
                int genderDrawableId = FormatUtils.getInt(itemData.get("uGender")) == 1 ? R.drawable.icon_pc_male : R.drawable.icon_pc_female;
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(0, 0, genderDrawableId, 0);
                ((TextView) view).setText(FormatUtils.getString(data));
            }
            break;
            // The floor label is one-based: position 0 shows as floor 1 through the comment_floor
            // pattern.
            case R.id.ll_community_comment:
                ((TextView) view).setText(MessageFormat.format(activity.getStringMethod(R.string.comment_floor), position +
                        1));
                break;
            case R.id.tv_community_be_comment: {
                CommonCommentsRespBean.SuperCommentData replyBean = (CommonCommentsRespBean.SuperCommentData) data;
                // A quoted reply is shown only when the quoted comment has a non-empty id;
                // otherwise the view is set to GONE. Each branch changes visibility only when it
                // differs from the current state, so a recycled row never keeps a reply from an
                // earlier item.
                if (!TextUtils.isEmpty(replyBean.id)) {
                    String uName = replyBean.uName;
                    String contenet = replyBean.content;
                    if (view.getVisibility() != View.VISIBLE) {
                        view.setVisibility(View.VISIBLE);
                    }
                    ((TextView) view).setText(uName + "" + contenet);
                } else {
                    if (view.getVisibility() != View.GONE) {
                        view.setVisibility(View.GONE);
                    }
                }
            }
            break;
            // The picture grid is laid out with the width and height values shared from
            // AllShowGridAdapter.
            case R.id.ll_community_comment_bottom: {
                AllShowGridAdapter.updateGridView(activity.getBaseActivity(), view, data, AllShowGridAdapter
                        .pictureWidth, AllShowGridAdapter.pictureHeight);
            }
            break;
            case R.id.tv_date:
                ((TextView) view).setText(FormatUtils.formatTime(data, "yyyy-MM-dd HH:mm"));
                break;
            case R.id.tv_commend_number: {
                // isLike falls back to false when it is missing. The same flag picks the filled or
                // unfilled praise icon and is handed to the click listener.
                boolean isPraise = FormatUtils.toBoolean(itemData.get("isLike"), false);
                ((TextView) view).setText(FormatUtils.getString(data));
                ((TextView) view).setCompoundDrawablesWithIntrinsicBounds(isPraise ? R.drawable.icon_pc_praise
                        : R.drawable.icon_pc_praise_u, 0, 0, 0);
                // A new listener is attached on every bind, so a recycled view always acts on the
                // row it currently shows.
                view.setOnClickListener(new CommentPraiseClickListener(this, itemData, isPraise));
            }
            break;
            case R.id.ll_commend: {
                // The reply button passes this field's value to the comment editor as a string.
                view.setOnClickListener(new WriteCommentClickListener(this, data));
            }
            break;
            // Hides the divider under the last row only. With 5 rows, position 4 gets INVISIBLE
            // and positions 0 to 3 get VISIBLE. INVISIBLE keeps the line's space.
            case R.id.img_view_items_down_line:
                AppNavigator.setVisibilityIfChanged(view, position == activity.hashMapData.size() - 1 ?
                        View.INVISIBLE : View.VISIBLE);
                break;
        }
        return false;
    }
}
