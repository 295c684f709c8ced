/*
 * Runs an interactive quiz for one task: it fetches every question, then reveals them one at a
 * time as ViewPager pages, and finally submits the collected answers. All fetched questions are
 * kept in hashMapDataCopy. hashMapData holds only the pages reached so far, and the pager adapter
 * is bound to that list. When the user confirms a page, gotoNextAnswerQuestion records the answer
 * into answers. It then appends the next question, found by guid or by the next orderBy number;
 * when neither exists it submits. Both requests report back through onHttpSuccessUI and
 * onHttpFailedUI, keyed by their tag codes.
 */
package com.torvonor.yunju.controller.activity.task;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.adapter.ViewPagerAdapter;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.SubmitAnswerTaskBean;
import com.torvonor.yunju.http.request.SubmitAnswerTaskBean.Answers;
import com.torvonor.yunju.http.response.AnswerQuestionRespBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.AnswerBindListener;
import unnamed.AnswerOptionsClickListener;
import unnamed.AnswerPagerListener;
import unnamed.AnswerPeculiarListener;
import unnamed.ApiRequests;
import unnamed.DialogUtils;
import unnamed.FormatUtils;
import unnamed.GsonUtils;
import unnamed.ReflectionHelper;
import unnamed.ResourceUtils;
import unnamed.AppNavigator;

/**
 * 互动答题界面
 */
public class AnswerQuestionActivity extends TorvonorBaseActivity {

	/**
	 * 从调用者获取任务标题Key
	 */
	public static final String KEY_GET_THE_TASK_TITLE = "key_get_the_task_title";
	/**
	 * 从调用者获取任务类型Key
	 */
	public static final String KEY_GET_THE_TASK_TYPE = "key_get_the_task_type";
	/**
	 * 从调用者获取任务Id Key
	 */
	public static final String KEY_GET_THE_TASK_ID = "key_get_the_task_id";

	/**
	 * 获取答题详细网络请求标示
	 */
	private static final int TAG_GET_TASK_DETAILS_CODE = 1;
	/**
	 * 提交答题网络请求标示
	 */
	private static final int TAG_GET_TASK_SUBMIT_CODE = 2;

	//viewpage的初始位置
	private final int initPage = 1;
	//viewpage的初始下一个
	private final int initNext = 1;

	/**
	 * 任务Id
	 */
	private String taskId;
	/**
	 * 任务标题
	 */
	private String taskTitle;
	/**
	 * 任务类型
	 */
	private int taskType;
	/**
	 * ViewPager中显示的答题数据
	 */
	private ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();
	/**
	 * 填充答题数据
	 */
	private ArrayList<HashMap<String, Object>> hashMapDataCopy = new ArrayList<HashMap<String, Object>>();
	/**
	 * 提交的答题集合对象
	 */
	private ArrayList<Answers> answers = new ArrayList<Answers>();

	@FindViewById(id = R.id.activityPager)
	private ViewPager viewPager;

	private ViewPagerAdapter adapter;
	
	/**
	 * 获取答题集合数据
	 */
	private void getAnswerQuestionTaskDetails() {
		showProgress();
		// The result arrives in onHttpSuccessUI under TAG_GET_TASK_DETAILS_CODE. There it replaces
		// the question lists, or the activity closes.
		ApiRequests.getTaskQuestion(this, TAG_GET_TASK_DETAILS_CODE, taskId);
	}

	/**
	 * 跳转到下一题
	 * @param itemData 当前问题对象
	 * @param chooiceData 问题选项对象
	 */
	public final void gotoNextAnswerQuestion(Map<String, Object> itemData, ArrayList<HashMap<String, Object>> chooiceData) {
		// The answer is always recorded before looking for the next page, so a question reached
		// last is still in answers when submitting.
		String nextGuide = saveAnswerAndFindGuide(itemData, chooiceData);
		if (TextUtils.isEmpty(nextGuide)) {
			// 没有下一个题导
			if(!updateHashMapDataSort(FormatUtils.getInt(itemData.get("orderBy"))+initNext)) {
				// 没有下一个题，直接提交答题
				submitAnswerQuestionTask();
			}
		} else {
			// 存在下一个题导
			if(!updateHashMapDataGuide(nextGuide)) {
				submitAnswerQuestionTask();
			}
		}
	}
	
