/*
 * Shows the user's income and expense records as a paged list, with a pop-up radio group that can
 * be toggled over the list. A Paginator built around a page loader holds the paging state.
 * getUserPaymentsDetailsList sends the request for a page with the current type. onHttpSuccessUI
 * and onHttpFailedUI feed the result back into hashMapData, the adapter, the footer and the
 * paginator. The paginator must exist before the footer, since the footer is handed it, and reset
 * is called only once the list and adapter are ready.
 */
package com.torvonor.yunju.controller.activity.customer.payments;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.PaymentsDetailsBean;
import com.torvonor.yunju.http.response.PaymentsRespBean;
import com.torvonor.yunju.view.ListFooterView;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.ApiRequests;
import unnamed.Paginator;
import unnamed.AnimationHelper;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.AppNavigator;
import unnamed.PaymentsListPageLoader;
import unnamed.PaymentsTypeCheckedListener;
import unnamed.PaymentsListItemBinder;
import unnamed.PaymentsItemClickListener;

/**
 * <p>
 * 收支明细列表
 *
 */
public class PaymentsListActivity extends TorvonorBaseActivity {

	/** 获取收支明细列表标识 */
	private static final int TAG_GET_PAYMENTS_LIST_CODE = 1;

	/**
	 * Dimmed backdrop that fades in and out together with the type panel.
	 */
	@FindViewById(id = R.id.imageViewBg)
	private ImageView imageViewBg;
	/**
	 * Panel animations are loaded on first use and then reused.
	 */
	private Animation animationHide;
	private Animation animationShow;

	@FindViewById(id = R.id.listView)
	private ListView listView;
	private ListFooterView footerView;
	/**
	 * Rows backing the adapter. A first-page result clears it and a later page appends to it.
	 */
	public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();
	private GeneralAdapter adapter;

	@FindViewById(id = R.id.radioGroup)
	private RadioGroup radioGroup;

