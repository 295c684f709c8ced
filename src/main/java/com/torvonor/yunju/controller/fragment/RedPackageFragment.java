/*
 * Shows a paged list of enterprise red packets, with pull-to-refresh and a load-more footer. On
 * creation it first renders the cached first-page JSON through the normal success handler, then
 * resets the Paginator so fresh data can be fetched. Each page reply either replaces the list or
 * adds to it, depending on whether the Paginator is loading more. The reply also decides whether
 * the footer stays visible. Picking a packet stores its row in recordChoiceMap, asks the server
 * for that packet's status, and opens the packet screen with the row rebuilt as a
 * RedPacketItemData.
 */
package com.torvonor.yunju.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.redpackage.EnterpriseIntroduceActivity;
import com.torvonor.yunju.controller.activity.redpackage.EnterpriseRedPackageActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseFragment;
import com.torvonor.yunju.http.request.CommonPagerBean;
import com.torvonor.yunju.http.response.RedPacketDetailsRespBean;
import com.torvonor.yunju.http.response.RedPacketRespBean;
import com.torvonor.yunju.http.response.RedPacketRespBean.RedPacketItemData;
import com.torvonor.yunju.view.ListFooterView;
import com.torvonor.yunju.view.widget.RefreshableView;
import com.torvonor.yunju.view.widget.RefreshableView.PullToRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.CacheStore;
import unnamed.GsonUtils;
import unnamed.Paginator;
import unnamed.RedPackageAdapterListener;
import unnamed.RedPackageLoadListener;
import unnamed.ReflectionHelper;

/**
 * 企业红包界面
 */
public class RedPackageFragment extends TorvonorBaseFragment implements PullToRefreshListener {
    // 数据
    public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();
    /**
     * Holds the chosen row's fields. The status reply writes "status" into it before it is
     * converted and passed to the packet screen.
     */
    public Map<String, Object> recordChoiceMap = new HashMap<String, Object>();

    // 控件
    @FindViewById(id = R.id.refreshableView)
    private RefreshableView refreshableView;
    @FindViewById(id = R.id.listView)
    private ListView listView;
    private GeneralAdapter adapter;

    // 分页
    private Paginator addPageUtils;
    private ListFooterView footerView;
    // 获取红包列表回调标识
    private static final int TAG_GET_RED_PACKAGE_CODE = 1;
    // 跳转到企业简介界面
    private static final int JUMP_TO_ENTERPRISE_INTRODUCE_CODE = 1;
    // 跳转到企业红包界面
    private static final int JUMP_TO_ENTERPRISE_REDPACKAGE_CODE = 2;
    // 获取红包详情status
    private static final int TAG_GET_RED_PACKAGE_STATUS = 2;

