/*
 * Shows a paged, pull-to-refresh list of messages of one type, with the type and title taken from
 * the intent or saved state. A Paginator built over MessageDetailsPageLoader tracks paging state
 * and is shared with the list footer. Pull-to-refresh and a successful appeal both reset it. List
 * replies replace the rows on a fresh load, append them when loading more, and mark the end once
 * the current page reaches pageCount. Rows are bound by GeneralAdapter, with
 * MessageDetailsItemBinder given this activity; the public jump and setVisibility helpers are
 * available to that code.
 */
package com.torvonor.yunju.controller.activity.customer.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.CommonPagerBean;
import com.torvonor.yunju.http.response.MessageListRespBean;
import com.torvonor.yunju.view.ListFooterView;
import com.torvonor.yunju.view.widget.RefreshableView;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.GsonUtils;
import unnamed.MessageDetailsItemBinder;
import unnamed.MessageDetailsPageLoader;
import unnamed.Paginator;
import unnamed.ReflectionHelper;

/**
 * 小喇叭消息 子分页
 *
 */
public class CustomerMessageDetailsActivity extends TorvonorBaseActivity implements
        RefreshableView.PullToRefreshListener {

    /**
     * Both keys serve as intent extra keys and as saved-state keys.
     */
    public static final String KEY_GET_THE_MESSAGE_NAME = "key_get_the_message_name";
    public static final String KEY_GET_THE_MESSAGE_TYPE = "key_get_the_message_type";
    /**
     * The request code and the HTTP tag are both 1, but they live in separate namespaces (activity
     * results and HTTP replies).
     */
    private static final int JUMP_TO_CUSTOMER_APPEAL_PAGER = 1;
    private static final int TAG_GET_MESSAGE_LIST_CODE = 1;
    /**
     * This same list instance backs the adapter, so it is cleared and filled in place; replacing
     * it would detach the adapter.
     */
    public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<>();
    // 广告消息显示区比（大小 / 宽度）
    public int height = (int) (ScreenUtils.getScreenWidth() * 0.5f);
    public Paginator addPageUtils;
    // 下拉刷新
    @FindViewById(id = R.id.refreshableView)
    private RefreshableView refreshableView;
    // 列表显示
    @FindViewById(id = R.id.listView)
    private ListView listView;
    /**
     * Sent with every list request to choose which message category is fetched.
     */
    public int type;
    private GeneralAdapter adapter;
    private ListFooterView footerView;
    private String title = "";

    @Override
    protected void onCreating(Bundle the) {
        if (null == the) {
            type = getIntent().getIntExtra(KEY_GET_THE_MESSAGE_TYPE, 0);
            title = getIntent().getStringExtra(KEY_GET_THE_MESSAGE_NAME);
        } else {
            type = the.getInt(KEY_GET_THE_MESSAGE_TYPE);
            title = the.getString(KEY_GET_THE_MESSAGE_NAME);
        }

        addCenterView(R.layout.activity_customer_message_details, CustomerMessageDetailsActivity.class);

        setTopLeftView(R.drawable.button_back);
        setTitleString(title);

        // The paginator must exist before initFooterView, which hands it to the footer.
        initAddPageUtils();
        initFooterView();
        initListView();
        initRefreshableView();

        // Every load in this class starts from reset(): here, on refresh and after a successful
        // appeal. No call to getMessageList appears in this class itself.
        addPageUtils.reset();
    }

    @Override
    public String getPageName() {
        return title;
    }

    private void initAddPageUtils() {
        addPageUtils = new Paginator(new MessageDetailsPageLoader(this));
    }

    private void initFooterView() {
        footerView = new ListFooterView(this, listView);
        footerView.setDividePager(addPageUtils);
        footerView.setTextViewString(R.string.text_no_more_data);
    }

    private void initListView() {
        listView.setDividerHeight(0);
        // Keys and view ids are paired by position, 16 of each. For example, "tips" at index 9
        // maps to tv_message_tips, and "extend" at index 11 maps to iv_message_image; entries with
        // "" have no named field.
        adapter = new GeneralAdapter(getBaseActivity(), hashMapData, R.layout.include_item_message,
                new String[]{
                        "createTime", "title", "introduction", "", "", "", "", "", "", "tips", "",
                        "extend", "", "", "", ""
                }, new int[]{
                R.id.tv_message_time, R.id.tv_message_title, R.id.tv_message_introduction, R.id.view_message_extra, R.id.view_message_extra_1, R.id.view_message_extra_2,
                R.id.view_message_extra_3, R.id.view_message_extra_4, R.id.lly_message_audit, R.id.tv_message_tips, R.id.fly_message_image, R.id.iv_message_image,
                R.id.lly_message_payments_details, R.id.rly_message_action, R.id.tv_message_action_title, R.id.view_message_bottom_padding
        });
        // The binder is registered for every listed id except tv_message_title.
        adapter.setPeculiarListener(new MessageDetailsItemBinder(this),
                R.id.tv_message_time, R.id.tv_message_introduction, R.id.view_message_extra, R.id.view_message_extra_1, R.id.view_message_extra_2,
                R.id.view_message_extra_3, R.id.view_message_extra_4, R.id.lly_message_audit, R.id.tv_message_tips, R.id.fly_message_image,
                R.id.iv_message_image, R.id.lly_message_payments_details, R.id.rly_message_action, R.id.tv_message_action_title, R.id.view_message_bottom_padding);
        listView.setAdapter(adapter);
    }

    private void initRefreshableView() {
        refreshableView.setOnRefreshListener(this, this);
    }

    @Override
    public void onRefresh() {
        addPageUtils.reset();
    }

    public final void getMessageList(int page) {
        // The blocking progress appears only for a first-page load into an empty list, so
        // refreshes over existing rows and load-more requests stay silent.
        if (page == addPageUtils.getFirstPage()
                && hashMapData.size() <= 0) {
            showProgress();
        }
        CommonPagerBean commonPagerBean = new CommonPagerBean();
        commonPagerBean.pageIndex = page;
        ApiRequests.getMessageList(this, TAG_GET_MESSAGE_LIST_CODE, type, commonPagerBean);
    }

    // 跳转客户申诉页
    public final void jumpToCustomerAppealPager(String id) {
        // The result returns in onActivityResult under JUMP_TO_CUSTOMER_APPEAL_PAGER.
        AppNavigator.openAppeal(this, id, JUMP_TO_CUSTOMER_APPEAL_PAGER);
    }

    // 跳转项目详情界面
    public final void jumpToTorvonorProjectDetailsPager(String id, String ad) {
        Intent intent = new Intent(this, TorvonorProjectDetailsActivity.class);
        intent.putExtra("key_get_the_project_id", id);
        intent.putExtra("key_get_the_ad", ad);
        getBaseActivity().startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JUMP_TO_CUSTOMER_APPEAL_PAGER:
                if (resultCode == RESULT_OK) {
                    // Reloads from the first page so the appealed message shows its new state.
                    addPageUtils.reset();
                }
                break;
        }
    }

    public final void jumpToTorvonorWebViewPager(String url, String secondTitle) {
        AppNavigator.openWebPage(this, url, secondTitle, getStringMethod(R.string.title_app_name));
    }

    /**
     * Writes the visibility only when it differs; despite the parameter name, any visibility value
     * is accepted.
     */
    public final void setVisibility(View view, int gone) {
        if (view.getVisibility() != gone) {
            view.setVisibility(gone);
        }
    }

    @Override
    public void onHttpSuccessUI(int tag, String json) {
        switch (tag) {
            case TAG_GET_MESSAGE_LIST_CODE:
                MessageListRespBean messageListRespBean
                        = GsonUtils.fromJsonResponse(json, MessageListRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), messageListRespBean)) {
                    // RESULT_OK is set on every successful load, so the caller sees it whenever a
                    // list arrived.
                    setResult(RESULT_OK);

                    // A fresh load replaces the rows, while a load-more appends after the existing
                    // ones.
                    if (!addPageUtils.isLoadingMore()) {
                        hashMapData.clear();
                    }

                    hashMapData.addAll(ReflectionHelper.listToMaps(messageListRespBean.data));

                    // For example, page 3 with pageCount 3 ends paging and hides the footer. A
                    // pageCount of 0 also ends paging, from the first page onward.
                    if (addPageUtils.getPage() >= messageListRespBean.pageCount) {
                        addPageUtils.setEnded();
                        footerView.setVisibility(View.GONE);
                    } else {
                        footerView.setVisibility(View.VISIBLE);
                    }

                    adapter.notifyDataSetChanged();
                }
                // These run even after an error reply, so the paginator and the pull-to-refresh
                // header are always released.
                addPageUtils.finishLoading();
                refreshableView.finishRefreshing();
                break;
            default:
                super.onHttpSuccessUI(tag, json);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int tag, int statusCode, String errorMsg) {
        switch (tag) {
            case TAG_GET_MESSAGE_LIST_CODE:
                // A failed load-more steps the page back, so the next attempt retries that same
                // page (page 2 failing returns to 1). A failed fresh load instead ends paging and
                // hides the footer.
                if (addPageUtils.isLoadingMore()) {
                    addPageUtils.decrementPage();
                } else {
                    addPageUtils.setEnded();
                    footerView.setVisibility(View.GONE);
                }
                addPageUtils.finishLoading();
                refreshableView.finishRefreshing();
                break;
            default:
                super.onHttpFailedUI(tag, statusCode, errorMsg);
                break;
        }
    }

    @Override
    public void onSaveInstanceStating(Bundle the) {
        // Saved so onCreating can restore the type and title without the intent.
        the.putInt(KEY_GET_THE_MESSAGE_TYPE, type);
        the.putString(KEY_GET_THE_MESSAGE_NAME, title);
    }
}
