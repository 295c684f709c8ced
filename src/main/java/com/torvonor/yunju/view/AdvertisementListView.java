/*
 * Drives a paged, pull-to-refresh list of advertised projects: either the public project hall or
 * the user's collection, chosen by isCollection. The constructor binds the annotated views and
 * builds the Paginator, footer, adapter and refresh listener. It then shows cached hall data and
 * resets the Paginator. Network replies arrive on the HttpCallback2 methods and are moved to the
 * UI thread by runnables. There they are dispatched by request tag: rows are parsed into
 * ProjectMode objects, converted to maps in hashMapData for the GeneralAdapter, and the paging
 * state, footer and refresh indicator are updated. Item clicks either claim a bounty project or
 * open the details screen with request code 257; a RESULT_OK from that screen reloads the list.
 */
package com.torvonor.yunju.view;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.ProjectMode;
import com.torvonor.yunju.controller.activity.project.TorvonorProjectDetailsActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.CommonPagerBean;
import com.torvonor.yunju.http.request.ProjectInfosBean;
import com.torvonor.yunju.http.response.CommonCollectionAdRespBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.ProjectDetailsRespBean;
import com.torvonor.yunju.http.response.ProjectRespBean;
import com.torvonor.yunju.view.widget.RefreshableView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.HttpCallback2;
import unnamed.Paginator;
import unnamed.DialogUtils;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.AdvertisementPageListener;
import unnamed.AdvertisementItemBinder;
import unnamed.AdvertisementClickListener;
import unnamed.AdvertisementLongClickListener;
import unnamed.DialogDismissListener2;
import unnamed.CommonFocusDeleteListener;
import unnamed.HttpSuccessRunnable;
import unnamed.HttpFailedRunnable;
import unnamed.AppNavigator;
import unnamed.SocialActionRequests;
import unnamed.CacheStore;

/**
 * 浏览播发
 */
public class AdvertisementListView implements HttpCallback2, RefreshableView.PullToRefreshListener {
	/**
	 * Each request passes one of these tags, and both callback handlers switch on it to decide how
	 * to parse and react.
	 */
	public final static int TAG_POST_ADVERTISEMENT = 1;
	public final static int TAG_POST_RECEIVE_ADVERTISEMENT = 2;
	public final static int TAG_GET_COLLECTION_ADVERTISEMENT = 3; // 主页面收藏列表
	public final static int TAG_DELETE_COLLECTION = 4; // 主页面和详情页面的删除收藏
	
	private TorvonorBaseActivity activity;
	/**
	 * Scratch list rebuilt from each response page; only hashMapData accumulates across pages and
	 * backs the adapter.
	 */
	private ArrayList<ProjectMode> data = new ArrayList<ProjectMode>();
	
	/**
	 * Rows shown by the adapter, each a map of one ProjectMode's fields. New pages are appended
	 * while loading more; a load that is not load-more clears the list first.
	 */
	public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();
	@FindViewById(id = R.id.listview)
	private ListView listView;
	@FindViewById(id = R.id.textview)
	private TextView textView;
	@FindViewById(id = R.id.refreshable_view)
	private RefreshableView refreshableView;
	
	/**
	 * 40% of screen width, e.g. 432 px on a 1080 px wide screen.
	 */
	public int height = (int) (ScreenUtils.getScreenWidth() * 0.4F);	
	private GeneralAdapter adapter;
	private ListFooterView footerView;
	
	/**
	 * Fixed at construction; it picks the cache behaviour, the click routing and the empty-state
	 * text.
	 */
	public boolean isCollection = false; // 是否是收藏列表
	public Paginator addPageUtils;
	
	/**
	 * Order matters here. Views must be bound before the footer, list and refresh view use them,
	 * and the Paginator must exist before the footer receives it. The cached hall is shown before
	 * the reset, so rows appear while the first page loads.
	 */
	public AdvertisementListView(TorvonorBaseActivity activity, ViewGroup viewGroup, boolean isCollection) {
		this.activity = activity;
		ReflectionHelper.initFindViewById(viewGroup, this);
		this.isCollection = isCollection;
		initAddPageUtils();
		initFooterView();
		initListView();
		initRefreshableView();
		loadCacheData();
		updateRequest();
	}
	
	/**
	 * 非收藏列表先显示缓存的项目数据
	 */
	private void loadCacheData() {
		if(!isCollection) {
			// The cached JSON goes through the same success path as a live hall response,
			// including its paging and footer updates.
			String json = CacheStore.getProjectList();
			onHttpSuccessUI(TAG_POST_ADVERTISEMENT, json);
		}
	}
	
	private void initRefreshableView() {
		refreshableView.setOnRefreshListener(this, this);
	}
	