    /**
     * The title bar's right-hand view opens the become-partner screen. All other clicks go to the
     * base class.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.hd:
            // 跳转到成为合作商
            AppNavigator.openBecomePartner(getBaseActivity());
            break;
        default:
            super.onClick(view);
        }
    }

    /**
     * The setup order matters. The Paginator must exist before the footer, which is linked to it.
     * The adapter must exist before the cached JSON is passed through onHttpSuccessUI, which fills
     * hashMapData and notifies the adapter. Only after that is the Paginator reset to move on to
     * live data.
     */
    @Override
    public void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.include_fragment_red_package, RedPackageFragment.class);
        setTitleString(R.string.red_package_title);
        setTopRightView(R.drawable.img_message);

        // 初始化addPageUtils
        initAddPageUtils();
        // 初始化尾部
        initFooterView();
        // 初始化列表
        initListView();
        // 初始化下拉刷新
        initRefreshableView();
        // 加载缓存的红包列表
        onHttpSuccessUI(TAG_GET_RED_PACKAGE_CODE, CacheStore.getRedPackageList());
        // 获取红包列表
        addPageUtils.reset();
    }

    @Override
    public void onRefresh() {
        updateRequest();
    }
    
    /**
     * Both pull-to-refresh and a RESULT_OK from the packet screen come through here. Resetting the
     * Paginator puts the list back at its first page.
     */
    @Override
    public void updateRequest() {
        // 刷新界面
        addPageUtils.reset();
    }

    @Override
    public String getPageName() {
        return "红包列表";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // Only the packet-screen code reloads the list. The result from the introduce screen,
        // request code 1, is ignored here. That request-code space is separate from the HTTP tags,
        // which also use 1 and 2.
        case JUMP_TO_ENTERPRISE_REDPACKAGE_CODE:
            if (resultCode == Activity.RESULT_OK) {
                // 刷新界面
                updateRequest();
            }
            break;
        default:
            break;
        }
    }

    /**
     * 获取红包列表
     */
    public final void getRedPackageList(int pageIndex) {
        // 当没有设置缓存时,显示进度条 并且是第一页
        if (pageIndex == addPageUtils.getFirstPage() && hashMapData.size() <= 0) {
            // When cached rows are already on screen, the spinner is skipped so the first-page
            // refresh happens quietly. The spinner appears only for a first-page request while the
            // list is empty.
            showProgress();
        }
        //请求参数
        CommonPagerBean pagerBean = new CommonPagerBean();
        pagerBean.pageIndex = pageIndex;
        // 获取红包列表
        ApiRequests.getRedPackageList(this, TAG_GET_RED_PACKAGE_CODE, pagerBean);
    }
    
    /**
     * 获取红包详情
     * 
     * @param id 红包id
     */
    public final void getRedpackageStatus(String id) {
        // The spinner is shown for every status lookup, because the packet screen opens only after
        // the reply arrives.
        showProgress();
        // 获取红包详情
        ApiRequests.getRedPackageStatus(this, TAG_GET_RED_PACKAGE_STATUS, id);
    }
    
    @Override
    public void onHttpFailedUI(int id, int code, String msg) {
        switch (id) {
        case TAG_GET_RED_PACKAGE_CODE:
            // If a later page fails, the page number is stepped back so the same page is asked for
            // again next time. If the first page fails, paging stops and the footer is hidden.
            if (addPageUtils.isLoadingMore()) {
                addPageUtils.decrementPage();
            } else {
                addPageUtils.setEnded();
                footerView.setVisibility(View.GONE);
            }
            // Loading and the refresh indicator are both closed on every failure path, so neither
            // one is left stuck.
            addPageUtils.finishLoading();
            // 关闭下拉刷新的进度条
            refreshableView.finishRefreshing();
            break;
        default:
            super.onHttpFailedUI(id, code, msg);
            break;
        }
    }
    
    @SuppressWarnings("unchecked")
    @Override
    public void onHttpSuccessUI(int id, String json) {
        switch (id) {
        case TAG_GET_RED_PACKAGE_CODE: {
            // json返回
            RedPacketRespBean respBean = GsonUtils.fromJsonResponse(json, RedPacketRespBean.class);
            // A non-error reply replaces or extends the rows. In either case the Paginator and the
            // refresh view are closed afterwards.
            if (!AppNavigator.handleErrorResponse(getBaseActivity(), respBean)) {
                // 缓存企业红包列表数据
                if (!addPageUtils.isLoadingMore()) {
                    // 缓存第一页的数据
                    CacheStore.setRedPackageList(json);
                    // First-page replies, including the cached one replayed at setup, clear the
                    // old rows, and only those replies are cached. Load-more replies are appended
                    // instead.
                    hashMapData.clear();
                }
                // 添加数据
                hashMapData.addAll(ReflectionHelper.listToMaps(respBean.data));

                // 页面尾部工具类处理
                if (addPageUtils.getPage() >= (respBean.pageCount)) {
                    // 表示最后一页了
                    addPageUtils.setEnded();
                    // Paging ends once the current page reaches pageCount. For example, with
                    // pageCount 3, page 3 hides the footer. An empty result with pageCount 0 ends
                    // paging on page 1.
                    footerView.setVisibility(View.GONE);
                } else {
                    footerView.setVisibility(View.VISIBLE);
                }
                adapter.notifyDataSetChanged();
            }
            addPageUtils.finishLoading();
            // 关闭下拉刷新的进度条
            refreshableView.finishRefreshing();
            break;
        }
        case TAG_GET_RED_PACKAGE_STATUS: {
            // json返回
            RedPacketDetailsRespBean respBean = GsonUtils.fromJsonResponse(json, RedPacketDetailsRespBean.class);
            if (AppNavigator.handleErrorResponse(getBaseActivity(), respBean)) {
                break;
            }
            // The fresh status is written into the chosen row's map before the jump, so the packet
            // screen gets the server's current status and not the status shown in the list.
            recordChoiceMap.put("status", respBean.data.status);
            adapter.notifyDataSetChanged();
            jumpToEnterpriseRedPackagePager();
            break;
        }
        default:
            super.onHttpSuccessUI(id, json);
            break;
        }
    }
    
    /**
     * 初始化addPageUtils
     */
    private void initAddPageUtils() {
        addPageUtils = new Paginator(new RedPackageLoadListener(this));
    }
    
    /**
     * 初始化尾部
     */
    private void initFooterView() {
        footerView = new ListFooterView(getBaseActivity(), listView);
        // The footer is linked to the Paginator, so initAddPageUtils must run first.
        footerView.setDividePager(addPageUtils);
        // 加载中
        footerView.setTextViewString(R.string.footer_loading);
    }
    
    /**
     * 初始化列表
     */
    private void initListView() {
        listView.setDividerHeight(0);
        // 设置红包列表适配器
        String[] keys = new String[] { "createDate", "introduce1", "logo", "name", "status", "" };
        // Keys and view ids line up by position. For example, createDate fills textView_time, and
        // the empty key is paired with imageView_discount.
        int[] values = new int[] { R.id.textView_time, R.id.textView_introduce, R.id.imageView_logo, R.id.textView_name, R.id.imageView_choice, R.id.imageView_discount };
        // The adapter reads hashMapData directly, so that list is changed in place and never
        // replaced.
        adapter = new GeneralAdapter(getBaseActivity(), hashMapData, R.layout.item_red_package_layout, keys, values);
        // 特殊处理
        adapter.setPeculiarListener(new RedPackageAdapterListener(this),
                R.id.textView_time, R.id.imageView_logo, R.id.textView_name, R.id.imageView_choice, R.id.imageView_discount);
        // Every view id except textView_introduce is also handed to RedPackageAdapterListener for
        // custom binding.
        listView.setAdapter(adapter);
    }
    
    /**
     * 初始化下拉刷新
     */
    private void initRefreshableView() {
        // 下拉刷新操作
        refreshableView.setOnRefreshListener(this, this);
    }

    /**
     * 跳转到企业简介界面
     */
    public final void jumpToEnterpriseIntroducePager(String id1) {
        Intent intent = new Intent(getBaseActivity(), EnterpriseIntroduceActivity.class);
        // The id is passed under this extra key. The result returned with this request code is not
        // handled in onActivityResult.
        intent.putExtra("key_get_redpackage_introduce_id", id1);
        getBaseActivity().startActivityForResult(intent, JUMP_TO_ENTERPRISE_INTRODUCE_CODE);
    }

    /**
     * 跳转到企业红包界面
     */
    public final void jumpToEnterpriseRedPackagePager() {
        Intent intent = new Intent(getBaseActivity(), EnterpriseRedPackageActivity.class);
        // recordChoiceMap is rebuilt into a RedPacketItemData and sent as a Serializable. The
        // request code used here is the one that triggers a reload on RESULT_OK.
        intent.putExtra("key_get_redpackage_bean", (Serializable) ReflectionHelper.getObjectOfMap(RedPacketItemData.class, recordChoiceMap));
        getBaseActivity().startActivityForResult(intent, JUMP_TO_ENTERPRISE_REDPACKAGE_CODE);
    }
}
