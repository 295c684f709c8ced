/*
 * Paging callback that forwards each requested page number to the red packet fragment's list
 * request.
 */
package unnamed;

import com.torvonor.yunju.controller.fragment.RedPackageFragment;

public class RedPackageLoadListener implements PageLoadListener {
    final RedPackageFragment fragment;

    public RedPackageLoadListener(RedPackageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageLoad(int CurrentPage) {
        // 获取红包列表
        fragment.getRedPackageList(CurrentPage);
    }
}
