package unnamed;

import com.torvonor.yunju.controller.activity.redpackage.RedPackageRankActivity;

/**
 * 加载某一榜单的一页；position 决定填充哪一个榜单
 */
public class RankPageRequester implements PageLoadListener {
    final RedPackageRankActivity activity;
    final int position;

    public RankPageRequester(RedPackageRankActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onPageLoad(int page) {
        activity.getCustomerTask(position, page);
    }
}
