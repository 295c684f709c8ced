/*
 * Keeps three red-packet rank lists, each addressed by a tag from 0 to 2 that indexes both its row
 * list in hashMapDataList and its Paginator in addPageUtilsArray. onCreating must call initAllData
 * before initViewPager and loadingAdvertisement, because both of those index into the per-tag
 * lists. getCustomerTask sends a page request through RankHttpClient with the tag. The reply comes
 * back through onHttpSuccessUI or onHttpFailedUI under the same tag. Those handlers update the
 * rows and the paging state, then hand the ended flag to the adapter.
 */
package com.torvonor.yunju.controller.activity.redpackage;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.RedPackageRankBean;
import com.torvonor.yunju.http.response.RedPackageRankRespBean;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;

import unnamed.RankPageRequester;
import unnamed.RankTabListener;
import unnamed.PageChangeListener;
import unnamed.RankPagerAdapter;
import unnamed.RankHttpClient;
import unnamed.Paginator;
import unnamed.CacheHelper;
import unnamed.GsonUtils;
import unnamed.ReflectionHelper;
import unnamed.AppNavigator;

/**
 * @Remark 红包排行榜
 * 
 */
public class RedPackageRankActivity extends TorvonorBaseActivity {
	
	@FindViewById(id = R.id.activity_red_package_rank_radiogroup_status)
	public RadioGroup radioGroupStatus;
	
	@FindViewById(id = R.id.activity_red_package_rank_viewpager)
	public ViewPager viewPager;
	
	private RankPagerAdapter adapter;// 排行榜视图适配器
	
	/**
	 * One row list per tag, each holding maps built by listToMaps from the response data. The
	 * constructor argument is only a capacity, so the outer list stays empty until initAllData
	 * adds the three entries.
	 */
	public ArrayList<ArrayList<HashMap<String, Object>>> hashMapDataList = new ArrayList<ArrayList<HashMap<String, Object>>>(RANK_KINDS_COUNT);
	
	/**
	 * One Paginator per tag, each built with a RankPageRequester bound to that same index.
	 */
	public ArrayList<Paginator> addPageUtilsArray = new ArrayList<Paginator>(RANK_KINDS_COUNT);
	
	/** 红包排行榜数据 ,三种不同类型的排行榜 **/
	private static final int TAG_RANK_LIST_0 = 0;
	
	private static final int TAG_RANK_LIST_1 = 1;
	
	private static final int TAG_RANK_LIST_2 = 2;
	
	/**
	 * Sizes the per-tag lists, the setup loops and the pager's offscreen limit; every tag constant
	 * must stay below it.
	 */
	private static final int RANK_KINDS_COUNT = 3;
	
	public final void getCustomerTask(int tag, int page) {
		// The progress view is shown only for the first page, so loading further pages does not
		// block the screen.
		if (page == addPageUtilsArray.get(tag).getFirstPage()) {
			showProgress();
		}
		
		String rankType = "";
		
		// Maps the tag to the server rank type; for example tag 1 becomes type "2".
		switch (tag) {
			case TAG_RANK_LIST_0:
				rankType = "1";
				break;
			case TAG_RANK_LIST_1:
				rankType = "2";
				break;
			case TAG_RANK_LIST_2:
				rankType = "3";
				break;
		}
		
		RedPackageRankBean request = new RedPackageRankBean();
		request.pageIndex = page;
		request.type = rankType;
		
		// The tag travels with the request so the response is routed back to the same list.
		RankHttpClient.request(this, tag, request);
	}
	
	private void initAllData() {
		for (int i = 0; i < RANK_KINDS_COUNT; i++) {
			hashMapDataList.add(new ArrayList<HashMap<String, Object>>());
			addPageUtilsArray.add(new Paginator(new RankPageRequester(this, i)));
		}
	}
	
