/*
 * Click handler on a merchant logo that opens the enterprise introduction page for the company
 * named by the row's "companyid" entry.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class EnterpriseClickListener implements View.OnClickListener {
    final RedPackageAdapterListener parent;
    final Map data;

    EnterpriseClickListener(RedPackageAdapterListener parent, Map data) {
        this.parent = parent;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        parent.fragment.jumpToEnterpriseIntroducePager(FormatUtils.getString(data.get("companyid")));
    }
}
