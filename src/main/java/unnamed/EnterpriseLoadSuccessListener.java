package unnamed;

import com.torvonor.yunju.controller.activity.redpackage.EnterpriseRedPackageActivity;
import com.torvonor.yunju.http.response.CommonCommentsRespBean;
import com.torvonor.yunju.http.response.CommonFocusListRespBean;
import com.torvonor.yunju.view.PraisesCommentsView;

/**
 * 企业红包页：点赞数与评论数加载后更新顶部计数
 */
public class EnterpriseLoadSuccessListener implements PraisesCommentsView.OnLoadingSuccessListener {

    final EnterpriseRedPackageActivity activity;

    public EnterpriseLoadSuccessListener(EnterpriseRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadingPraiseSuccess(CommonFocusListRespBean respBean) {
        activity.initThePraiseView(respBean.rowCount + "");
    }

    @Override
    public void onLoadingCommentSuccess(CommonCommentsRespBean respBean) {
        activity.textViewComment.setText("" + respBean.rowCount);
    }
}