	private void initFooterView() {
		footerView = new ListFooterView(getBaseActivity(), listView);
		footerView.setDividePager(addPageUtils);
		footerView.setTextViewString(R.string.ListLoadingForDataText);
	}
	
	private void initListView() {
		listView.setDividerHeight(0);
		
		// Keys and view ids pair by position, so adding a view means adding a key at the same
		// index. pushTime appears twice: it fills textview1 and linearlayout1.
		adapter = new GeneralAdapter(getBaseActivity(),
				hashMapData,
				R.layout.template_listview_advertisement_project_item,
								 new String[] { "pushTime", "userType", "", "readNumber",
											 	"receiveNumber", "onceClickMoney",
											 	"previewUrl", "title", "gps",
											 	"status", "", "", "pushTime", "" },
								 new int[] { R.id.textview1, R.id.textview2,
										 	 R.id.button1, R.id.textview3,
										 	 R.id.textview4, R.id.textview5,
										 	 R.id.imageview, R.id.textview7,
										 	 R.id.textview6, R.id.textview8,
										 	 R.id.button2, R.id.textview9,
										 	 R.id.linearlayout1, R.id.imageview1 });
		// All 14 views go to AdvertisementItemBinder for custom binding; this id list must mirror
		// the one above.
		adapter.setPeculiarListener(new AdvertisementItemBinder(this),
									R.id.textview1, R.id.textview2,
								 	R.id.button1, R.id.textview3,
								 	R.id.textview4, R.id.textview5,
								 	R.id.imageview, R.id.textview7,
								 	R.id.textview6, R.id.textview8,
								 	R.id.button2, R.id.textview9,
								 	R.id.linearlayout1, R.id.imageview1);
		
		listView.setAdapter(adapter);
	}
	
	private void initAddPageUtils() {
		addPageUtils = new Paginator(new AdvertisementPageListener(this));
	}
	
	public TorvonorBaseActivity getBaseActivity() {
		return activity;
	}
	
	/**
	 * 删除收藏
	 */
	public final void deleteTheCollectionAdvertisement(final String action_id) {
		// Only shows a confirmation dialog, and no request is sent here; action_id is handed to
		// CommonFocusDeleteListener.
		DialogUtils.showCheckDialog(
				getBaseActivity(),
				0,
				"",
				getBaseActivity().getStringMethod(R.string.DeleteProjectPromptText),
				getBaseActivity().getStringMethod(R.string.CancelText),
				getBaseActivity().getStringMethod(R.string.SureText),
				new DialogDismissListener2(AdvertisementListView.this),
				new CommonFocusDeleteListener(AdvertisementListView.this, action_id),
				false,
				0);
	}
	
	/**
	 * 删除
	 */
	public final void deleteCommonFocus(String action_id) {
		getBaseActivity().showProgress();
		// Same request as getCollectionList, but with action_id and mode 2 instead of null and 1.
		// The reply comes back tagged TAG_DELETE_COLLECTION.
		SocialActionRequests.requestFocusOrPraise(AdvertisementListView.this, "1", action_id, "1", 2, TAG_DELETE_COLLECTION);
	}
	
	/**
	 * The flag is inverted: true hides the view (GONE) and false shows it.
	 */
	public final void setViewVisibility(View view, boolean bool) {
		if (bool) {
			AppNavigator.setVisibilityIfChanged(view, View.GONE);
		} else {
			AppNavigator.setVisibilityIfChanged(view, View.VISIBLE);
		}
	}
	
	/**
	 * 收藏列表
	 */
	public final void getCollectionList(int pageIndex) {
		// The progress dialog appears only for the first page of an empty list; refreshes over
		// existing rows rely on the pull and footer indicators instead.
		if(pageIndex == addPageUtils.getFirstPage() && hashMapData.size() <= 0) {
			getBaseActivity().showProgress();  // 首次加载显示progress
		}
		
		SocialActionRequests.requestFocusOrPraise(this,
				"1",
				null,
				"1",
				1,
				TAG_GET_COLLECTION_ADVERTISEMENT,
				pageIndex);
	}
	
	public final void getAdvertisement(int pageIndex) {
		if(pageIndex == addPageUtils.getFirstPage() && hashMapData.size() <= 0) {
			getBaseActivity().showProgress();  // 首次加载显示progress
		}
		
		CommonPagerBean requestBean = new CommonPagerBean();
		requestBean.pageIndex = pageIndex;
		// The reply arrives tagged TAG_POST_ADVERTISEMENT and is handled in onHttpSuccessUI.
		ApiRequests.getAllAds(this, TAG_POST_ADVERTISEMENT, requestBean);
	}
	
