/*
 * Shows a paged task list, with pull-to-refresh and a load-more footer. On creation it replays the
 * cached first-page JSON through the success handler, then resets the Paginator to move on to live
 * data. Each page reply either replaces the rows or adds to them, and it sets the footer's
 * visibility from pageCount. A failure either steps the page back or ends paging. Opening a task
 * starts the details screen with request code 258, and a RESULT_OK under that code resets the list
 * to its first page.
 */
package com.torvonor.yunju.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.task.TaskDetailsActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseFragment;
import com.torvonor.yunju.http.request.CommonPagerBean;
import com.torvonor.yunju.http.response.TaskRespBean;
import com.torvonor.yunju.http.response.TaskRespBean.TaskData;
import com.torvonor.yunju.view.ListFooterView;
import com.torvonor.yunju.view.widget.RefreshableView;
import com.torvonor.yunju.view.widget.RefreshableView.PullToRefreshListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.CacheStore;
import unnamed.FormatUtils;
import unnamed.GsonUtils;
import unnamed.Paginator;
import unnamed.ReflectionHelper;
import unnamed.TaskAdapterListener2;
import unnamed.TaskLoadListener;

/**
 * 任务界面
 */
public class TorvonorTaskFragment extends TorvonorBaseFragment implements PullToRefreshListener {
    // 数据
    public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();

    // 控件
    @FindViewById(id = R.id.refreshableView)
    private RefreshableView refreshableView;
    @FindViewById(id = R.id.listView)
    private ListView listView;
    /**
     * The adapter binds hashMapData directly, so rows are always changed in place.
     */
    private GeneralAdapter adapter;

    // 分页
    private Paginator addPageUtils;
    private ListFooterView footerView;
    // 获取任务列表回调标识
    private static final int TAG_GET_TASK_LIST_CODE = 1;

