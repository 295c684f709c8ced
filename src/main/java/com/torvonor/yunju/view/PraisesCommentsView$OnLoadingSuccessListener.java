package com.torvonor.yunju.view;

import com.torvonor.yunju.http.response.CommonCommentsRespBean;
import com.torvonor.yunju.http.response.CommonFocusListRespBean;

/**
 * Called after a praise or comment response has been applied to the views, with the parsed
 * response.
 */
public interface PraisesCommentsView$OnLoadingSuccessListener {

    public void onLoadingCommentSuccess(CommonCommentsRespBean commonCommentsRespBean);

    public void onLoadingPraiseSuccess(CommonFocusListRespBean commonFocusListRespBean);

}