	/**
	 * 初始化(布局)列表视图
	 */
	public final void initListView(ListView listView, Map<String, Object> corresponding) {
		// Each question page builds its own header, footer and option adapter, because each page
		// gets its own ListView.
		listView.setDividerHeight(0);
		
		// 答题的所有选项数据
		ArrayList<HashMap<String, Object>> mapsAnswer = new ArrayList<HashMap<String, Object>>();
		// The options are converted into maps so that flags such as isChoiced can be toggled and
		// read back by key.
		ArrayList answersList = (ArrayList) corresponding.get("answerList");
		mapsAnswer.addAll(ReflectionHelper.listToMaps(answersList));
		// 问题标题 类型
		int questionType = FormatUtils.getInt(corresponding.get("questionType"));

		View headerView = View.inflate(this, R.layout.activity_answer_question_header, null);
		TextView taskTitle = (TextView) headerView.findViewById(R.id.taskTitle);
		TextView questionTitle = (TextView) headerView.findViewById(R.id.questionTitle);
		taskTitle.setText(this.taskTitle);
		// 获取引用的字符串R.string.id(影射的方法)
		int typeId = ResourceUtils.getStringId("tkaq_type_" + questionType);
		// A lookup result of zero or less means no string named tkaq_type_<type> exists, so the
		// generic label is used. For example, questionType 3 looks up tkaq_type_3.
		typeId = typeId > 0 ? typeId : R.string.tkaq_type_undefined;
		questionTitle.setText(FormatUtils.getString(corresponding.get("question")) + getStringMethod(typeId));
		// Header and footer are added before setAdapter, which older ListView versions require.
		listView.addHeaderView(headerView);

		
		View footerView = View.inflate(this, R.layout.activity_answer_question_footer, null);
		Button confirm = (Button) footerView.findViewById(R.id.answerConfirm);
		// 点击下一个按钮监听
		confirm.setOnClickListener(new AnswerOptionsClickListener(this, corresponding, mapsAnswer));
		listView.addFooterView(footerView);
		
		// isChoiced drives both the choice view and the check view. The empty key fills item_img
		// with no data value.
		String[] from = { "isChoiced", "testAnswer", "isChoiced", "" };
		int[] to = { R.id.item_choice, R.id.item_desc, R.id.item_choice_check, R.id.item_img };
		GeneralAdapter adapter = new GeneralAdapter(this, mapsAnswer, R.layout.activity_answer_question_item, from, to);
		// 单个Item选项被选中
		adapter.setBindListener(new AnswerBindListener(this, mapsAnswer, confirm));
		// 监听视图的点击事件
		adapter.setPeculiarListener(new AnswerPeculiarListener(this, questionType, mapsAnswer, adapter), R.id.item_choice, R.id.item_choice_check, R.id.item_img);
		
		listView.setAdapter(adapter);
	}
	
	/**
	 * 初始化ViewPager
	 */
	private void initViewPager() {
		String[] from = { "" };
		int[] to = { R.id.pager_listview };

		adapter = new ViewPagerAdapter(this, hashMapData, R.layout.view_viewpager, from, to);
		// Each page's pager_listview is handed to AnswerPagerListener, which receives this
		// activity.
		adapter.setPeculiarListener(new AnswerPagerListener(this), R.id.pager_listview);
		viewPager.setAdapter(adapter);
	}
	
