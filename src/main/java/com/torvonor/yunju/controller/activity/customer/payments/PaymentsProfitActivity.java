/*
 * Lists the user's profit records in pages. Entrance 0 shows total accumulated profit and entrance
 * 1 shows this month's expected profit, read from the intent or from restored state. The entrance
 * chooses the title, the record keys shown in each row and which request getUserMoneyProfit sends.
 * Each request has its own tag, but both share one success handler and one failure handler. Paging
 * state lives in a Paginator built around a page loader, which the footer also receives, and reset
 * is called once the list and adapter are in place.
 */
package com.torvonor.yunju.controller.activity.customer.payments;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.CommonPagerBean;
import com.torvonor.yunju.http.response.PaymentsProfitRespBean;
import com.torvonor.yunju.view.ListFooterView;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.ApiRequests;
import unnamed.Paginator;
import unnamed.GsonUtils;
import unnamed.ReflectionHelper;
import unnamed.AppNavigator;
import unnamed.PaymentsProfitPageLoader;
import unnamed.PaymentsProfitItemBinder;

/**
 * <b>本月预计收益 和 累计总收益</b>
 *
 */
public class PaymentsProfitActivity extends TorvonorBaseActivity {

	/**
	 * Any other value gets the expected-profit title and keys, but getUserMoneyProfit sends no
	 * request for it.
	 */
	public final static int ENTRANCE_0 = 0;// 累计总收益
	public final static int ENTRANCE_1 = 1;// 本月预计收益

	public final static String KEY_GET_THE_ENTRANCE = "key_get_the_entrance";

	private final static int TAG_GET_PROFIT_TOTAL_CODE = 1;
	private final static int TAG_GET_PROFIT_WILL_CODE = 2;

	@FindViewById(id = R.id.lv_payments_profit)
	private ListView listView;
	private ListFooterView footerView;
	private ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();
	private GeneralAdapter adapter;

	private Paginator addPageUtils;

	private int entrance = ENTRANCE_0;
	private String title = "";

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			entrance = getIntent().getIntExtra(KEY_GET_THE_ENTRANCE, ENTRANCE_0);
		} else {
			// Restoring reads the entrance saved by onSaveInstanceStating.
			entrance = savedInstanceState.getInt(KEY_GET_THE_ENTRANCE);
		}
		title = getStringMethod(entrance == ENTRANCE_0 ? R.string.payments_title_totalProfit : R.string.payments_title_willProfit);

        addCenterView(R.layout.activity_payment_profit, PaymentsProfitActivity.class);
        setTitleString(title);
        setTopLeftView(R.drawable.aciton_bar_back_normal);

		// The footer needs the paginator, so the paginator is built first. reset comes only after
		// the adapter exists.
		initAddPageUtils();
		initFooterView();
		initListView();

        addPageUtils.reset();
    }

    @Override
    public void onSaveInstanceStating(Bundle savedInstanceState) {
        savedInstanceState.putInt(KEY_GET_THE_ENTRANCE, entrance);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        default:
            super.onClick(v);
            break;
        }
    }

    @Override
    public String getPageName() {
        // The page name is the title followed by the word for "list".
        return title + "列表";
    }

	@Override
	public void onHttpSuccessUI(int tagCode, String jsonString) {
		switch (tagCode) {
			case TAG_GET_PROFIT_TOTAL_CODE:
			case TAG_GET_PROFIT_WILL_CODE:
				PaymentsProfitRespBean ret = GsonUtils.fromJsonResponse(jsonString, PaymentsProfitRespBean.class);
				if (!AppNavigator.handleErrorResponse(this, ret)) {
					// A first-page result replaces the rows, and a load-more result is appended.
					if (!addPageUtils.isLoadingMore()) {
						hashMapData.clear();
					}
					hashMapData.addAll(ReflectionHelper.listToMaps(ret.data));

					// Paging ends once the current page reaches pageCount. Page 2 of 2 hides the
					// footer, while page 1 of 2 shows it.
					if (addPageUtils.getPage() >= ret.pageCount) {
						addPageUtils.setEnded();
						footerView.setVisibility(View.GONE);
					} else {
						footerView.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				}
				// Called whether or not the response reported an error.
				addPageUtils.finishLoading();
				break;

			default:
				super.onHttpSuccessUI(tagCode, jsonString);
				break;
		}
	}

	@Override
	public void onHttpFailedUI(int tagCode, int httpCode, String errorMsg) {
		switch (tagCode) {
			case TAG_GET_PROFIT_TOTAL_CODE:
			case TAG_GET_PROFIT_WILL_CODE:
				addPageUtils.finishLoading();

				// A failed later page rolls the page number back for a retry. A failed first page
				// closes the screen.
				if (addPageUtils.isLoadingMore()) {
					addPageUtils.decrementPage();
				} else {
					addPageUtils.setEnded();
					footerView.setVisibility(View.GONE);
					finish();
				}
				break;

			default:
				super.onHttpFailedUI(tagCode, httpCode, errorMsg);
				break;
		}
	}

	private void initAddPageUtils() {
		addPageUtils = new Paginator(new PaymentsProfitPageLoader(this));
	}

	private void initFooterView() {
		footerView = new ListFooterView(getBaseActivity(), listView);
		footerView.setDividePager(addPageUtils);
		footerView.setTextViewString(R.string.listView_footer_allLoad);
	}

	private void initListView() {
		String[] columnNames;
		// Total and expected records use different key names for the type and time fields. The
		// four keys map by position to the four ids below.
		if (entrance == ENTRANCE_0) {
			columnNames = new String[] { "busType", "createDate", "title",
					"money" };
		} else {
			columnNames = new String[] { "type", "createTime", "title",
					"money" };
		}
		int[] columnId = new int[] { R.id.tv_order, R.id.tv_profit_time, R.id.tv_content, R.id.tv_profit_money };

		listView.setDividerHeight(0);
		adapter = new GeneralAdapter(PaymentsProfitActivity.this, hashMapData, R.layout.item_listview_payments_profit, columnNames, columnId);
		// The binder is registered only for the order, time and money views. tv_content shows the
		// title value exactly as mapped.
		adapter.setPeculiarListener(new PaymentsProfitItemBinder(this), R.id.tv_order, R.id.tv_profit_time, R.id.tv_profit_money);
		listView.setAdapter(adapter);
	}

	/** 获取用户的收益事件 */
	public final void getUserMoneyProfit(int pageIndex) {
		// Only a first-page request shows the progress view.
		if (pageIndex == addPageUtils.getFirstPage()) {
			showProgress();
		}

		CommonPagerBean baseBean = new CommonPagerBean();
		baseBean.pageIndex = pageIndex;
		// The entrance picks the endpoint and its tag. Both requests carry the same page index.
		switch (entrance) {
			case ENTRANCE_0:
				ApiRequests.getTotalIncome(this, TAG_GET_PROFIT_TOTAL_CODE, baseBean);
				break;

			case ENTRANCE_1:
				ApiRequests.getExpectList(this, TAG_GET_PROFIT_WILL_CODE, baseBean);
				break;

			default:
				break;
		}
	}

}
