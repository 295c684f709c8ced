package unnamed;

import android.view.View;

import com.torvonor.yunju.controller.activity.redpackage.EnterpriseRedPackageActivity;
import com.torvonor.yunju.view.PraisesCommentsView;

/**
 * 企业红包页的点赞评论栏：按钮写评论，文字进入评论列表
 */
public class EnterprisePraiseClickListener implements PraisesCommentsView.OnClickButtonListener {

    final EnterpriseRedPackageActivity activity;

    public EnterprisePraiseClickListener(EnterpriseRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickButton(View view) {
        activity.jumpToWriteCommentPager();
    }

    @Override
    public void onClickTextView(View view) {
        activity.jumpToProjectCommentPager();
    }
}
