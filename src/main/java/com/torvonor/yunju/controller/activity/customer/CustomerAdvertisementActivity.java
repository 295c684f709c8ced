/*
 * Shows the user's ads in four status tabs, each a ViewPager page with its own paginated list.
 * Index i in dataList, hashMapDataList and addPageUtilsArray always refers to tab i.
 * getCustomerAdvertisement sends i as the request tag, so the reply comes back with what equal to
 * i and lands in the matching lists. loadingAdvertisement resets all four paginators; it runs on
 * creation, after an ad is claimed, and after a child page returns RESULT_OK. Tapping an item
 * claims the ad, opens the appeal page or opens project details, depending on its status.
 */
package com.torvonor.yunju.controller.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.ProjectMode;
import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.CustomerAdvertisementBean;
import com.torvonor.yunju.http.request.ProjectInfosBean;
import com.torvonor.yunju.http.response.ProjectDetailsRespBean;
import com.torvonor.yunju.http.response.ProjectRespBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;

import unnamed.PageChangeListener;
import unnamed.AdvertisementPagerAdapter;
import unnamed.AdvertisementTabCheckedListener;
import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.CustomerAdvertisementListener;
import unnamed.DialogUtils;
import unnamed.FormatUtils;
import unnamed.GsonUtils;
import unnamed.Paginator;
import unnamed.ReflectionHelper;

/**
 * 我的广告Activity。
 */
public class CustomerAdvertisementActivity extends TorvonorBaseActivity {
    /**
     * Set outside 0 to 3 so it cannot clash with the tab request tags.
     */
    public static final int TAG_POST_RECEIVE_ADVERTISEMENT = 10;
    /**
     * Request codes for startActivityForResult and openAppeal; they are separate from the HTTP
     * tags even where the numbers match.
     */
    private static final int JUMP_TO_PROJECT_DETAILS_PAGER = 1;
    private static final int JUMP_TO_CUSTOMER_APPEAL_PAGER = 2;
    private static final int AD_KINDS_COUNT = 4;
    private static final int TAG_AD_LIST_0 = 0;
    private static final int TAG_AD_LIST_1 = 1;
    private static final int TAG_AD_LIST_2 = 2;
    private static final int TAG_AD_LIST_3 = 3;
    @FindViewById(id = R.id.radioGroup1)
    public RadioGroup radioGroupStatus;
    @FindViewById(id = R.id.viewPager1)
    public ViewPager viewPager;
    /**
     * Rows shown for each tab. A load-more page is appended to them, while a reload from the first
     * page replaces them.
     */
    public ArrayList<ArrayList<HashMap<String, Object>>> hashMapDataList = new ArrayList<ArrayList<HashMap<String, Object>>>(AD_KINDS_COUNT);
    public ArrayList<Paginator> addPageUtilsArray = new ArrayList<Paginator>(AD_KINDS_COUNT);
    /**
     * Public flag set in finish() before the activity closes; it is not read within this class.
     */
    public boolean isCallFinish = false;
    /**
     * Holds only the latest page for each tab, as a staging list before conversion to maps.
     */
    private ArrayList<ArrayList<ProjectMode>> dataList = new ArrayList<ArrayList<ProjectMode>>(AD_KINDS_COUNT);
    private AdvertisementPagerAdapter adapter;

    /**
     * statusId must be 0 to 3 because it indexes addPageUtilsArray before anything else. Progress
     * appears only for the paginator's first page, so load-more requests run without it.
     */
    public final void getCustomerAdvertisement(int statusId, int pageIndex) {
        if (pageIndex == addPageUtilsArray.get(statusId).getFirstPage()) {
            showProgress();
        }
        CustomerAdvertisementBean params = new CustomerAdvertisementBean();
        // The tab index becomes the status string with the same digit; for example, tab 2 sends
        // "2".
        switch (statusId) {
            case TAG_AD_LIST_0:
                params.status = "0";
                break;
            case TAG_AD_LIST_1:
                params.status = "1";
                break;
            case TAG_AD_LIST_2:
                params.status = "2";
                break;
            case TAG_AD_LIST_3:
                params.status = "3";
                break;
        }
        params.pageIndex = pageIndex;
        // statusId is also passed as the request tag, which is how replies find their tab.
        ApiRequests.getAdsByStatus(this, statusId, params);
    }

