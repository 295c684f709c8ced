/*
 * Shows the user's tasks in four tabs, with one ViewPager page per tab kept in step with a
 * RadioGroup. Each tab index from 0 to 3 has its own row list and its own Paginator.
 * getCustomerTask sends a request whose tag equals the tab index, so the success and failure
 * handlers use the tag directly to pick that tab's list and paginator. A first-page success clears
 * the rows before appending, while a load-more success only appends; both update the tab's ended
 * state and the adapter.
 */
package com.torvonor.yunju.controller.activity.customer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.task.TaskDetailsActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.CommonPagerBean;
import com.torvonor.yunju.http.response.TaskRespBean;
import com.torvonor.yunju.http.response.TaskRespBean.TaskData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.Paginator;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.AppNavigator;
import unnamed.TaskPageListener;
import unnamed.StatusTabCheckListener;
import unnamed.PageChangeListener;
import unnamed.TaskPagerAdapter;

public class CustomerTasksActivity extends TorvonorBaseActivity {

	/* Class Variables */

	@FindViewById(id = R.id.radioGroupStatus)
	public RadioGroup radioGroupStatus;
	@FindViewById(id = R.id.viewPager)
	public ViewPager viewPager;

	// 任务页数组。
	public ArrayList<ArrayList<HashMap<String, Object>>> hashMapDataList = new ArrayList<ArrayList<HashMap<String, Object>>>(
			TASK_KINDS_COUNT);
	/**
	 * One Paginator per tab, each bound to its tab index through a TaskPageListener; like
	 * hashMapDataList it starts empty, so nothing may index either list before initAllData runs.
	 */
	public ArrayList<Paginator> addPageUtilsArray = new ArrayList<Paginator>(TASK_KINDS_COUNT);

	private TaskPagerAdapter adapter;

	/* Static Variable */

	private static final int TAG_TASK_LIST_0 = 0;
	private static final int TAG_TASK_LIST_1 = 1;
	private static final int TAG_TASK_LIST_2 = 2;
	private static final int TAG_TASK_LIST_3 = 3;

	private static final int JUMP_TO_TASK_DETAILS_PAGER = 1;

	private static final int TASK_KINDS_COUNT = 4;

	/* Private Method */

	/**
	 * 请求任务数据
	 * 
	 * @param pageIndex
	 */
	public final void getCustomerTask(int tagData, int pageIndex) {
		// 如果是最初始页，弹出等待提示框。
		if (pageIndex == addPageUtilsArray.get(tagData).getFirstPage()) {
			showProgress();
		}
		// Maps the tab index to the task type sent to the server: tab 0 sends "0", tab 1 "2", tab
		// 2 "3" and tab 3 "6". An index outside 0–3 has already failed at addPageUtilsArray.get
		// above.
		String taskType = "";
		switch (tagData) {
		case TAG_TASK_LIST_0:
			taskType = "0";
			break;
		case TAG_TASK_LIST_1:
			taskType = "2";
			break;
		case TAG_TASK_LIST_2:
			taskType = "3";
			break;
		case TAG_TASK_LIST_3:
			taskType = "6";
			break;
		}
		// 请求任务数据
		CommonPagerBean data = new CommonPagerBean();
		data.pageIndex = pageIndex;
		// TAG_TASK_LIST_0 is 0, so the tag is the tab index itself; tab 2 gives tag 2, which the
		// response handlers use as a list index.
		ApiRequests.getTaskStats(this, TAG_TASK_LIST_0 + tagData, taskType, data);
	}

	private void initAllData() {
		for (int i = 0; i < TASK_KINDS_COUNT; i++) {
			hashMapDataList.add(new ArrayList<HashMap<String, Object>>());
			addPageUtilsArray.add(new Paginator(new TaskPageListener(CustomerTasksActivity.this, i)));
		}
	}

	private void initViewPager() {
		adapter = new TaskPagerAdapter(this);
		viewPager.setAdapter(adapter);

		radioGroupStatus.setOnCheckedChangeListener(new StatusTabCheckListener(this));
		viewPager.addOnPageChangeListener(new PageChangeListener(radioGroupStatus));
	}

