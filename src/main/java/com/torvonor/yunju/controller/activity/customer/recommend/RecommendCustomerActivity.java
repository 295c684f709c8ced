/*
 * Shows four tabs of referred customers in a ViewPager kept in step with a radio group. Each tab
 * has its own row list and its own Paginator at the same index. The tab constants also serve as
 * request tags, so a response's tag picks the list and paginator it updates.
 * getRecommendCustomerList maps a tab to a server type and requests one page. The HTTP callbacks
 * then fill that tab or roll it back, and tell RecommendPagerAdapter whether the tab has reached
 * its end. The starting tab comes from the intent extra, or from saved state after recreation.
 */
package com.torvonor.yunju.controller.activity.customer.recommend;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.RecommendCustomerBean;
import com.torvonor.yunju.http.response.CustomerRespBean;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.Paginator;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.AppNavigator;
import unnamed.RecommendPageListener;
import unnamed.RecommendTabCheckListener;
import unnamed.PageChangeListener;
import unnamed.RecommendPagerAdapter;

public class RecommendCustomerActivity extends TorvonorBaseActivity {

    @Override
    public String getPageName() {
        return "最新用户";
    }

    /**
     * Each constant is both a tab index and a request tag; the valid range is 0 to 3, matching
     * CUSTOMER_KINDS_COUNT.
     */
    public static final int TAG_CUSTOMER_LIST_0 = 0;
    public static final int TAG_CUSTOMER_LIST_1 = 1;
    public static final int TAG_CUSTOMER_LIST_2 = 2;
    public static final int TAG_CUSTOMER_LIST_3 = 3;

    private static final int CUSTOMER_KINDS_COUNT = 4;

    @FindViewById(id = R.id.radioGroupStatus)
    public RadioGroup radioGroupStatus;

    @FindViewById(id = R.id.viewPager)
    public ViewPager viewPager;

    // 首次通过请求带进来上个页面所点击的那条数据
    public final static String KEY_GET_THE_INDEX = "key_get_the_index";
    /**
     * The tab shown first; it is written only in onCreating and saved unchanged by
     * onSaveInstanceStating.
     */
    private int index = 0;

    // 存放各个Tab关联的数据
    public ArrayList<ArrayList<HashMap<String, Object>>> hashMapDataList = new ArrayList<ArrayList<HashMap<String, Object>>>(CUSTOMER_KINDS_COUNT);
    // 存放各个Tab关联的分页
    public ArrayList<Paginator> addPageUtilsArray = new ArrayList<Paginator>(CUSTOMER_KINDS_COUNT);

    private RecommendPagerAdapter adapter;

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        // A recreated activity takes the saved index and ignores the intent extra, so the same
        // starting tab returns.
        if (savedInstanceState == null) {
            index = getIntent().getIntExtra(KEY_GET_THE_INDEX, 0);
        } else {
            index = savedInstanceState.getInt(KEY_GET_THE_INDEX);
        }

        addCenterView(R.layout.activity_recommend_customer_layout, RecommendCustomerActivity.class);

        setTitleString(R.string.string_recommend_customer_title);
        setTopLeftView(R.drawable.btn_top_back_selector);

