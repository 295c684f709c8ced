/*
 * Shows the list of help-center categories with pull-to-refresh. On creation the list is first
 * filled from the cached response, then a network request with the same tag is sent, and both pass
 * through onHttpSuccessUI. That method parses the JSON, stores a valid response back into the
 * cache and replaces the rows that the adapter reads from hashMapData. The refresh header is
 * closed on every success or failure for that tag. A pull calls onRefresh, which repeats the
 * request without full-screen progress.
 */
package com.torvonor.yunju.controller.activity.customer.setting;

import android.os.Bundle;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.CommonHelpRespBean;
import com.torvonor.yunju.view.widget.RefreshableView;
import com.torvonor.yunju.view.widget.RefreshableView.PullToRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.ApiRequests;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.AppNavigator;
import unnamed.CacheStore;
import unnamed.CustomerHelpViewListener;

/**
 * ClassName: CustomerHelpActivity <br/>
 * Function: 帮助中心 <br/>
 */
public class CustomerHelpActivity extends TorvonorBaseActivity implements PullToRefreshListener {

    /**
     * TAG_GET_HELP_CENTER:帮助中心
     */
    private static final int TAG_GET_HELP_CENTER = 0x00;

    /**
     * listView:帮助中心类型列表
     */
    @FindViewById(id = R.id.listView)
    private ListView listView;

    /**
     * refreshableView:下拉刷新
     */
    @FindViewById(id = R.id.refreshableView)
    private RefreshableView refreshableView;

    /**
     * Rows backing the adapter. The list object is kept and only its contents are replaced, so the
     * adapter created in initListView always reads current data.
     */
    private ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();

    private GeneralAdapter adapter;

    @Override
    public String getPageName() {
        return "\u5e2e\u52a9\u4e2d\u5fc3";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_customer_help, CustomerHelpActivity.class);
        setTopLeftView(R.drawable.topbar_back_selctor_nothing);
        setTitleString(R.string.title_help_center);
        initListView();
        // Feeds the cached JSON through the same success path as a network reply, so earlier data
        // shows at once; handleErrorResponse decides whether that cached text is used.
        onHttpSuccessUI(TAG_GET_HELP_CENTER, CacheStore.getHelpTypeList());//从缓存中获取帮助中心数据
        getHelpCenterInfos(true);//从网络上获取帮助中心数据
    }

    /**
     * @param isShowScreenLoading getHelpCenterInfos:获取帮助中心<br/> <br/>
     */
    private void getHelpCenterInfos(boolean isShowScreenLoading) {
        // Progress is shown only for the first load with an empty list. For example, if the cache
        // already filled 5 rows, size is 5 and no progress covers them. Pull-to-refresh passes
        // false, since its header already shows activity.
        if (isShowScreenLoading && hashMapData.size() <= 0)
            showProgress();
        ApiRequests.getHelpCenter(this, TAG_GET_HELP_CENTER);
    }

    /**
     * initListView:初始化列表和适配器<br/> <br/>
     */
    private void initListView() {
        refreshableView.setOnRefreshListener(this, this);//下拉刷新
        listView.setDividerHeight(0);

        // Each row map's "name" value is bound to R.id.textView in the row layout.
        adapter = new GeneralAdapter(getBaseActivity(), hashMapData,
                R.layout.listview_items_customer_servicetype, new String[]{"name"},
                new int[]{R.id.textView});
        // Taps on a row's text view go to CustomerHelpViewListener, which is given this activity.
        adapter.setPeculiarListener(new CustomerHelpViewListener(this), R.id.textView);
        listView.setAdapter(adapter);
    }

    @Override
    public void onHttpSuccessUI(int tag, String response) {
        switch (tag) {
            case TAG_GET_HELP_CENTER://帮助中心
                CommonHelpRespBean commonHelpRespBean = GsonUtils.fromJsonResponse(response, CommonHelpRespBean.class);
                if (!AppNavigator.handleErrorResponse(this, commonHelpRespBean))
                {
                    // Only a reply accepted by handleErrorResponse replaces the cache, so an error
                    // reply never overwrites cached data.
                    CacheStore.setHelpTypeList(response);
                    hashMapData.clear();
                    // Each item in data becomes a key-value map. Clearing first means repeated
                    // replies, such as cache then network, never duplicate rows.
                    hashMapData.addAll(ReflectionHelper.listToMaps(commonHelpRespBean.data));
                    adapter.notifyDataSetChanged();
                }
                // Runs for both accepted and error replies, so the pull header never stays open.
                refreshableView.finishRefreshing();
                break;
            default:
                super.onHttpSuccessUI(tag, response);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int tag, int httpStatusCode, String errorMsg) {
        switch (tag) {
            case TAG_GET_HELP_CENTER:
                // A failed request still closes the header, and the rows already shown are kept.
                refreshableView.finishRefreshing();
                break;
            default:
                super.onHttpFailedUI(tag, httpStatusCode, errorMsg);
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Refreshing leaves the current rows in place until a new reply replaces them.
        getHelpCenterInfos(false);
    }

}
