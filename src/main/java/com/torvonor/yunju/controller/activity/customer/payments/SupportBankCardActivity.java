/*
 * Shows the list of bank cards that the payment flow supports. It shows a cached response first,
 * then a fresh response from a request that replaces it. Both sources go through onHttpSuccessUI,
 * which parses the JSON and lets AppNavigator.handleErrorResponse screen it. If the response
 * passes, it stores the raw text in CacheStore and refills hashMapData behind the adapter.
 */
package com.torvonor.yunju.controller.activity.customer.payments;

import android.os.Bundle;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.PaymentsSupportBankRespBean;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.ApiRequests;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.AppNavigator;
import unnamed.CacheStore;
import unnamed.SupportBankCardViewListener;

public class SupportBankCardActivity extends TorvonorBaseActivity {

	@Override
	public String getPageName() {
		return "支持银行卡列表";
	}

	@FindViewById(id = R.id.listViewBankCard)
	private ListView listView;

	/**
	 * The adapter is built over this list object, so the list is cleared and refilled rather than
	 * replaced.
	 */
	public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();

    private GeneralAdapter adapter;

    private static final int TAG_GET_SUPPORT_BANKCARD_CODE = 0;

	@Override
	protected void onCreating(Bundle savedInstanceState) {

		addCenterView(R.layout.activity_support_bankcard_layout,SupportBankCardActivity.class);

		setTopLeftView(R.drawable.btn_top_back_selector);
		setTitleString(R.string.string_support_bank_card_title);

		// The adapter must exist before the cached replay below, because that replay calls
		// adapter.notifyDataSetChanged.
		initListView();

		// Replays the last cached response under the same tag, so earlier data shows at once while
		// the request below runs.
		onHttpSuccessUI(TAG_GET_SUPPORT_BANKCARD_CODE, CacheStore.getSupportBankList());

		getSupportBankCardList();
	}

    /**
     * 获取支持的银行卡列表
     */
	private void getSupportBankCardList() {
		// The spinner appears only when the cache replay left the list empty.
		if(hashMapData.size() <= 0) {
			showProgress();
		}
		ApiRequests.getCashSupport(this, TAG_GET_SUPPORT_BANKCARD_CODE);
	}

	private void initListView() {
		listView.setDividerHeight(0);
		// Keys and view ids pair by position: icon to imageViewLeft, bankName to textViewCenter,
		// and the two empty keys to the right-hand image and text.
		adapter = new GeneralAdapter(this,hashMapData,R.layout.item_support_bankcard_layout,
				new String[] { "icon", "bankName", "", "" },
				new int[] {  R.id.imageViewLeft, R.id.textViewCenter,
						R.id.imageViewRight, R.id.textViewRight });
		adapter.setPeculiarListener(new SupportBankCardViewListener(this), R.id.imageViewLeft,
				R.id.imageViewRight,R.id.textViewRight);
		listView.setAdapter(adapter);
	}

	@Override
	public void onHttpFailedUI(int tag, int statusCode, String response) {
		super.onHttpFailedUI(tag, statusCode, response);
	}

    @Override
    public void onHttpSuccessUI(int code, String response) {
        switch (code){
	        case TAG_GET_SUPPORT_BANKCARD_CODE:
		        PaymentsSupportBankRespBean bean = GsonUtils.fromJsonResponse(response, PaymentsSupportBankRespBean.class);
		        if(!AppNavigator.handleErrorResponse(getBaseActivity(), bean)){
			        // Only a response that passed the error check is cached, so a later replay
			        // sees accepted data.
			        CacheStore.setSupportBankList(response);
			        hashMapData.clear();
			        hashMapData.addAll(ReflectionHelper.listToMaps(bean.data));
			        adapter.notifyDataSetChanged();
		        }
		        break;
	        default:
		        super.onHttpSuccessUI(code, response);
		        break;
        }
    }
}
