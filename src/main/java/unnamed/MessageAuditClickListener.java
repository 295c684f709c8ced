/*
 * Click handler for the action area of type-1 message rows. An "auditType" of 9 opens the appeal
 * page for the row's "auditId", and any other value opens the project details page with both
 * "auditId" and "adId".
 */
package unnamed;

import android.view.View;

import java.util.Map;

class MessageAuditClickListener implements View.OnClickListener {

    final MessageDetailsItemBinder owner;
    final Map rowData;

    MessageAuditClickListener(MessageDetailsItemBinder owner, Map rowData) {
        this.owner = owner;
        this.rowData = rowData;
    }

    @Override
    public void onClick(View v) {
        int auditType = FormatUtils.getInt(rowData.get("auditType"));
        switch(auditType) {
            case 9:
                this.owner.activity.jumpToCustomerAppealPager(FormatUtils.getString(this.rowData.get("auditId")));
                break;
            default:
                this.owner.activity.jumpToTorvonorProjectDetailsPager(FormatUtils.getString(this.rowData.get("auditId")), FormatUtils.getString(this.rowData.get("adId")));
        }
    }
}