    // 高度
    public int height = (int) (ScreenUtils.getScreenWidth() * 4 / 7.0f);

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        // The right-hand title view opens the message screen. The same view shows the unread count
        // set in updateBaseData.
        case R.id.hd:
            // 跳转到通知消息界面
            AppNavigator.openCustomerMessages(getBaseActivity());
            break;
        default:
            super.onClick(view);
        }
    }

    @Override
    public void onCreating(Bundle savedInstanceState) {
        // The Paginator is created before the footer that links to it. The adapter must exist
        // before the cached reply is replayed into it, and the reset comes last.
        addCenterView(R.layout.include_fragment_torvonor_project_layout, TorvonorTaskFragment.class);
        setTitleString(R.string.title_task);
        setTopRightView(R.drawable.img_show_message);

        // 初始化addPageUtils
        initAddPageUtils();
        // 初始化尾部
        initFooterView();
        // 初始化列表
        initListView();
        // 初始化下拉刷新
        initRefreshableView();
        // 加载缓存的任务列表
        onHttpSuccessUI(TAG_GET_TASK_LIST_CODE, CacheStore.getTaskList());
        // 获取任务列表
        addPageUtils.reset();
    }

    @Override
    public void onRefresh() {
        updateRequest();
    }

    @Override
    public void updateBaseData(HashMap<String, Object> baseMap) {
        // A missing or unreadable count is treated as 0.
        setTopRightNewView(FormatUtils.getInt(baseMap.get("key_get_message_count"), 0));
    }
    
    /**
     * Both pull-to-refresh and a RESULT_OK from a task screen reset the list to its first page.
     */
    @Override
    public void updateRequest() {
        // 刷新界面
        addPageUtils.reset();
    }
    
    @Override
    public String getPageName() {
        return "任务列表";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        // The task details screen is opened with code 258, so finishing it with RESULT_OK reloads
        // the list. Because the activity started it, the result only reaches this method if the
        // host forwards it.
        case 258:
            if(resultCode == Activity.RESULT_OK) {
                updateRequest();
            }
            break;
        default:
            break;
        }
    }

    /**
     * 获取任务列表
     */
    public final void getTaskList(int pageIndex) {
        // 当没有设置缓存时,显示进度条 并且是第一页
        if (pageIndex == addPageUtils.getFirstPage() && hashMapData.size() <= 0) {
            // The spinner appears only when the first page is requested and no cached rows are
            // shown.
            showProgress();
        }
        //请求参数
        CommonPagerBean pagerBean = new CommonPagerBean();
        pagerBean.pageIndex = pageIndex;
        // 获取任务列表
        ApiRequests.getTaskList(this, TAG_GET_TASK_LIST_CODE, pagerBean);
    }
    
    @Override
    public void onHttpFailedUI(int id, int code, String msg) {
        switch (id) {
        case TAG_GET_TASK_LIST_CODE:
            // If a later page fails, the page is stepped back so it can be asked for again. If the
            // first page fails, paging stops and the footer is hidden.
            if (addPageUtils.isLoadingMore()) {
                addPageUtils.decrementPage();
            } else {
                addPageUtils.setEnded();
                footerView.setVisibility(View.GONE);
            }
            // Loading and the refresh indicator are closed on every failure path.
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
        case TAG_GET_TASK_LIST_CODE: {
            // json返回
            TaskRespBean respBean = GsonUtils.fromJsonResponse(json, TaskRespBean.class);
            // Error replies leave the rows unchanged, but they still close loading and refreshing
            // below.
            if (!AppNavigator.handleErrorResponse(getBaseActivity(), respBean)) {
                // 缓存任务列表数据
                if (!addPageUtils.isLoadingMore()) {
                    // 缓存第一页的数据
                    CacheStore.setTaskList(json);
                    // Only first-page replies are cached and clear the old rows. Load-more replies
                    // are appended.
                    hashMapData.clear();
                }
                // 添加数据
                hashMapData.addAll(ReflectionHelper.listToMaps(respBean.data));

                // 页面尾部工具类处理
                if (addPageUtils.getPage() >= (respBean.pageCount)) {
                    // 表示最后一页了
                    addPageUtils.setEnded();
                    // Paging ends when the current page reaches pageCount. For example, with
                    // pageCount 2, page 2 hides the footer.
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
        default:
            super.onHttpSuccessUI(id, json);
            break;
        }
    }
    
    /**
     * 初始化addPageUtils
     */
    private void initAddPageUtils() {
        addPageUtils = new Paginator(new TaskLoadListener(this));
    }
    
    /**
     * 初始化尾部
     */
    private void initFooterView() {
        footerView = new ListFooterView(getBaseActivity(), listView);
        footerView.setDividePager(addPageUtils);
        // 加载中
        footerView.setTextViewString(R.string.footer_loading);
    }
    
    /**
     * 初始化任务列表
     */
    private void initListView() {
        listView.setDividerHeight(0);
        // 设置任务列表适配器
        String[]keys = new String[] { "previewUrl", "receiveNumber", "taskType", "title", "taskMoney", "", "status" };
        // Keys and view ids line up by position. For example, previewUrl fills imageView_preview,
        // and the empty key is paired with rly_task_type.
        int[] values = new int[] { R.id.imageView_preview, R.id.textView_receive, R.id.textView_type, R.id.textView_title, R.id.textView_taskMoney, R.id.rly_task_type, R.id.view_type };
        adapter = new GeneralAdapter(getBaseActivity(), hashMapData, R.layout.item_task_layout2, keys, values);
        // 特殊处理
        adapter.setPeculiarListener(new TaskAdapterListener2(this),
                R.id.imageView_preview, R.id.textView_receive, R.id.textView_type, R.id.textView_taskMoney, R.id.rly_task_type, R.id.view_type);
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
     * 跳转到任务详情界面
     */
    public final void jumpToTaskDetailsPager(Map<String, Object> valueMap) {
        Intent intent = new Intent(getBaseActivity(), TaskDetailsActivity.class);
        // The row map is rebuilt into a TaskData and passed as a Serializable extra.
        intent.putExtra("key_get_the_task_type", (Serializable) ReflectionHelper.getObjectOfMap(TaskData.class, valueMap));
        getBaseActivity().startActivityForResult(intent, 258);
    }
}