    /**
     * 初始化所有数据。
     */
    private void initAllData() {
        // Must run before loadingAdvertisement, which indexes addPageUtilsArray. Each paginator's
        // listener is given its tab index.
        for (int i = 0; i < AD_KINDS_COUNT; i++) {
            dataList.add(new ArrayList<ProjectMode>());
            hashMapDataList.add(new ArrayList<HashMap<String, Object>>());
            addPageUtilsArray.add(new Paginator(new CustomerAdvertisementListener(this, i)));
        }
    }

    private void initViewPager() {
        adapter = new AdvertisementPagerAdapter(this);
        viewPager.setAdapter(adapter);

        // Tab checks and page swipes each get a listener, and the page listener holds the radio
        // group.
        radioGroupStatus.setOnCheckedChangeListener(new AdvertisementTabCheckedListener(this));
        viewPager.addOnPageChangeListener(new PageChangeListener(radioGroupStatus));
    }

    /**
     * 跳转到申诉页面。
     */
    private void jumpToCustomerAppealPager(String id) {
        // Passes the ad id and JUMP_TO_CUSTOMER_APPEAL_PAGER so onActivityResult can refresh on
        // return.
        AppNavigator.openAppeal(this, id, JUMP_TO_CUSTOMER_APPEAL_PAGER);
    }

    /**
     * 启动云聚项目详情界面。
     */
    private void jumpToTorvonorProjectDetailsPager(String businessId, String adId) {
        // businessId goes under key_get_the_project_id and adId under key_get_the_ad; the request
        // code is handled in onActivityResult.
        Intent newActivity = new Intent(this, TorvonorProjectDetailsActivity.class);
        newActivity.putExtra("key_get_the_project_id", businessId);
        newActivity.putExtra("key_get_the_ad", adId);
        startActivityForResult(newActivity, JUMP_TO_PROJECT_DETAILS_PAGER);
    }

    /**
     * 刷新广告请求。
     */
    public final void loadingAdvertisement() {
        // Resets every tab, not just the visible one.
        for (int i = 0; i < AD_KINDS_COUNT; i++) {
            addPageUtilsArray.get(i).reset();
        }
    }

    public final void onClickTheItemEvent(Map<String, Object> item) {
        // Branches on the item's status: 1 claims the ad through receiveAdvertisement, 9 opens the
        // appeal page, and any other value opens details. The item's "id" is the ad id for 1 and 9
        // and the project id otherwise.
        switch (FormatUtils.getInt(item.get("status"))) {
            case 1: {
                receiveAdvertisement(FormatUtils.getString(item.get("id")));
                break;
            }
            case 9: {
                jumpToCustomerAppealPager(FormatUtils.getString(item.get("id")));
                break;
            }
            default: {
                jumpToTorvonorProjectDetailsPager(FormatUtils.getString(item.get("id")), FormatUtils.getString(item.get("adId")));
                break;
            }
        }
    }

    private void receiveAdvertisement(String advertisementId) {
        // Progress is shown on the base activity, and the reply is handled under
        // TAG_POST_RECEIVE_ADVERTISEMENT.
        getBaseActivity().showProgress();
        ProjectInfosBean params = new ProjectInfosBean();
        params.id = advertisementId;
        ApiRequests.receiveAd(this, TAG_POST_RECEIVE_ADVERTISEMENT, params);
    }

    @Override
    public void finish() {
        isCallFinish = true;
        super.finish();
    }

    @Override
    public String getPageName() {
        return "我的广告";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case JUMP_TO_PROJECT_DETAILS_PAGER:
            case JUMP_TO_CUSTOMER_APPEAL_PAGER:
                // Only RESULT_OK from either child page triggers a reload. The same result is
                // passed on to this activity's own caller.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    loadingAdvertisement();
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
        super.onClick(v);
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.customer_advertisement_layout, CustomerAdvertisementActivity.class);
        setTitleString(R.string.title_customer_advertisement);
        setTopLeftView(R.drawable.ic_back_normal);