	/**
	 * 保存本题答案并找出下一题导
	 * @param itemMap 当前问题对象
	 * @param mapsAnswer 问题选项对象
	 * @return 下一题导的guid，没有则为空串
	 */
	private String saveAnswerAndFindGuide(Map<String, Object> itemMap, ArrayList<HashMap<String, Object>> mapsAnswer) {
		// 保存本题答案，并找出下一个题导
		Answers answer = new Answers();
		// 问题Id
		answer.taskQuestionId = FormatUtils.getString(itemMap.get("id"));
		String nextTaskQuestionGuid = "";
		boolean rightAnswer = false; // 该问题是否答对
		boolean mismatched = false; // 是否有选项与正确答案不一致
		// The question counts as correct only if at least one option is marked right and every
		// option's chosen state equals its right flag. For example, with A right and chosen and B
		// wrong and unchosen, the result is correct. If B is also chosen, mismatched becomes true
		// and the result is wrong.
		for (Map<String, Object> map : mapsAnswer) {
			boolean isRight = FormatUtils.toBoolean(map.get("rightAnswer"), false);
			boolean isChoiced = FormatUtils.toBoolean(map.get("isChoiced"), false);
			if (isRight) {
				rightAnswer = true;
			}
			if (isRight != isChoiced) {
				mismatched = true;
			}
			
			// 选中的Id
			if (isChoiced) {
				answer.answerIds.add(FormatUtils.getString(map.get("id")));
				// 下一个问题导
				nextTaskQuestionGuid = FormatUtils.getString(map.get("nextTaskQuestionGuid"));
			}
		}
		// 该问题是否答对
		answer.rightAnswer = rightAnswer && !mismatched;
		// 添加到答案集中
		answers.add(answer);
		// The result is an empty string when no option was chosen.
		return nextTaskQuestionGuid;
	}
	
	/**
	 * 提交答案
	 * */
	private void submitAnswerQuestionTask() {
		showProgress(getStringMethod(R.string.server_submitting_task));
		// 提交答案
		SubmitAnswerTaskBean bean = new SubmitAnswerTaskBean();
		bean.taskId = taskId;
		bean.answers = answers;
		// The reply is handled in onHttpSuccessUI under TAG_GET_TASK_SUBMIT_CODE, which closes the
		// activity.
		ApiRequests.submitTaskAnswer(this, TAG_GET_TASK_SUBMIT_CODE, bean);
	}

	/**
	 * 按导题更新数据
	 */
	private boolean updateHashMapDataGuide(String nextGuide) {
		boolean hasGuide = false;
		// Only the first question whose guid matches is appended. The pager then jumps one page
		// forward without animation.
		for (HashMap<String, Object> map : hashMapDataCopy) {
			if (nextGuide.equals(map.get("guid"))) {
				hashMapData.add(map);
				
				hasGuide = true;
				break;
			}
		}

		if (hasGuide) {
			adapter.notifyDataSetChanged();
			// notifyDataSetChanged must come first so the pager knows about the new page before
			// moving to it.
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
		}
		return hasGuide;
	}