	/**
	 * 跳转到查看任务详情页面。
	 * 
	 * @param data
	 */
	public final void jumpToTaskDetailsPager(Map<String, Object> data) {
		Intent intent = new Intent(getBaseActivity(), TaskDetailsActivity.class);
		// The row map is rebuilt into a TaskData and cast to Serializable for the intent; a result
		// that is not Serializable throws ClassCastException here.
		intent.putExtra("key_get_the_task_type", (Serializable) ReflectionHelper.getObjectOfMap(TaskData.class, data));
		startActivityForResult(intent, JUMP_TO_TASK_DETAILS_PAGER);
	}

	/* Override Method */

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	public void onHttpSuccessUI(int tag, String result) {
		switch (tag) {
		case TAG_TASK_LIST_0:
		case TAG_TASK_LIST_1:
		case TAG_TASK_LIST_2:
		case TAG_TASK_LIST_3:
			TaskRespBean resultZero = GsonUtils.fromJsonResponse(result, TaskRespBean.class);
			if (!AppNavigator.handleErrorResponse(getBaseActivity(), resultZero)) {
				// 如果是加载最初始页，清空数据。
				if (!addPageUtilsArray.get(tag).isLoadingMore()) {
					hashMapDataList.get(tag).clear();
				}
				// Rows are appended, so a load-more of page 2 lands after page 1's rows.
				hashMapDataList.get(tag).addAll(ReflectionHelper.listToMaps(resultZero.data));

				// 判断是否到最后一页。
				boolean isEnded = addPageUtilsArray.get(tag).getPage() >= resultZero.pageCount;
				// 如果到最后一页，标记为已结束。
				if (isEnded) {
					// For example, a paginator on page 3 with a pageCount of 3 gives isEnded true,
					// as does any page past pageCount.
					addPageUtilsArray.get(tag).setEnded();
				}
				if (adapter != null) {
					adapter.setPageRefreshing(tag, isEnded);
				}
			}
			// This runs even when handleErrorResponse reported an error, so the tab never stays
			// marked as loading after a reply.
			addPageUtilsArray.get(tag).finishLoading();
			break;
		default:
			super.onHttpSuccessUI(tag, result);
			break;
		}
	}

	@Override
	public void onHttpFailedUI(int tag, int errorNo, String strMsg) {
		switch (tag) {
		case TAG_TASK_LIST_0:
		case TAG_TASK_LIST_1:
		case TAG_TASK_LIST_2:
		case TAG_TASK_LIST_3:
			// A failed load-more steps the page back, while a failed first-page load marks the tab
			// ended; the adapter then gets that ended state.
			if (addPageUtilsArray.get(tag).isLoadingMore()) {
				addPageUtilsArray.get(tag).decrementPage();
			} else {
				addPageUtilsArray.get(tag).setEnded();
			}
			addPageUtilsArray.get(tag).finishLoading();
			if (adapter != null) {
				adapter.setPageRefreshing(tag, addPageUtilsArray.get(tag).isEnded());
			}
			break;
		default:
			super.onHttpFailedUI(tag, errorNo, strMsg);
			break;
		}
	}

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		addCenterView(R.layout.activity_customer_tasks, CustomerTasksActivity.class);

		setTitleString(R.string.str_my_the_task);
		setTopLeftView(R.drawable.btop_back);

		// initAllData must come before loadingAdvertisement, which indexes all four paginators and
		// would otherwise throw IndexOutOfBoundsException.
		initAllData();
		initViewPager();

		loadingAdvertisement();
	}

	/**
	 * 重置所有任务页。
	 */
	private void loadingAdvertisement() {
		for (int i = 0; i < TASK_KINDS_COUNT; i++) {
			addPageUtilsArray.get(i).reset();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case JUMP_TO_TASK_DETAILS_PAGER:
			if (resultCode == RESULT_OK) {
				// On RESULT_OK from the details screen, OK is passed on to this screen's caller
				// and every tab is reset.
				setResult(RESULT_OK);
				loadingAdvertisement();
			}
			break;
		}
	}

	@Override
	public String getPageName() {
		return "我的任务";
	}
}