        // initAllData runs first because getRecommendCustomerList and both HTTP callbacks index
        // the two lists with get(tag), which would throw on empty lists.
        initAllData();
        initViewPager();
        loadingRecommendCustomerList();
    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        outState.putInt(KEY_GET_THE_INDEX, index);
    }

    private void initAllData() {
        for (int i = 0; i < CUSTOMER_KINDS_COUNT; i++) {
            hashMapDataList.add(new ArrayList<HashMap<String, Object>>());
            // Each paginator gets a RecommendPageListener built with this activity and that tab's
            // index.
            addPageUtilsArray.add(new Paginator(new RecommendPageListener(this, i)));
        }
    }

    private void initViewPager() {
        adapter = new RecommendPagerAdapter(this);
        viewPager.setAdapter(adapter);

        radioGroupStatus.setOnCheckedChangeListener(new RecommendTabCheckListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(radioGroupStatus));
        // Passing false skips the scroll animation, so the requested tab appears straight away.
        viewPager.setCurrentItem(index, false);
    }

    /**
     * 刷新RecommendCustomer列表
     */
    private void loadingRecommendCustomerList() {
        // Resets every tab's paginator, not only the visible one.
        for (Paginator paginator : addPageUtilsArray) {
            paginator.reset();
        }
    }

    /**
     * tag must be 0 to 3, because addPageUtilsArray.get(tag) throws for any other value before the
     * switch runs.
     */
    public final void getRecommendCustomerList(int tag, int pageIndex) {
        // Progress shows only for the paginator's first page; later pages load without it.
        if (pageIndex == addPageUtilsArray.get(tag).getFirstPage()) {
            showProgress();
        }
        RecommendCustomerBean recommendCustomerBean = new RecommendCustomerBean();
        // Tab order and server type differ: tab 0 sends "4", and tabs 1 to 3 send "1" to "3".
        switch (tag) {
            case TAG_CUSTOMER_LIST_0:
                recommendCustomerBean.type = "4";
                break;
            case TAG_CUSTOMER_LIST_1:
                recommendCustomerBean.type = "1";
                break;
            case TAG_CUSTOMER_LIST_2:
                recommendCustomerBean.type = "2";
                break;
            case TAG_CUSTOMER_LIST_3:
                recommendCustomerBean.type = "3";
                break;
        }
        recommendCustomerBean.pageIndex = pageIndex;
        ApiRequests.getRewardList(this, tag, recommendCustomerBean);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
        super.onClick(v);
    }

    @Override
    public void onHttpFailedUI(int tag, int statusCode, String response) {
        switch (tag) {
            case TAG_CUSTOMER_LIST_0:
            case TAG_CUSTOMER_LIST_1:
            case TAG_CUSTOMER_LIST_2:
            case TAG_CUSTOMER_LIST_3:
                // A failed later page rolls the page number back, so the next attempt asks for the
                // same page again; a failed first page instead marks the tab ended.
                if (addPageUtilsArray.get(tag).isLoadingMore()) {
                    addPageUtilsArray.get(tag).decrementPage();
                } else {
                    addPageUtilsArray.get(tag).setEnded();
                }
                // finishLoading runs after either branch, so the paginator leaves its loading
                // state on every failure.
                addPageUtilsArray.get(tag).finishLoading();
                if (adapter != null) {
                    adapter.setPageLoaded(tag, addPageUtilsArray.get(tag).isEnded());
                }
                break;
            default:
                super.onHttpFailedUI(tag, statusCode, response);
                break;
        }
    }

    @Override
    public void onHttpSuccessUI(int tag, String response) {
        switch (tag) {
            case TAG_CUSTOMER_LIST_0:
            case TAG_CUSTOMER_LIST_1:
            case TAG_CUSTOMER_LIST_2:
            case TAG_CUSTOMER_LIST_3:
                CustomerRespBean bean = GsonUtils.fromJsonResponse(response, CustomerRespBean.class);
                if(!AppNavigator.handleErrorResponse(getBaseActivity(), bean)){
                    // When the paginator is not loading more, the tab's rows are replaced;
                    // otherwise the new rows are appended.
                    if (!addPageUtilsArray.get(tag).isLoadingMore()) {
                        hashMapDataList.get(tag).clear();
                    }
                    hashMapDataList.get(tag).addAll(ReflectionHelper.listToMaps(bean.data));
                    // The tab has ended once the current page reaches the server's page count:
                    // with pageCount 3, page 2 gives false and page 3 gives true.
                    boolean isEnded = addPageUtilsArray.get(tag).getPage() >= bean.pageCount;
                    if (isEnded) {
                        addPageUtilsArray.get(tag).setEnded();
                    }
                    if (adapter != null) {
                        adapter.setPageLoaded(tag, isEnded);
                    }
                }
                // finishLoading also runs when handleErrorResponse rejects the bean, although
                // setPageLoaded is then not called.
                addPageUtilsArray.get(tag).finishLoading();
                break;
            default:
                super.onHttpSuccessUI(tag, response);
                break;
        }
    }
}
