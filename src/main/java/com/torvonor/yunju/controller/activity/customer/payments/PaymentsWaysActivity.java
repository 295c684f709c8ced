/*
 * Lets the user pick how to pay for a top-up or where to send a withdrawal, then drives the
 * request. In top-up mode (type 1) the rows come from the parallel local arrays, and the next
 * button asks the server for a WeChat or Alipay order and hands it to the matching SDK manager;
 * that manager's callback closes the page with RESULT_OK on success. In withdrawal mode (type 2)
 * the page stays hidden until the bound-account list arrives. The chosen account is then cached in
 * CacheStore, and a password dialog sends the withdrawal, after which the success page opens and
 * this page closes. paymentsHashMap and paymentsWays hold the current choice that the click
 * handlers share.
 */
package com.torvonor.yunju.controller.activity.customer.payments;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayResp;
import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.PasswordDialog;
import com.torvonor.yunju.controller.dialog.PasswordDialog.OnCompletedPasswordListener;
import com.torvonor.yunju.http.request.PaymentsTopUpBean;
import com.torvonor.yunju.http.request.PaymentsWithdrawlsBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.PaymentsBindListRespBean;
import com.torvonor.yunju.http.response.PaymentsBindListRespBean.PaymentsBindData;
import com.torvonor.yunju.http.response.WechatPaymentsRespBean;
import com.torvonor.yunju.http.response.WechatPaymentsRespBean.WechatPaymentsOptions;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.ApiRequests;
import unnamed.DialogUtils;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.PayManager;
import unnamed.PayCallback;
import unnamed.WeChatManager;
import unnamed.WeChatPayCallback;
import unnamed.PayResult;
import unnamed.AppNavigator;
import unnamed.CacheStore;
import unnamed.PaymentsWaysViewListener;

