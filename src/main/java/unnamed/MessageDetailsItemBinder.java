/*
 * Binds each child view of a message-details row. The branching uses the activity's type (1 to 4),
 * which is read from the activity rather than from the row. Type 1 shows an audit action and type
 * 2 only text. Type 3 shows a payments-details block and the tvView0 to tvView7 fields, filled
 * from the row's "extend" data. Type 4 shows a sized image and a link to a web page. Click
 * listeners capture the row map, so MessageAuditClickListener and MessageWebClickListener act on
 * the tapped row. The activity's hashMapData and addPageUtils decide whether the bottom padding
 * shows.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.customer.message.CustomerMessageDetailsActivity;
import com.torvonor.yunju.http.response.MessageListRespBean;
import com.torvonor.yunju.view.PaymentsDetailsView;

import java.text.MessageFormat;
import java.util.Map;

import quabelia.architecture.base.adapter.AdapterPeculiarListener;

/**
 * 消息详情列表项渲染
 */
public class MessageDetailsItemBinder implements AdapterPeculiarListener {
    /**
     * Supplies type, height, hashMapData, addPageUtils, setVisibility and string lookup; both
     * click listeners reach navigation through this field.
     */
    final CustomerMessageDetailsActivity activity;

    public MessageDetailsItemBinder(CustomerMessageDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean peculiarView(View view, Object item, View convertView, Map<String, Object> itemData, int position) {
        int id = view.getId();
        boolean visibility;
        switch(id) {
            case R.id.tv_message_time:
                ((TextView)view).setText(FormatUtils.formatDateTime(item));
                break;
            case R.id.tv_message_introduction:
                // Types 1 and 2 show the introduction and types 3 and 4 hide it; a type outside 1
                // to 4 leaves the view as it was.
                switch(this.activity.type) {
                    case 1:
                    case 2:
                        this.activity.setVisibility(view, 0);
                        ((TextView)view).setText(FormatUtils.getString(item));
                        break;
                    case 3:
                    case 4:
                        this.activity.setVisibility(view, 8);
                }
                break;
            case R.id.view_message_extra:
                this.activity.setVisibility(view, 8);
                break;
            case R.id.lly_message_audit:
                // The audit block is hidden for every type but 1, and type 1 keeps whatever
                // visibility the view already has.
                if(this.activity.type != 1) {
                    this.activity.setVisibility(view, 8);
                }
                break;
            case R.id.tv_message_tips:
                // Tips are hidden for all four types.
                switch(this.activity.type) {
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                        this.activity.setVisibility(view, 8);
                }
                break;
            case R.id.fly_message_image:
                if(this.activity.type == 4) {
                    // The height is written into the view's existing layout params before the
                    // container is shown, so it takes effect on the next layout pass.
                    view.getLayoutParams().height = this.activity.height;
                    this.activity.setVisibility(view, 0);
                } else {
                    this.activity.setVisibility(view, 8);
                }
                break;
            case R.id.iv_message_image:
                // For type 4 the bound value is cast to MessageExtendData and its img is loaded;
                // other types leave the image untouched.
                if(this.activity.type == 4) {
                    MessageListRespBean.MessageExtendData data = (MessageListRespBean.MessageExtendData)item;
                    AppNavigator.loadImage(data.img, view);
                }
                break;
            case R.id.lly_message_payments_details:
                if(this.activity.type == 3) {
                    this.activity.setVisibility(view, 0);
                    LinearLayout viewL = (LinearLayout)view;
                    // A PaymentsDetailsView is built on this LinearLayout and initialised from the
                    // row's "extend" object.
                    PaymentsDetailsView.create(viewL).init((MessageListRespBean.MessageExtendData)itemData.get("extend"));
                } else {
                    this.activity.setVisibility(view, 8);
                }
                break;
            case R.id.rly_message_action:
                // Type 1 wires the audit listener and type 4 the web listener, while types 2 and 3
                // hide the action area.
                switch(this.activity.type) {
                    case 1:
                        this.activity.setVisibility(view, 0);
                        view.setOnClickListener(new MessageAuditClickListener(this, itemData));
                        break;
                    case 2:
                        this.activity.setVisibility(view, 8);
                        break;
                    case 3:
                        this.activity.setVisibility(view, 8);
                        break;
                    case 4:
                        this.activity.setVisibility(view, 0);
                        view.setOnClickListener(new MessageWebClickListener(this, itemData));
                }
                break;
            case R.id.tv_message_action_title:
                TextView tvAuditTitle = (TextView)view;
                switch(this.activity.type) {
                    case 1:
                        // The title follows the same test as MessageAuditClickListener: auditType
                        // 9 gets the appeal text and anything else the check-audit text. Type 3
                        // leaves the text unchanged.
                        int auditType = FormatUtils.getInt(itemData.get("auditType"));
                        switch(auditType) {
                            case 9:
                                tvAuditTitle.setText(R.string.msg_link_appeal);
                                break;
                            default:
                                tvAuditTitle.setText(R.string.msg_link_check_audit);
                        }
                        break;
                    case 2:
                        tvAuditTitle.setText(R.string.msg_link_check_audit);
                        break;
                    case 3:
                        break;
                    case 4:
                        tvAuditTitle.setText(R.string.msg_link_view_detail);
                }
                break;
            case R.id.view_message_bottom_padding:
                boolean isLastLoaded;
                // The padding shows only under the final row, once addPageUtils reports that no
                // more pages remain. With 20 loaded rows and more to fetch, position 19 stays
                // hidden.
                if(position == this.activity.hashMapData.size() - 1 && this.activity.addPageUtils.isEnded()) {
                    isLastLoaded = true;
                } else {
                    isLastLoaded = false;
                }

                this.activity.setVisibility(view, !isLastLoaded?8:0);
                break;
            case R.id.tvView0:
                // tvView0 to tvView7 are filled only for type 3, each from the row's "extend"
                // object: id, busId, status name of busType, formatted money, payMethon, balance
                // after, creation time, and introduce with memo.
                if(this.activity.type == 3) {
                    MessageListRespBean.MessageExtendData extendId = (MessageListRespBean.MessageExtendData)itemData.get("extend");
                    ((TextView)view).setText(extendId.id);
                }
                break;
            case R.id.tvView1:
                if(this.activity.type == 3) {
                    MessageListRespBean.MessageExtendData extendBus = (MessageListRespBean.MessageExtendData)itemData.get("extend");
                    ((TextView)view).setText(extendBus.busId);
                }
                break;
            case R.id.tvView2:
                if(this.activity.type == 3) {
                    MessageListRespBean.MessageExtendData extendBusType = (MessageListRespBean.MessageExtendData)itemData.get("extend");
                    ((TextView)view).setText(AppNavigator.getStatusName(extendBusType.busType));
                }
                break;
            case R.id.tvView3:
                if(this.activity.type == 3) {
                    MessageListRespBean.MessageExtendData extendMoney = (MessageListRespBean.MessageExtendData)itemData.get("extend");
                    ((TextView)view).setText(MessageFormat.format(this.activity.getStringMethod(R.string.message_money), new Object[]{extendMoney.money}));
                }
                break;
            case R.id.tvView4:
                if(this.activity.type == 3) {
                    MessageListRespBean.MessageExtendData extendPayMethod = (MessageListRespBean.MessageExtendData)itemData.get("extend");
                    ((TextView)view).setText(extendPayMethod.payMethon);
                }
                break;
            case R.id.tvView5:
                if(this.activity.type == 3) {
                    MessageListRespBean.MessageExtendData data4 = (MessageListRespBean.MessageExtendData)itemData.get("extend");
                    // An income value of 1 shows inAccountAfterMoney, and any other value shows
                    // outAccountAfterMoney, both formatted with message_money.
                    int incomeFlag = FormatUtils.getInt(data4.income);
                    if(incomeFlag == 1) {
                        visibility = true;
                    } else {
                        visibility = false;
                    }

                    ((TextView)view).setText(MessageFormat.format(this.activity.getStringMethod(R.string.message_money), new Object[]{visibility?data4.inAccountAfterMoney:data4.outAccountAfterMoney}));
                }
                break;
            case R.id.tvView6:
                if(this.activity.type == 3) {
                    // createDate is formatted to minute precision with the pattern below.
                    MessageListRespBean.MessageExtendData data3 = (MessageListRespBean.MessageExtendData)itemData.get("extend");
                    ((TextView)view).setText(FormatUtils.formatTime(data3.createDate, "yyyy-MM-dd HH:mm"));
                }
                break;
            case R.id.tvView7:
                if(this.activity.type == 3) {
                    // introduce and memo are joined on two lines.
                    MessageListRespBean.MessageExtendData data2 = (MessageListRespBean.MessageExtendData)itemData.get("extend");
                    ((TextView)view).setText(data2.introduce + "\n" + data2.memo);
                }
        }

        // Every branch binds the view itself, and the method returns false in every case.
        return false;
    }
}
