/*
 * Passes its int argument unchanged to the activity's getMessageList, so each page request of the
 * message-details list is fetched by the activity.
 */
package unnamed;

import com.torvonor.yunju.controller.activity.customer.message.CustomerMessageDetailsActivity;

/**
 * 消息详情分页加载器
 */
public class MessageDetailsPageLoader implements PageLoadListener {
    final CustomerMessageDetailsActivity activity;

    public MessageDetailsPageLoader(CustomerMessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageLoad(int i) {
        this.activity.getMessageList(i);
    }
}