	private void receiveAdvertisement(String _id) {
		// The claim result is handled under TAG_POST_RECEIVE_ADVERTISEMENT, which reloads the hall
		// and opens the returned project's details.
		getBaseActivity().showProgress();
		ProjectInfosBean tBean = new ProjectInfosBean();
		tBean.id = _id;
		ApiRequests.receiveAd(this, TAG_POST_RECEIVE_ADVERTISEMENT, tBean);
	}
	
	/**
	 * Request code 257 is matched in onActivityResult.
	 */
	private void jumpToTorvonorProjectDetailsPager(String _id, String ad_id) {
		Intent intent = new Intent(getBaseActivity(), TorvonorProjectDetailsActivity.class);
		intent.putExtra("key_get_the_project_id", _id);
		intent.putExtra("key_get_the_ad", ad_id);
		getBaseActivity().startActivityForResult(intent, 257);
	}
	
	/**
	 * 点击item
	 */
	public final void setOnClickListener(View view, final Map<String, Object> map, final int position) {
		view.setOnClickListener(new AdvertisementClickListener(this, map, position));
	}
	
	/**
	 * Collection rows always open details. Hall rows with status 1 either claim a bounty (feeType
	 * 1) or open details (feeType 2), and any other feeType does nothing. For example, status 1
	 * with feeType 3 ignores the click. Every other status opens details.
	 */
	public final void clickGotoAdvertisementDetailsView(Map<String, Object> map, int position) {
		if(isCollection) { // 收藏
			jumpToTorvonorProjectDetailsPager(FormatUtils.getString(map.get("id")), FormatUtils.getString(map.get("adId")));
		} else {
			switch(FormatUtils.getInt(map.get("status"))) { // 根据状态进行操作
				case 1: // 未接单
					// 根据付款方式(1:赏金;2:公益)判断显示领取或类似微信阅读更多
					switch(FormatUtils.getInt(map.get("feeType"))) {
						case 1: // 赏金
							receiveAdvertisement(FormatUtils.getString(map.get("id"))); // 领取赏金项目
							break;
						case 2: // 公益
							jumpToTorvonorProjectDetailsPager(FormatUtils.getString(map.get("id")), FormatUtils.getString(map.get("adId")));
							break;
					}
					break;
				default:
					jumpToTorvonorProjectDetailsPager(FormatUtils.getString(map.get("id")), FormatUtils.getString(map.get("adId")));
					break;
			}
		}
	}
	
	/**
	 * item的长按事件
	 */
	public final void setOnLongClickListener(View view, Map<String, Object> map) {
		view.setOnLongClickListener(new AdvertisementLongClickListener(this, map));
	}
	
	/**
	 * A RESULT_OK from the details screen is passed up to the hosting activity and the list is
	 * reloaded; any other result or request code is ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch(requestCode) {
			case 257:
				if(resultCode == android.app.Activity.RESULT_OK) {
					getBaseActivity().setResult(android.app.Activity.RESULT_OK);
					updateRequest();
				}
				break;
		}
	}
	
	public void onProgress(int status, int progress) {
		
	}
	
	@Override
	public void onRefresh() {
		updateRequest();
	}
	
	public void updateRequest() {
		// This is the single reload entry point, used by the constructor, pull-to-refresh, the
		// claim success path and the return from details.
		addPageUtils.reset();
	}
	
	@Override
	public void onHttpFailed(int type, final int errorCode, final String errorMessage) {
		// Both callbacks hop to the UI thread before touching views or adapter data.
		getBaseActivity().runOnUiThread(new HttpFailedRunnable(this, type, errorCode, errorMessage));
	}
	
	/**
	 * Every failure shows a toast, but only the two list tags change paging state. A failed
	 * load-more steps the page back so that a retry requests the same page again. Any other failed
	 * list load marks the list ended and hides the footer.
	 */
	public void onHttpFailedUI(int type, int errorCode, String errorMessage) {
		AppNavigator.showErrorToast(getBaseActivity(), errorCode, errorMessage);
		switch (type) {
			case TAG_POST_ADVERTISEMENT: // 项目大厅数据
			case TAG_GET_COLLECTION_ADVERTISEMENT:  // 收藏的项目
				if(addPageUtils.isLoadingMore()) {
					addPageUtils.decrementPage(); // 分页：加载更多失败：当前页减去1
				} else {
					addPageUtils.setEnded();
					footerView.setVisibility(View.GONE);	
				}
				// Cleared on both failure branches, so the list can load again and the pull
				// indicator stops.
				addPageUtils.finishLoading();
				refreshableView.finishRefreshing();
				break;
			default:
				break;
		}
	}
	
