package com.torvonor.yunju.controller.activity.customer.payments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.MultiSelectDialog;
import com.torvonor.yunju.http.request.PaymentsUnBindBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.PaymentsBindListRespBean;
import com.torvonor.yunju.http.response.PaymentsBindListRespBean.PaymentsBindData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.AccountBankCardItemBinder;
import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.BankCardDeleteConfirmListener;
import unnamed.BankCardSelectDrawListener;
import unnamed.FormatUtils;
import unnamed.GsonUtils;
import unnamed.ReflectionHelper;

/**
 * 提现账户管理：已绑定的支付宝(3)和银行卡(5)，可解除绑定；
 * 末尾是绑定支付宝(-3, 未绑定时)和添加银行卡(-1)。有改动时返回RESULT_OK。
 */
public class AccountBankCardActivity extends TorvonorBaseActivity {

    private static final int JUMP_TO_PAYMENTS_BIND_PAYBABY_PAGER = 1;
    private static final int JUMP_TO_PAYMENTS_BANK_CARD_NUMBER_PAGER = 2;

    private static final int TAG_GET_PAYMENTS_LIST_CODE = 0;
    private static final int TAG_DELETE_BIND_PAYMENTS_CODE = 1;

    @FindViewById(id = R.id.listViewAccountBankCard)
    private ListView listView;

    public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<>();
    private GeneralAdapter adapter;

    public MultiSelectDialog multiSelectDialog;

    @Override
    public String getPageName() {
        return "提现账户管理";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_account_bank_card, AccountBankCardActivity.class);
        setTopLeftView(R.drawable.btn_top_back_selector);
        setTitleString(getPageName());
        initListView();
        getPaymentsBindList();
    }

    private void initListView() {
        listView.setDividerHeight(0);
        adapter = new GeneralAdapter(this, hashMapData, R.layout.account_bank_card_item,
                new String[]{"", "iconResId", "title", "", "", "", "", ""},
                new int[]{R.id.layout_bank_card_item, R.id.image_bank_icon, R.id.text_bank_name,
                        R.id.text_bank_account, R.id.image_add, R.id.image_more, R.id.view_divider,
                        R.id.view_bottom_line});
        adapter.setPeculiarListener(new AccountBankCardItemBinder(this), R.id.layout_bank_card_item,
                R.id.image_bank_icon, R.id.text_bank_name, R.id.text_bank_account, R.id.image_add,
                R.id.image_more, R.id.view_divider, R.id.view_bottom_line);
        listView.setAdapter(adapter);
    }

    private void getPaymentsBindList() {
        showProgress();
        ApiRequests.getCashList(this, TAG_GET_PAYMENTS_LIST_CODE);
    }

    /** 已绑定的账户, 未绑定支付宝时加上绑定支付宝, 最后是添加银行卡 */
    private void initBindData(ArrayList<PaymentsBindData> listData) {
        boolean isBindPaybaby = false;
        for (PaymentsBindData data : listData) {
            if (data.type == 3) {
                isBindPaybaby = true;
                data.iconResId = R.drawable.icon_pws_paybaby;
            }
        }
        PaymentsBindData itemData;
        if (!isBindPaybaby) {
            itemData = new PaymentsBindData();
            itemData.iconResId = R.drawable.icon_pws_paybaby;
            itemData.title = getStringMethod(R.string.payways_alipay);
            itemData.type = -3;
            listData.add(itemData);
        }
        itemData = new PaymentsBindData();
        itemData.iconResId = R.drawable.icon_pws_add;
        itemData.title = getStringMethod(R.string.payways_add_account);
        itemData.type = -1;
        listData.add(itemData);

        hashMapData.clear();
        hashMapData.addAll(ReflectionHelper.listToMaps(listData));
        adapter.notifyDataSetChanged();
    }

    /** 账户的操作菜单: 标题(不可点)和解除绑定 */
    public void showmMultiSelectDialog(Map rowData) {
        if (multiSelectDialog == null) {
            multiSelectDialog = new MultiSelectDialog(this);
            multiSelectDialog.setOnItemDrawListener(new BankCardSelectDrawListener(this));
        }
        multiSelectDialog.setOnItemClickListener(new BankCardDeleteConfirmListener(this, rowData));
        multiSelectDialog.addItem(FormatUtils.getString(rowData.get("title")), "解除绑定");
        multiSelectDialog.show();
    }

    /** 解除绑定 */
    public void deleteBindPayments(String bindingId) {
        showProgress();
        PaymentsUnBindBean bean = new PaymentsUnBindBean();
        bean.id = bindingId;
        ApiRequests.unbindPayment(this, TAG_DELETE_BIND_PAYMENTS_CODE, bean);
    }

    public void jumpToPaymentsBindPaybabyPager() {
        startActivityForResult(new Intent(this, PaymentsBindPaybabyActivity.class), JUMP_TO_PAYMENTS_BIND_PAYBABY_PAGER);
    }

    public void jumpToPamentsBankCardNumberPager() {
        startActivityForResult(new Intent(this, PaymentsBankCardNumberActivity.class), JUMP_TO_PAYMENTS_BANK_CARD_NUMBER_PAGER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JUMP_TO_PAYMENTS_BIND_PAYBABY_PAGER:
            case JUMP_TO_PAYMENTS_BANK_CARD_NUMBER_PAGER:
                // 绑定成功: 刷新列表, 并通知调用页刷新
                if (resultCode == Activity.RESULT_OK) {
                    setResult(Activity.RESULT_OK);
                    getPaymentsBindList();
                }
                break;
        }
    }

    @Override
    public void onHttpSuccessUI(int tag, String response) {
        switch (tag) {
            case TAG_GET_PAYMENTS_LIST_CODE:
                PaymentsBindListRespBean bean = GsonUtils.fromJsonResponse(response, PaymentsBindListRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), bean)) {
                    initBindData(bean.data);
                }
                break;
            case TAG_DELETE_BIND_PAYMENTS_CODE:
                GeneralBaseRespBean respBean = GsonUtils.fromJsonResponse(response, GeneralBaseRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), respBean)) {
                    setResult(Activity.RESULT_OK);
                    getPaymentsBindList();
                }
                break;
            default:
                super.onHttpSuccessUI(tag, response);
                break;
        }
    }
}
