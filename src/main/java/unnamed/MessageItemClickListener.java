/*
 * Opens a message's details. It first sets the activity's isClickNewItem from the row's "read"
 * value, which defaults to false, then jumps to the details page with the captured itemId read as
 * an int.
 */
package unnamed;

import android.view.View;

import java.util.Map;

class MessageItemClickListener implements View.OnClickListener {

    final MessageListItemViewBinder owner;
    final Map rowData;
    final Object itemId;

    MessageItemClickListener(MessageListItemViewBinder owner, Map rowData, Object itemId) {
        this.owner = owner;
        this.rowData = rowData;
        this.itemId = itemId;
    }

    @Override
    public void onClick(View v) {
        owner.activity.isClickNewItem = FormatUtils.toBoolean(rowData.get("read"), false);
        owner.activity.jumpToCustomerMessageDetailsPager(FormatUtils.getInt(itemId));
    }
}