	@Override
	public void onHttpSuccess(int type, final String json) {
		getBaseActivity().runOnUiThread(new HttpSuccessRunnable(this, type, json));
	}
	
	public void onHttpSuccessUI(int type, String json) {
		switch (type) {
			case TAG_POST_ADVERTISEMENT: // 项目大厅数据
				ProjectRespBean projectRespBean = GsonUtils.fromJsonResponse(json, ProjectRespBean.class);
				
				if(!AppNavigator.handleErrorResponse(getBaseActivity(), projectRespBean)) {
					// A non-load-more response replaces the rows and is cached for loadCacheData;
					// load-more pages are appended to the existing rows.
					if(!addPageUtils.isLoadingMore()) {
						CacheStore.setProjectList(json);
						hashMapData.clear();
					}
					
					data.clear();
					for(ProjectRespBean.ProjectData projectData : projectRespBean.data) {
						ProjectMode projectMode = new ProjectMode(projectData);
						data.add(projectMode);
					}
					hashMapData.addAll(ReflectionHelper.listToMaps(data));
					
					// Paging ends once the current page reaches pageCount: with pageCount 3, page
					// 3 hides the footer and page 2 keeps it visible.
					if(addPageUtils.getPage() >= projectRespBean.pageCount) {
						addPageUtils.setEnded();
						footerView.setVisibility(View.GONE);
					} else {
						footerView.setVisibility(View.VISIBLE);
					}
					
					adapter.notifyDataSetChanged();
				}
				
				// Runs for error responses too, so the loading and refresh states are always
				// released.
				addPageUtils.finishLoading();
				refreshableView.finishRefreshing();
				break;
			case TAG_GET_COLLECTION_ADVERTISEMENT:  // 收藏的列表
				CommonCollectionAdRespBean commonCollectionAdRespBean = GsonUtils.fromJsonResponse(json, CommonCollectionAdRespBean.class);
				
				if(!AppNavigator.handleErrorResponse(getBaseActivity(), commonCollectionAdRespBean)) {
					// Collection responses are never cached, unlike hall responses.
					if(!addPageUtils.isLoadingMore()) {
						hashMapData.clear();
					}
					
					data.clear();
					for(CommonCollectionAdRespBean.CollectionAdData collectionAdData : commonCollectionAdRespBean.data) {
						ProjectMode projectMode = new ProjectMode(collectionAdData);
						data.add(projectMode);
					}
					
					hashMapData.addAll(ReflectionHelper.listToMaps(data));
					
					if(addPageUtils.getPage() >= commonCollectionAdRespBean.pageCount) {
						addPageUtils.setEnded();
						footerView.setVisibility(View.GONE);
					} else {
						footerView.setVisibility(View.VISIBLE);
					}
					adapter.notifyDataSetChanged();
					// The empty-state text appears only when the collection has no rows; this
					// branch alone updates it.
					textView.setVisibility(hashMapData.size() > 0 ? View.GONE : View.VISIBLE);
				}
				addPageUtils.finishLoading();
				refreshableView.finishRefreshing();
				break;
			case TAG_POST_RECEIVE_ADVERTISEMENT: // 领取赏金订单的回调
				ProjectDetailsRespBean projectDetailsRespBean = GsonUtils.fromJsonResponse(json, ProjectDetailsRespBean.class);
				if(!AppNavigator.handleErrorResponse(getBaseActivity(), projectDetailsRespBean)) {
					// After any successful claim the hall is reloaded. Status 2 (taken by someone
					// else) or 6 (already claimed by you) adds a toast, and details open in every
					// case.
					updateRequest();
					
					switch(FormatUtils.getInt(projectDetailsRespBean.data.status)) {
						case 2:
							DialogUtils.showToast(getBaseActivity(), R.drawable.dialog_tips_fail_icon, getBaseActivity().getStringMethod(R.string.ALreadyReceiveByOtherPeaple));
							break;
						case 6:
							DialogUtils.showToast(getBaseActivity(), R.drawable.dialog_tips_fail_icon, getBaseActivity().getStringMethod(R.string.AlreadyGotYouReceiveRecord));
							break;
					}
					
					jumpToTorvonorProjectDetailsPager(projectDetailsRespBean.data.id, projectDetailsRespBean.data.adId);
				}
				break;
			case TAG_DELETE_COLLECTION: // 删除收藏回调
				GeneralBaseRespBean generalBaseRespBean = GsonUtils.fromJsonResponse(json, GeneralBaseRespBean.class);
				if(!AppNavigator.handleErrorResponse(getBaseActivity(), generalBaseRespBean)) {
					// A successful delete resets paging so the collection reloads without the
					// removed item.
					addPageUtils.reset();
				}
				break;
		}
	}
}
