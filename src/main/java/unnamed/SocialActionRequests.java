/*
 * Builds request beans for comment lists, follow or like actions and new comments, and sends them
 * through ApiRequests with the caller's callback and request code. Every bean carries the business
 * type and id. The list and follow requests also set a page index, and the follow and comment
 * requests use subclasses of GeneralBaseBean that carry extra fields.
 */
package unnamed;

import com.torvonor.yunju.http.request.CommonCommentBean;
import com.torvonor.yunju.http.request.CommonFocusOrPraiseBean;
import com.torvonor.yunju.http.request.GeneralBaseBean;

import java.util.ArrayList;

public class SocialActionRequests {

    /**获取评论列表*/
    public static final void requestBusinessList(HttpCallback2 httpCallback, String actionType,
                                                 String actionId, int requestCode, int pageNum) {
        GeneralBaseBean data = new GeneralBaseBean();

        // 业务类型
        data.busType = actionType;
        // 业务编号
        data.busId = actionId;
        // 分页数
        data.pageIndex = pageNum;

        // The same ApiRequests call as requestComment, which passes 0 as the last argument where
        // this passes 1.
        ApiRequests.commentCommon(httpCallback, requestCode, data, 1);
    }

    /**关注、取消关注或者点赞*/
    public static final void requestFocusOrPraise(HttpCallback2 httpCallback, String actionType,
                                                  String actionId, String operationType, int type, int requestCode) {
        // Delegates with page index 0.
        requestFocusOrPraise(httpCallback, actionType, actionId, operationType, type, requestCode, 0);
    }

    /**关注、取消关注或者点赞*/
    public static final void requestFocusOrPraise(HttpCallback2 httpCallback, String actionType,
                                                  String actionId, String operationType, int type, int requestCode, int pageNum) {
        // Declared as the base type so the shared fields are set the same way as elsewhere; the
        // cast below reaches isFollow.
        GeneralBaseBean data = new CommonFocusOrPraiseBean();
        // 业务类型
        data.busType = actionType;
        // 业务编号
        data.busId = actionId;
        // 分页数
        data.pageIndex = pageNum;
        // 是否关注
        ((CommonFocusOrPraiseBean) data).isFollow = operationType;

        // type is passed through unchanged from the caller.
        ApiRequests.followCommon(httpCallback, requestCode, data, type);
    }

    /**评论*/
    public static final void requestComment(HttpCallback2 httpCallback, String actionType, String actionId,
                                            String content, String commentId, ArrayList<String> imgBase64List, int requestCode) {
        // Declared as the base type; the casts below reach the comment-only fields content, pid
        // and imgBase64List.
        GeneralBaseBean data = new CommonCommentBean();

        // 业务类型
        data.busType = actionType;
        // 业务编号
        data.busId = actionId;
        // 评论内容
        ((CommonCommentBean) data).content = content;
        // 评论id
        ((CommonCommentBean) data).pid = commentId;

        ((CommonCommentBean) data).imgBase64List = imgBase64List;

        // No page index is assigned on this path, unlike the list and follow requests.
        ApiRequests.commentCommon(httpCallback, requestCode, data, 0);
    }
}
