/*
 * Opens the web-view page for a type-4 message row, reading title and url from the
 * MessageExtendData stored under "extend" in the row map captured at bind time.
 */
package unnamed;

import android.view.View;

import com.torvonor.yunju.http.response.MessageListRespBean;

import java.util.Map;

class MessageWebClickListener implements View.OnClickListener {

    final MessageDetailsItemBinder owner;
    final Map rowData;

    MessageWebClickListener(MessageDetailsItemBinder owner, Map rowData) {
        this.owner = owner;
        this.rowData = rowData;
    }

    @Override
    public void onClick(View v) {
        MessageListRespBean.MessageExtendData mExtendData = (MessageListRespBean.MessageExtendData)this.rowData.get("extend");
        this.owner.activity.jumpToTorvonorWebViewPager(mExtendData.title, mExtendData.url);
    }
}
