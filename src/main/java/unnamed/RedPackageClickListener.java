/*
 * Click handler for a red packet row's action icon. It records the chosen row on the fragment,
 * then either requests the claim status or opens the enterprise red packet list, depending on the
 * row's status value.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class RedPackageClickListener implements View.OnClickListener {
    final RedPackageAdapterListener parent;
    final Map data;
    final Object value;

    RedPackageClickListener(RedPackageAdapterListener parent, Map data, Object value) {
        this.parent = parent;
        this.data = data;
        this.value = value;
    }

    @Override
    public void onClick(View v) {
        // The row is stored before branching, so it is set on both paths.
        parent.fragment.recordChoiceMap = data;

        // Only status 3 requests the claim status using the row's "id"; every other value opens
        // the list.
        switch (FormatUtils.getInt(value)) {
            case 3:// 开始领取
                parent.fragment.getRedpackageStatus(FormatUtils.getString(data.get("id")));// 领取状态
                break;
            default:// 查看列表
                parent.fragment.jumpToEnterpriseRedPackagePager();
                break;
        }
    }
}