        initAllData();
        initViewPager();

        loadingAdvertisement();
    }

    @Override
    public void onHttpFailedUI(int what, int errCode, String url) {
        switch (what) {
            case TAG_AD_LIST_0:
            case TAG_AD_LIST_1:
            case TAG_AD_LIST_2:
            case TAG_AD_LIST_3:
                // A failed load-more rolls the page number back, so the next attempt asks for the
                // same page. A failed first page marks the tab as ended instead.
                if (addPageUtilsArray.get(what).isLoadingMore()) {
                    addPageUtilsArray.get(what).decrementPage();
                } else {
                    addPageUtilsArray.get(what).setEnded();
                }
                addPageUtilsArray.get(what).finishLoading();
                // Null-checked because adapter is assigned only in initViewPager.
                if (adapter != null) {
                    adapter.setPageRefreshing(what, addPageUtilsArray.get(what).isEnded());
                }
                break;
            default:
                super.onHttpFailedUI(what, errCode, url);
                break;
        }
    }

    @Override
    public void onHttpSuccessUI(int what, String response) {
        switch (what) {
            case TAG_AD_LIST_0:
            case TAG_AD_LIST_1:
            case TAG_AD_LIST_2:
            case TAG_AD_LIST_3:
                boolean isEnded;
                ProjectRespBean projectRespBean = GsonUtils.fromJsonResponse(response, ProjectRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), projectRespBean)) {
                    // Existing rows are kept when paging further and replaced when reloading from
                    // the first page.
                    if (!addPageUtilsArray.get(what).isLoadingMore()) {
                        hashMapDataList.get(what).clear();
                    }
                    dataList.get(what).clear();
                    for (ProjectRespBean.ProjectData item : projectRespBean.data) {
                        ProjectMode projectMode = new ProjectMode(item);
                        dataList.get(what).add(projectMode);
                    }
                    hashMapDataList.get(what).addAll(ReflectionHelper.listToMaps(dataList.get(what)));

                    // The tab ends when the current page reaches the server's pageCount. For
                    // example, page 3 of pageCount 3 ends it, while page 2 does not.
                    isEnded = addPageUtilsArray.get(what).getPage() >= projectRespBean.pageCount;
                    if (isEnded) {
                        addPageUtilsArray.get(what).setEnded();
                    }
                    if (adapter != null) {
                        adapter.setPageRefreshing(what, isEnded);
                    }
                }
                // finishLoading runs whether or not the response was an error.
                addPageUtilsArray.get(what).finishLoading();
                break;
            case TAG_POST_RECEIVE_ADVERTISEMENT:
                ProjectDetailsRespBean projectDetailsRespBean = GsonUtils.fromJsonResponse(response, ProjectDetailsRespBean.class);
                if (!AppNavigator.handleErrorResponse(getBaseActivity(), projectDetailsRespBean)) {
                    // After a successful claim all tabs reload. Status 2 or 6 each shows its own
                    // toast, and the details page then opens in every success case with the
                    // returned id and adId.
                    loadingAdvertisement();
                    switch (FormatUtils.getInt(projectDetailsRespBean.data.status)) {
                        case 2: {
                            DialogUtils.showToast(getBaseActivity(), R.drawable.ic_finish_normal,
                                    getBaseActivity().getStringMethod(R.string.already_finished_service));
                            break;
                        }
                        case 6: {
                            DialogUtils.showToast(getBaseActivity(), R.drawable.ic_finish_normal,
                                    getBaseActivity().getStringMethod(R.string.ad_has_expired));
                            break;
                        }
                    }
                    jumpToTorvonorProjectDetailsPager(projectDetailsRespBean.data.id, projectDetailsRespBean.data.adId);
                }
                break;
            default:
                super.onHttpSuccessUI(what, response);
                break;
        }
    }
}
