package unnamed;

import com.torvonor.yunju.controller.activity.redpackage.ProjectRedPackageActivity;

/**
 * 红包详情页分页：订阅模式（3）取订阅列表，详情与领取模式（2、5）取抢红包列表
 */
public class PageLoadCallback implements PageLoadListener {
    final ProjectRedPackageActivity activity;

    public PageLoadCallback(ProjectRedPackageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int page) {
        switch (activity.redPackageStatus) {
            case 3:
                activity.getFocusRedPackageCustomerList(page);
                break;
            case 2:
            case 5:
                activity.getGrabRedPackageCustomerList(page);
                break;
        }
    }
}