	/**
	 * Shared paging state that requests, responses and failures all read or change.
	 */
	public Paginator addPageUtils;
	/** 收支类型 */
	public int type = 0;

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_payment_details_list, PaymentsListActivity.class);
		setTitleString(R.string.main_jumpTo_paymentsDetails);
		setTopLeftView(R.drawable.aciton_bar_back_normal);

		setTitleEnable();
		topTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_pictures_popwindow_arrow, 0);

		// Order matters: the footer takes the paginator, so the paginator must be built first.
		initAddPageUtils();
		initFooterView();
		initListView();
		initRadioGroup();

		// Comes last, once the adapter and footer exist, because the response handler uses both.
		addPageUtils.reset();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_content:
				// Toggles the type panel according to its current visibility.
				if (radioGroup.getVisibility() == View.GONE) {
					showRadioGroup();
				} else {
					hideRadioGroup();
				}
				break;

			// A click on the panel itself closes it.
			case R.id.radioGroup:
				hideRadioGroup();
				break;

			default:
				super.onClick(v);
				break;
		}
	}

	private void initAddPageUtils() {
		addPageUtils = new Paginator(new PaymentsListPageLoader(this));
	}

	private void initRadioGroup() {
		PaymentsTypeCheckedListener listener = new PaymentsTypeCheckedListener(this);
		radioGroup.setOnCheckedChangeListener(listener);
		radioGroup.setOnClickListener(this);
	}

	private void initFooterView() {
		footerView = new ListFooterView(getBaseActivity(), listView);
		footerView.setDividePager(addPageUtils);
		footerView.setTextViewString(R.string.listView_footer_allLoad);
	}

	private void initListView() {
		listView.setDividerHeight(0);
		// The key "income" is listed twice, so the same value fills both tv_amount and
		// tv_income_expenses. Keys and ids pair up by position.
		String[] columnNames = { "income", "createDate", "income", "money",
				"status" };
		int[] columnId = { R.id.tv_amount, R.id.tv_time, R.id.tv_income_expenses, R.id.tv_money, R.id.tv_status };
		adapter = new GeneralAdapter(this, hashMapData, R.layout.item_listview_payment_details_list, columnNames, columnId);
		// The binder is registered for the same five ids as columnId.
		adapter.setPeculiarListener(new PaymentsListItemBinder(this), R.id.tv_amount, R.id.tv_time, R.id.tv_income_expenses, R.id.tv_money, R.id.tv_status);
		listView.setAdapter(adapter);

		listView.setOnItemClickListener(new PaymentsItemClickListener(this));
	}

    @Override
    public String getPageName() {
        return "收支明细列表";
    }

	@Override
	public void onHttpSuccessUI(int tagCode, String jsonString) {
		switch (tagCode) {
			case TAG_GET_PAYMENTS_LIST_CODE: {
				PaymentsRespBean baseBean = GsonUtils.fromJsonResponse(jsonString, PaymentsRespBean.class);

				if (!AppNavigator.handleErrorResponse(this, baseBean)) {
					// A first-page result replaces the rows, while a load-more result is appended
					// after them.
					if (!addPageUtils.isLoadingMore()) {
						hashMapData.clear();
					}
					hashMapData.addAll(ReflectionHelper.listToMaps(baseBean.data));

					// Paging stops when the current page reaches the server's page count. With
					// pageCount 3, page 3 ends the list and hides the footer, while page 2 keeps
					// the footer shown.
					if (addPageUtils.getPage() >= baseBean.pageCount) {
						addPageUtils.setEnded();
						footerView.setVisibility(View.GONE);
					} else {
						footerView.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
				}
				// Runs even when the response carried an error, so the paginator leaves its
				// loading state either way.
				addPageUtils.finishLoading();
			}
				break;

			default:
				super.onHttpSuccessUI(tagCode, jsonString);
				break;
		}
	}

	@Override
	public void onHttpFailedUI(int tagCode, int httpCode, String errorMsg) {
		switch (tagCode) {
			case TAG_GET_PAYMENTS_LIST_CODE:
				addPageUtils.finishLoading();

				// A failed later page winds the page number back so the next attempt asks for that
				// page again. A failed first page ends paging and closes the screen.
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

    /** 获取收支明细列表 */
    public final void getUserPaymentsDetailsList(int pageIndex) {
        // Only a first-page request shows the progress view.
        if (pageIndex == addPageUtils.getFirstPage()) {
            showProgress();
        }

        PaymentsDetailsBean baseBean = new PaymentsDetailsBean();
        // The type goes out as a decimal string, e.g. 0 becomes "0".
        baseBean.type = type + "";
        baseBean.pageIndex = pageIndex;
        ApiRequests.getPaymentDetails(this, TAG_GET_PAYMENTS_LIST_CODE, baseBean);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the panel is open, any key press only closes it. super is not called, so back does
        // not leave the screen.
        if (this.radioGroup.getVisibility() == View.VISIBLE) {
            hideRadioGroup();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public
    void hidePopBgAnimation() {
        // animationSortHide is a field of the base activity, loaded here on first use.
        if (animationSortHide == null) {
            animationSortHide = AnimationUtils.loadAnimation(this, R.anim.alpha_exit);
        }
        AnimationHelper.hideWithAnimation(imageViewBg, animationSortHide);
    }

    private void showRadioGroup() {
		// The list is disabled while the panel is open so that taps on rows beneath it do nothing.
		listView.setEnabled(false);
		if (animationShow == null) {
			animationShow = AnimationUtils.loadAnimation(this, R.anim.popupwindow_in);
		}
		AnimationHelper.showWithAnimation(radioGroup, animationShow);
		showPopBgAnimation();
	}

	public final
	void hideRadioGroup() {
		// Re-enables the rows that showRadioGroup disabled.
		listView.setEnabled(true);
		if (animationHide == null) {
			animationHide = AnimationUtils.loadAnimation(this, R.anim.popupwindow_out);
		}
		AnimationHelper.hideWithAnimation(radioGroup, animationHide);
		hidePopBgAnimation();
	}

	/** 跳到收支明细接口 */
	public final void jumpToPaymentsDetailsPager(String id) {
		Intent intent = new Intent(this, PaymentsDetailsActivity.class);
		intent.putExtra("key_get_payments_id", id);
		startActivity(intent);
	}

	@Override
	public
	void showPopBgAnimation() {
		// animationSortShow also belongs to the base activity and is loaded only once.
		if (this.animationSortShow == null) {
			this.animationSortShow = AnimationUtils.loadAnimation(this, R.anim.alpha_enter);
		}
		AnimationHelper.showWithAnimation(imageViewBg, this.animationSortShow);

	}

}