	/**
	 * 按排序号更新数据
	 */
	private boolean updateHashMapDataSort(int sort) {
		boolean hasGuide = false;
		// The lookup is a linear scan on orderBy. For example, a current orderBy of 2 plus
		// initNext looks for orderBy 3, and a false return tells the caller to submit.
		for (HashMap<String, Object> map : hashMapDataCopy) {
			if (FormatUtils.getInt(map.get("orderBy")) == sort) {
				hashMapData.add(map);
				
				hasGuide = true;
				break;
			}
		}

		if (hasGuide) {
			adapter.notifyDataSetChanged();
			viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, false);
		}
		return hasGuide;
	}
	
	@Override
	public String getPageName() {
		return "答题任务";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hb:
			// The hb view shows the same confirmation dialog as the back key.
			AppNavigator.showConfirmDialog(this);
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		// The three task values come from the launching Intent on first start, and from the saved
		// Bundle on recreation. taskType falls back to 0 when the extra is absent.
		if (savedInstanceState == null) {
			Intent intent = getIntent();
			taskTitle = intent.getStringExtra(KEY_GET_THE_TASK_TITLE);
			taskType = intent.getIntExtra(KEY_GET_THE_TASK_TYPE, 0);
			taskId = intent.getStringExtra(KEY_GET_THE_TASK_ID);
		} else {
			taskTitle = savedInstanceState.getString(KEY_GET_THE_TASK_TITLE);
			taskType = savedInstanceState.getInt(KEY_GET_THE_TASK_TYPE);
			taskId = savedInstanceState.getString(KEY_GET_THE_TASK_ID);
		}
		
		addCenterView(R.layout.activity_answer_question, AnswerQuestionActivity.class);
		setTopLeftView(R.drawable.back_btn_selector);
		// 按任务类型设置标题
		switch (taskType) {
		case 1:
			setTitleString(R.string.activity_authentic_truth);
			break;
		case 6:
			setTitleString(R.string.activity_authentic_task);
			break;
		}
		// The adapter must exist before the details response arrives, because
		// updateHashMapDataSort calls adapter.notifyDataSetChanged.
		initViewPager();
		getAnswerQuestionTaskDetails();
	}

	@Override
	public void onHttpFailedUI(int taskCode, int statusCode, String message) {
		switch (taskCode) {
		case TAG_GET_TASK_DETAILS_CODE:
		// A failure of either the details load or the submit closes the screen, and answers
		// gathered so far are dropped.
		case TAG_GET_TASK_SUBMIT_CODE:
			// 加载失败回退
			finish();
			break;
		default:
			super.onHttpFailedUI(taskCode, statusCode, message);
			break;
		}
	}

	@Override
	public void onHttpSuccessUI(int taskCode, String responseString) {
		switch (taskCode) {
		// 获取答题详细
		case TAG_GET_TASK_DETAILS_CODE:
			AnswerQuestionRespBean respBean = GsonUtils.fromJsonResponse(responseString, AnswerQuestionRespBean.class);
			// 请求错误处理逻辑
			if (AppNavigator.handleErrorResponse(this, respBean)) {
				finish();
				break;
			}
			// An empty question list shows the server's message string and closes the screen.
			if (respBean.data.size() > 0) {
				// 清除旧数据
				hashMapData.clear();
				hashMapDataCopy.clear();
				// 解析答题数据
				hashMapDataCopy.addAll(ReflectionHelper.listToMaps(respBean.data));
				// The first page is the question whose orderBy equals initPage (1). If no question
				// has that number, the screen closes.
				if(updateHashMapDataSort(initPage)) {
					adapter.notifyDataSetChanged();
				} else {
					// 没有第一题，关闭页面
					finish();
				}
			} else {
				DialogUtils.showToast(this, 0, respBean.string);
				finish();
			}
			
			break;
		// 提交答案返回数据
		case TAG_GET_TASK_SUBMIT_CODE:
			// 解析数据
			GeneralBaseRespBean checkRespBean = GsonUtils.fromJsonResponse(responseString, GeneralBaseRespBean.class);
			// RESULT_OK is set only when the submit response passes error handling. The screen
			// closes either way.
			if (!AppNavigator.handleErrorResponse(this, checkRespBean)) {
				DialogUtils.showToast(this, R.drawable.public_correct_icon, getStringMethod(R.string.server_success_task));
				setResult(Activity.RESULT_OK);
			}
			finish();
			break;
		default:
			super.onHttpSuccessUI(taskCode, responseString);
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// The back key never reaches super.onKeyDown; it only shows the confirmation dialog.
			AppNavigator.showConfirmDialog(this);
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onSaveInstanceStating(Bundle outState) {
		// Only the task identifiers are saved. After recreation, onCreating fetches the questions
		// again from the start and previous answers are not kept.
		outState.putString(KEY_GET_THE_TASK_TITLE, taskTitle);
		outState.putInt(KEY_GET_THE_TASK_TYPE, taskType);
		outState.putString(KEY_GET_THE_TASK_ID, taskId);
	}

	
}