public class PaymentsWaysActivity extends TorvonorBaseActivity
        implements PayCallback, WeChatPayCallback, OnCompletedPasswordListener {

    /**
     * Intent and bundle key for the amount as the user typed it, in yuan. It is shown in the
     * header and converted to fen for every request.
     */
    public static final String KEY_GET_THE_INPUT_MONEY = "key_get_the_input_money";
    /**
     * Same key string that PaymentsSuccessActivity uses. 1 selects top-up mode and 2 selects
     * withdrawal mode; a missing extra defaults to 1.
     */
    public static final String KEY_SET_PAY_OR_WITHDRAWL = "key_set_pay_or_withdrawl";
    /**
     * Request codes for startActivityForResult, dispatched in onActivityResult.
     */
    private static final int JUMP_TO_PAYMENTS_BANK_CARD_NUMBER_PAGER = 1;
    private static final int JUMP_TO_PAYMENTS_BIND_PAYBABY_PAGER = 2;
    private static final int JUMP_TO_PAYMENTS_WITHDRAWLS_SUCCESS_PAGER = 3;
    /**
     * Tags passed with each ApiRequests call and switched on in onHttpSuccessUI and onHttpFailedUI
     * to tell the responses apart.
     */
    private static final int TAG_GET_PAYMENTS_LIST_CODE = 0;
    private static final int TAG_POST_WECHAT_PAYMENTS_CODE = 1;
    private static final int TAG_POST_PAYBABY_PAYMENTS_CODE = 2;
    private static final int TAG_POST_WITHDRAWLS_CODE = 3;
    @FindViewById(id = R.id.lv_payments_ways)
    private ListView listView;
    @FindViewById(id = R.id.btn_payments_ways_next, click = true)
    private Button btnNext;

    /**
     * Backing list of the adapter. Each map is one row whose keys are the PaymentsBindData field
     * names, so the lookups of "type", "id", "isChoiced" and "account" depend on those field
     * names.
     */
    public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<>();
    private GeneralAdapter adapter;
    private View headerView;
    private int paymentsType;
    private String title = "";
    private String money = "";
    /**
     * Id of the previously used withdrawal account, read from CacheStore; a row whose id equals it
     * starts selected.
     */
    private String paymentsId = "";
    /**
     * Type code of the selected row. Top-up uses 2 for WeChat and 3 for Alipay. Withdrawal uses
     * the listed account types plus -1 for add account, -2 for the unbound bank card row and -3
     * for the unbound Alipay row. In withdrawal mode it stays 0 until a row is selected.
     */
    private int paymentsWays;

    /**
     * Parallel arrays for the two top-up rows. Index i in each array describes the same row, so
     * all four arrays must keep the same length and order.
     */
    private int[] iconsPay = new int[]{
            R.drawable.icon_pws_wechat,
            R.drawable.icon_pws_paybaby,
    };
    private String[] titlesPay = new String[]{
            getStringMethod(R.string.pay_way_wechat),
            getStringMethod(R.string.pay_way_alipay)
    };
    /**
     * These are the type codes stored in paymentsWays and matched in onClick: 2 starts the WeChat
     * order and 3 starts the Alipay one.
     */
    private int[] typePay = new int[]{
            2,
            3
    };
    private String[] tipsPay = new String[]{
            getStringMethod(R.string.pay_way_wechat_tips),
            getStringMethod(R.string.pay_way_alipay_tips)
    };
    /**
     * Map of the selected row. It starts as an empty map and is replaced whenever a row is chosen
     * or preselected.
     */
    private Map<String, Object> paymentsHashMap = new HashMap<>();
    private PasswordDialog passwordDialog;


    @Override
    protected void onCreating(Bundle savedInstanceState) {
        // Must run first, because it fills money, paymentsType and title, which the title bar, the
        // header and the mode switch below read.
        initAllData(savedInstanceState);
        addCenterView(R.layout.activity_payments_ways, PaymentsWaysActivity.class);
        setTitleString(title);
        setTopLeftView(R.drawable.btn_left);
        // The header must be added before the adapter is set, since older Android versions reject
        // addHeaderView after setAdapter.
        initHeaderView();
        initListView();
        switch (paymentsType) {
            case 1:
                btnNext.setText(R.string.payways_btn_recharge);
                initIsPayData();
                break;
            case 2:
                // Withdrawal mode hides the content until the account list loads. showCenterView
                // runs in onHttpSuccessUI, and a failed load closes the page.
                hideCenterView();
                getPaymentsBindList();
                break;
        }
    }

    //=====================================初始化综合====================================================//

    private void initAllData(Bundle savedInstanceState) {
        // The type comes from the intent on a fresh start and from the saved bundle after
        // recreation. Top-up then preselects the payment way last stored in CacheStore, while
        // withdrawal preselects by the cached account id and switches the title.
        int titleString = R.string.payways_title_recharge;
        if (savedInstanceState == null) {
            money = getIntent().getStringExtra(KEY_GET_THE_INPUT_MONEY);
            paymentsType = getIntent().getIntExtra(KEY_SET_PAY_OR_WITHDRAWL, 1);
        } else {
            money = savedInstanceState.getString(KEY_GET_THE_INPUT_MONEY);
            paymentsType = savedInstanceState.getInt(KEY_SET_PAY_OR_WITHDRAWL);
        }
        switch (paymentsType) {
            case 1:
                paymentsWays = CacheStore.getPaymentsSetType();
                break;
            case 2:
                titleString = R.string.payways_title_withdraw;
                paymentsId = CacheStore.getPaymentsGetId();
                break;
        }
        title = getStringMethod(titleString);
    }

    private void initHeaderView() {
        String tipsText = "";
        headerView = View.inflate(this, R.layout.header_payments_ways, null);
        TextView textViewName = (TextView) headerView.findViewById(R.id.tv_payments_ways_label);
        TextView textViewMoney = (TextView) headerView.findViewById(R.id.tv_payments_ways_money);
        switch (paymentsType) {
            case 1:
                textViewName.setText(R.string.payways_header_recharge);
                break;
            case 2:
                textViewName.setText(R.string.payways_header_withdraw);
                break;
        }
        tipsText = getStringMethod(R.string.rmb_symbol) + FormatUtils.formatTwoDecimals(money);
        textViewMoney.setText(tipsText);
        listView.addHeaderView(headerView);
    }

    private void initListView() {
        listView.setDividerHeight(0);
        // The key array and the view-id array line up by index, and the last three ids carry empty
        // keys. All seven ids are also registered with PaymentsWaysViewListener, which receives
        // this activity.
        adapter = new GeneralAdapter(this, hashMapData,
                R.layout.item_payments_ways,
                new String[]{"iconResId", "title", "realName", "isChoiced", "", "", ""},
                new int[]{R.id.item_payments_pic,
                        R.id.item_payments_name, R.id.item_payments_remarks,
                        R.id.item_payments_select, R.id.item_payments_up,
                        R.id.item_payments_down, R.id.item_payments_add});
        adapter.setPeculiarListener(new PaymentsWaysViewListener(this),
                R.id.item_payments_pic, R.id.item_payments_name, R.id.item_payments_remarks,
                R.id.item_payments_select, R.id.item_payments_up,
                R.id.item_payments_down, R.id.item_payments_add);
        listView.setAdapter(adapter);
    }

    //=====================================初始化数据================================================//

    private void initIsPayData() {
        PaymentsBindData itemData;
        ArrayList<PaymentsBindData> listData = new ArrayList<>();
        // One bean is built per array index, and the row whose type equals the preselected way is
        // marked; for example, a cached way of 3 selects the Alipay row. A cached value other than
        // 2 or 3 selects no row, and the next button then does nothing until a row is picked.
        for (int i = 0, size = iconsPay.length; i < size; i++) {
            itemData = new PaymentsBindData();
            itemData.iconResId = iconsPay[i];
            itemData.title = titlesPay[i];
            itemData.realName = tipsPay[i];
            itemData.type = typePay[i];
            itemData.isChoiced = itemData.type == paymentsWays;
            listData.add(itemData);
        }
        // Rows are appended without clearing, because this runs only once, from onCreating.
        hashMapData.addAll(ReflectionHelper.listToMaps(listData));
        adapter.notifyDataSetChanged();
    }

    /**
     * 提现数据
     */
    private void initIsWithdrawlData(ArrayList<PaymentsBindData> listData) {
        PaymentsBindData withdrawlData = null;
        boolean isBinDBankCard = false, isBindPaybaby = false;
        // Marks the row whose id equals the cached id and pulls every type 3 entry out of the
        // list. The index steps back after each removal so the element that slides into slot i is
        // not skipped. If several type 3 entries exist, only the last one removed is kept.
        for (int i = 0; i < listData.size(); i++) {
            PaymentsBindData value = listData.get(i);
            value.isChoiced = !TextUtils.isEmpty(value.id)
                    && value.id.equals(this.paymentsId);
            switch (value.type) {
                case 3:
                    isBinDBankCard = true;
                    withdrawlData = listData.remove(i);
                    --i;
                    break;
                case 5:
                    isBindPaybaby = true;
                    break;
            }
        }
        // When no type 5 entry exists, a bank card row of type -2 is appended, and pressing next
        // with it selected opens the bank card page.
        if (!isBindPaybaby) {
            PaymentsBindData itemData = new PaymentsBindData();
            itemData.iconResId = R.drawable.icon_pws_bank;
            itemData.title = getStringMethod(R.string.payways_bank_card);
            itemData.realName = getStringMethod(R.string.payways_bank_card_unbound);
            itemData.type = -2;
            listData.add(itemData);
        }
        // The kept type 3 entry, run through ReflectionHelper.mapToObject, becomes the Alipay row
        // placed after the remaining entries. With a type 3 entry the row keeps type 3 and a blank
        // remark; without one it gets type -3 and the unbound text, so next opens the bind page.
        // For example, a server list [type 5 A, type 3 B] ends as [A, Alipay row from B,
        // add-account row].
        PaymentsBindData bindData = ReflectionHelper.mapToObject(withdrawlData, PaymentsBindData.class);
        bindData.iconResId = R.drawable.icon_pws_paybaby;
        bindData.title = getStringMethod(R.string.payways_alipay);
        bindData.realName = isBinDBankCard ? "" : getStringMethod(R.string.payways_alipay_unbound);
        bindData.type = isBinDBankCard ? 3 : -3;
        listData.add(bindData);
        // When a type 5 entry exists, an add-account row of type -1 closes the list, and
        // choiceTheItemView opens the bank card page for that row directly.
        if (isBindPaybaby) {
            bindData = new PaymentsBindData();
            bindData.iconResId = R.drawable.icon_pws_add;
            bindData.title = getStringMethod(R.string.payways_add_account);
            bindData.realName = getStringMethod(R.string.payways_add_account_hint);
            bindData.type = -1;
            listData.add(bindData);
        }
        // Replaces every row, so a reload after binding an account starts from the fresh list.
        hashMapData.clear();
        hashMapData.addAll(0, ReflectionHelper.listToMaps(listData));
        // The first selected row becomes the current choice. If no row matches the cached id, the
        // previous paymentsHashMap and paymentsWays stay as they were.
        for (Map<String, Object> iHashMap : hashMapData) {
            if (FormatUtils.toBoolean(iHashMap.get("isChoiced"), false)) {
                paymentsHashMap = iHashMap;
                paymentsWays = FormatUtils.getInt(iHashMap.get("type"));
                break;
            }
        }
        updateTheSureButtonView(paymentsHashMap);
        adapter.notifyDataSetChanged();
    }

    /**
     * Builds the account label that is cached for the withdrawal page and passed to the success
     * page. Type 3 gives the Alipay label followed by the account; type 5 gives the bank card
     * label followed by the account formatted through the bank_card_tail pattern. Every other type
     * gives an empty string.
     */
    private String getPaymentsAccountString() {
        String accountString = "";
        switch (FormatUtils.getInt(paymentsHashMap.get("type"))) {
            case 3:
                accountString = getStringMethod(R.string.payways_alipay) + FormatUtils.getString(paymentsHashMap.get("account"));
                break;
            case 5:
                accountString = getStringMethod(R.string.payways_bank_card) + MessageFormat.format(getStringMethod(R.string.bank_card_tail), paymentsHashMap.get("account"));
                break;
        }
        return accountString;
    }

    //=========================================点击事件============================================//


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_payments_ways_next:
                // In top-up mode the next button starts the order request for the chosen way. In
                // withdrawal mode it opens a binding page for a placeholder row, or, for a real
                // account, caches that account's id and label and asks for the password.
                switch (paymentsType) {
                    case 1:
                        switch (paymentsWays) {
                            case 2:
                                postWechatPayments(money);
                                break;
                            case 3:
                                postPaybabyPayments(money);
                                break;
                        }
                        break;
                    case 2:
                        switch (paymentsWays) {
                            case -2:
                                jumpToPamentsBankCardNumberPager();
                                break;
                            case -3:
                                jumpToPaymentsBindPaybabyPager();
                                break;
                            default:
                                // The cached id preselects this account next time, and the cached
                                // label is what PaymentsWithdrawlsActivity shows as the withdrawal
                                // way.
                                CacheStore.setPaymentsGetId(FormatUtils.getString(paymentsHashMap.get("id")));
                                CacheStore.setPaymentsGetName(getPaymentsAccountString());
                                showPasswordDialog();
                                break;
                        }
                        break;
                }
                break;
            default:
                super.onClick(view);
                break;
        }
    }

    /**
     * Handles a row choice given the row map and its index in hashMapData, so position must not
     * count the list header. Type -1 only navigates. Any other type becomes the current choice,
     * and the flags are rewritten only when the row was not already selected: isChoiced becomes
     * true at position and false for every other row.
     */
    public final void choiceTheItemView(Map<String, Object> iHashMap, int position) {
        int type = FormatUtils.getInt(iHashMap.get("type"));
        if (type == -1) {
            jumpToPamentsBankCardNumberPager();
        } else {
            paymentsHashMap = iHashMap;
            paymentsWays = type;
            if (!FormatUtils.toBoolean(iHashMap.get("isChoiced"), false)) {
                for (int i = 0, size = hashMapData.size(); i < size; i++) {
                    hashMapData.get(i).put("isChoiced", i == position);
                }
                updateTheSureButtonView(iHashMap);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 设置输入完成密码的回调接口
     *
     * @param keyWord 密码
     * @param type    类型
     */
    @Override
    public void onCompleted(String keyWord, int type) {
        // The entered password is not used here. Completing the dialog sends the withdrawal for
        // the row held in paymentsHashMap.
        postWithdrawlsRequest();
    }

    @Override
    public void onPayOverCallBack(PayResult payResult) {
        // The Alipay status arrives as a string and is parsed to an int. 9000 counts as success;
        // any other status shows a toast with the result message and leaves the page open.
        switch (FormatUtils.getInt(payResult.getResultStatus())) {
            case 9000:
                DialogUtils.showToast(getBaseActivity(), R.drawable.icon_loading_success,
                        getStringMethod(R.string.pay_success));
                setResult(RESULT_OK);
                finish();
                break;
            default:
                DialogUtils.showToast(getBaseActivity(), 0,
                        getStringMethod(R.string.pay_failed_prefix) + payResult.getResultMessage());
                break;
        }
    }

    @Override
    public void callback(PayResp resp) {
        // WeChat reports errCode 0 on success. Any other code appears in the failure toast, and
        // the page stays open.
        switch (resp.errCode) {
            case 0:// 成功
                DialogUtils.showToast(getBaseActivity(), R.drawable.icon_loading_success,
                        getStringMethod(R.string.pay_success));
                setResult(RESULT_OK);
                finish();
                break;
            default:
                DialogUtils.showToast(getBaseActivity(), 0,
                        getStringMethod(R.string.pay_failed_prefix) + resp.errCode);
                break;
        }
    }

    //======================================显示逻辑================================================//

    private void showPasswordDialog() {
        // The dialog is built and given its listener only on first use, then reused; each show
        // receives the current amount.
        if (passwordDialog == null) {
            passwordDialog = new PasswordDialog(this, 2);
            passwordDialog.setOnCompletedPasswordListener(this);
        }
        passwordDialog.show(money);
    }

    private void updateTheSureButtonView(Map<String, Object> iHashMap) {
        // Shows the withdraw text when the row has a non-empty id, that is, a bound account, and
        // the bind text for placeholder rows. It is called from choiceTheItemView in both modes.
        int textId = (!TextUtils.isEmpty(FormatUtils.getString(iHashMap.get("id"))))
                ? R.string.payways_btn_withdraw : R.string.payways_btn_bind;
        btnNext.setText(textId);
    }


    //=====================================获取绑定账号================================================//

    private void getPaymentsBindList() {
        // The response arrives in onHttpSuccessUI or onHttpFailedUI tagged
        // TAG_GET_PAYMENTS_LIST_CODE, and both the first load and every reload go through here.
        showProgress();
        ApiRequests.getCashList(this, TAG_GET_PAYMENTS_LIST_CODE);
    }

    //======================================充值==================================================//

    private void wechatPayments(WechatPaymentsOptions bean) {
        // This activity is passed as the WeChatPayCallback, so the payment result lands in
        // callback(PayResp).
        WeChatManager.getInstance().pay(this, bean, this);
    }

    private void paybabyPayments(String orderInfoString) {
        // The order string from the server goes to PayManager, and the result comes back through
        // onPayOverCallBack.
        PayManager.getInstance().pay(this, orderInfoString, this);
    }

    private void postWechatPayments(String moneyNumber) {
        showProgress();
        PaymentsTopUpBean bean = new PaymentsTopUpBean();
        // Converts the amount from yuan to integer fen by rounding, e.g. "12.34" gives 1234;
        // unparsable input becomes 0.
        bean.total_fee = "" + Math.round(FormatUtils.getFloat(moneyNumber, 0) * 100);
        ApiRequests.createWeixinOrder(this, TAG_POST_WECHAT_PAYMENTS_CODE, bean);
    }

    private void postPaybabyPayments(String moneyNumber) {
        showProgress();
        PaymentsTopUpBean bean = new PaymentsTopUpBean();
        // The amount conversion matches postWechatPayments, and only the endpoint and tag differ,
        // so the two requests should change together.
        bean.total_fee = "" + Math.round(FormatUtils.getFloat(moneyNumber, 0) * 100);
        ApiRequests.getAlipayParams(this, TAG_POST_PAYBABY_PAYMENTS_CODE, bean);
    }

    //======================================提现=================================================//

    /**
     * 发送提现
     */
    private void postWithdrawlsRequest() {
        showProgress();
        PaymentsWithdrawlsBean bean = new PaymentsWithdrawlsBean();
        // Uses the id of the row that was selected when next was pressed, the same id cached
        // through setPaymentsGetId.
        bean.cashBindingId = FormatUtils.getString(paymentsHashMap.get("id"));
        // Same yuan-to-fen rounding as the top-up requests, e.g. "100" gives 10000.
        bean.money = "" + Math.round(FormatUtils.getFloat(money, 0) * 100);
        ApiRequests.requestWithdrawal(this, TAG_POST_WITHDRAWLS_CODE, bean);
    }

    //=====================================跳转界面===============================================//

    /**
     * 跳转到绑定账号页面
     */
    private void jumpToPaymentsBindPaybabyPager() {
        // onActivityResult reloads the account list only when this page returns RESULT_OK.
        startActivityForResult(new Intent(this, PaymentsBindPaybabyActivity.class),
                JUMP_TO_PAYMENTS_BIND_PAYBABY_PAGER);
    }

    /**
     * 跳转到银行卡页面的页面
     */
    private void jumpToPamentsBankCardNumberPager() {
        startActivityForResult(new Intent(this, PaymentsBankCardNumberActivity.class),
                JUMP_TO_PAYMENTS_BANK_CARD_NUMBER_PAGER);
    }

    /**
     * 跳转到提现成功的页面
     */
    private void jumpToPaymentsSuccessPager() {
        // Type 2 makes the success page show the withdrawal texts. The amount goes over already
        // prefixed with the currency symbol, and the account goes over as the same label that was
        // cached for the withdrawal page.
        Intent itt = new Intent(this, PaymentsSuccessActivity.class);
        itt.putExtra(PaymentsSuccessActivity.KEY_SET_PAY_OR_WITHDRAWL, 2);
        itt.putExtra(PaymentsSuccessActivity.KEY_SET_THE_MONEY_NUMBER,
                getStringMethod(R.string.rmb_symbol) + FormatUtils.formatTwoDecimals(money));
        itt.putExtra(PaymentsSuccessActivity.KEY_SET_THE_USE_ACCOUNT, getPaymentsAccountString());
        startActivityForResult(itt, JUMP_TO_PAYMENTS_WITHDRAWLS_SUCCESS_PAGER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JUMP_TO_PAYMENTS_BANK_CARD_NUMBER_PAGER:
            case JUMP_TO_PAYMENTS_BIND_PAYBABY_PAGER:
                // Only a successful bind triggers a reload, which rebuilds the rows through
                // initIsWithdrawlData.
                if (resultCode == RESULT_OK) {
                    getPaymentsBindList();
                }
                break;
            // Whatever the success page returns, this page reports RESULT_OK and closes, and
            // PaymentsWithdrawlsActivity then closes in turn.
            case JUMP_TO_PAYMENTS_WITHDRAWLS_SUCCESS_PAGER:
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    //=========================================请求结果回调============================================//

    @Override
    public void onHttpSuccessUI(int tag, String result) {
        switch (tag) {
            case TAG_GET_PAYMENTS_LIST_CODE:
                // The list is applied and the hidden content shown only when
                // AppNavigator.handleErrorResponse returns false.
                PaymentsBindListRespBean bean = GsonUtils.fromJsonResponse(result, PaymentsBindListRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), bean)) {
                    initIsWithdrawlData(bean.data);
                    showCenterView();
                }
                break;
            case TAG_POST_WECHAT_PAYMENTS_CODE:
                if (!TextUtils.isEmpty(result)) {
                    // "package" is a Java keyword and cannot be a field name, so the first
                    // occurrence of that text in the raw JSON is renamed to packageValue before
                    // parsing. Only that first match changes, wherever in the text it appears.
                    result = result.replaceFirst("package", "packageValue");
                }
                WechatPaymentsRespBean wechatBean = GsonUtils.fromJsonResponse(result, WechatPaymentsRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), wechatBean)) {
                    wechatPayments(wechatBean.data);
                }
                break;
            case TAG_POST_PAYBABY_PAYMENTS_CODE:
                GeneralBaseRespBean paybabyBean = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), paybabyBean)) {
                    // The string field of the response carries the order info that is handed to
                    // the Alipay SDK.
                    paybabyPayments(paybabyBean.string);
                }
                break;
            case TAG_POST_WITHDRAWLS_CODE:
                GeneralBaseRespBean respBean = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), respBean)) {
                    jumpToPaymentsSuccessPager();
                }
                break;
            default:
                super.onHttpSuccessUI(tag, result);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int tag, int statusCode, String message) {
        switch (tag) {
            // In withdrawal mode the content stays hidden until this list loads, so a failed load
            // closes the page rather than leaving it blank.
            case TAG_GET_PAYMENTS_LIST_CODE:
                finish();
                break;
            default:
                super.onHttpFailedUI(tag, statusCode, message);
                break;
        }
    }

    //==========================================保存状态============================================//

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // Only the amount and the mode are kept. On recreation the selection is rebuilt from
        // CacheStore in top-up mode or from a fresh list request in withdrawal mode, so a choice
        // made here but not yet cached is not restored.
        outState.putString(KEY_GET_THE_INPUT_MONEY, money);
        outState.putInt(KEY_SET_PAY_OR_WITHDRAWL, paymentsType);
    }

    @Override
    public String getPageName() {
        // The title is resolved in initAllData from the mode.
        return title;
    }
}
