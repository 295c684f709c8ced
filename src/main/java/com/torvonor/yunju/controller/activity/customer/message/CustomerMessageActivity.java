package com.torvonor.yunju.controller.activity.customer.message;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.MessageTypeRespBean;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.FormatUtils;
import unnamed.GsonUtils;
import unnamed.MessageListItemViewBinder;
import unnamed.ReflectionHelper;

/**
 * 消息中心：消息分类列表（类型图标、最新时间、未读标记），点击进入该类消息。
 */
public class CustomerMessageActivity extends TorvonorBaseActivity {

    private static final int TAG_GET_MESSAGE_HOME_CODE = 0;

    @FindViewById(id = R.id.listViewMessage)
    private ListView listView;

    public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<>();
    private GeneralAdapter adapter;

    /** 点击的分类是否有新消息 */
    public boolean isClickNewItem;

    @Override
    public String getPageName() {
        return "消息中心";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_customer_message, CustomerMessageActivity.class);
        setTopLeftView(R.drawable.btn_top_back_selector);
        setTitleString(getPageName());
        initListView();
        // 从消息详情返回时刷新已读状态
        setAutoLoading(true);
        showProgress();
        updateRequest();
    }

    private void initListView() {
        listView.setDividerHeight(0);
        adapter = new GeneralAdapter(this, hashMapData, R.layout.item_customer_message,
                new String[]{"id", "id", "name", "messageTime", "remark", "read"},
                new int[]{R.id.layout_message_item, R.id.image_message_type, R.id.text_message_name,
                        R.id.text_message_time, R.id.text_message_remark, R.id.view_message_new});
        adapter.setPeculiarListener(new MessageListItemViewBinder(this), R.id.layout_message_item,
                R.id.image_message_type, R.id.text_message_time, R.id.view_message_new);
        listView.setAdapter(adapter);
    }

    @Override
    public void updateRequest() {
        ApiRequests.getMessageHome(this, TAG_GET_MESSAGE_HOME_CODE);
    }

    @Override
    public void onHttpSuccessUI(int tag, String response) {
        switch (tag) {
            case TAG_GET_MESSAGE_HOME_CODE:
                MessageTypeRespBean bean = GsonUtils.fromJsonResponse(response, MessageTypeRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), bean)) {
                    hashMapData.clear();
                    hashMapData.addAll(ReflectionHelper.listToMaps(bean.data));
                    adapter.notifyDataSetChanged();
                }
                break;
            default:
                super.onHttpSuccessUI(tag, response);
                break;
        }
    }

    /** 进入某类消息 */
    public void jumpToCustomerMessageDetailsPager(int messageType) {
        String name = "";
        for (HashMap<String, Object> map : hashMapData) {
            if (FormatUtils.getInt(map.get("id")) == messageType) {
                name = FormatUtils.getString(map.get("name"));
            }
        }
        Intent intent = new Intent(this, CustomerMessageDetailsActivity.class);
        intent.putExtra(CustomerMessageDetailsActivity.KEY_GET_THE_MESSAGE_TYPE, messageType);
        intent.putExtra(CustomerMessageDetailsActivity.KEY_GET_THE_MESSAGE_NAME, name);
        startActivity(intent);
    }
}