	private void initViewPager() {
		// A limit of 3 on each side is enough to keep all three rank pages alive once created.
		viewPager.setOffscreenPageLimit(RANK_KINDS_COUNT);
		adapter = new RankPagerAdapter(this);// 分类视图适配器
		viewPager.setAdapter(adapter);// 初始化viewPager
		
		radioGroupStatus.setOnCheckedChangeListener(new RankTabListener(this));
		
		viewPager.addOnPageChangeListener(new PageChangeListener(radioGroupStatus));
	}
	
	/**
	 * Fills each list from its cached response before any network load, reusing the normal success
	 * path. reset runs afterwards because that path may have marked the paginator as ended or
	 * changed its loading state.
	 */
	private void loadingAdvertisement() {
		for (int i = 0; i < RANK_KINDS_COUNT; i++) {
			String cachedData = CacheHelper.getCachedData(i);
			onHttpSuccessUI(i, cachedData);
			addPageUtilsArray.get(i).reset();
		}
	}
	
	@Override
	public String getPageName() {
		return "红包排行榜";
	}
	
	@Override
	public void initBeforeOnCreate() {
		statusBarColorId = R.color.blue;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		
		}
		super.onClick(view);
	}
	
	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_red_package_rank, RedPackageRankActivity.class);
		setTitleBarColor(R.color.blue);
		setTitleString(R.string.title_red_package_rank);
		setTopLeftView(R.drawable.left_back);
		
		// Order matters: the lists must exist before the adapter and the cached load use them.
		initAllData();
		
		initViewPager();
		
		loadingAdvertisement();
		
	}
	
	@Override
	public void onHttpFailedUI(int tag, int errorPostion, String msg) {
		switch (tag) {
			case TAG_RANK_LIST_0:
			case TAG_RANK_LIST_1:
			case TAG_RANK_LIST_2:
				// A failed load-more rolls the page back; a failed first load marks the list as
				// having no more data.
				if (addPageUtilsArray.get(tag).isLoadingMore()) {
					addPageUtilsArray.get(tag).decrementPage();
				}
				else {
					addPageUtilsArray.get(tag).setEnded();
				}
				addPageUtilsArray.get(tag).finishLoading();
				if (adapter != null) {
					adapter.setData(tag, addPageUtilsArray.get(tag).isEnded());
				}
				break;
			default:
				super.onHttpFailedUI(tag, errorPostion, msg);
		}
	}
	
	@Override
	public void onHttpSuccessUI(int tag, String responseString) {
		switch (tag) {
			case TAG_RANK_LIST_0:
			case TAG_RANK_LIST_1:
			case TAG_RANK_LIST_2:
				// Parsed first; handleErrorResponse then decides whether the body is usable.
				RedPackageRankRespBean respBean = GsonUtils.fromJsonResponse(responseString, RedPackageRankRespBean.class);
				// The list is filled only when handleErrorResponse returns false; stopLoading and
				// setData run either way.
				if (!AppNavigator.handleErrorResponse(getBaseActivity(), respBean)) {
					// Outside a load-more the response replaces the cache and the list is cleared
					// before adding; during a load-more rows are appended.
					if (!addPageUtilsArray.get(tag).isLoadingMore()) {
						CacheHelper.saveCachedData(tag, responseString);
						hashMapDataList.get(tag).clear();
					}
					hashMapDataList.get(tag).addAll(ReflectionHelper.listToMaps(respBean.data));
					
					// Ends paging once the current page reaches the server's page count; for
					// example page 3 with pageCount 3 sets ended.
					if (addPageUtilsArray.get(tag).getPage() >= respBean.pageCount) {
						addPageUtilsArray.get(tag).setEnded();
					}
				}
				
				// Clearing the loading flag and refreshing the adapter happen even for error
				// responses, so a list never stays stuck in a loading state.
				addPageUtilsArray.get(tag).finishLoading();
				if (adapter != null) {
					adapter.setData(tag, addPageUtilsArray.get(tag).isEnded());
				}
				break;
			default:
				super.onHttpSuccessUI(tag, responseString);
		}
	}
}
