/*
 * Shows one published task item, passed in as a Serializable TaskPublishData, with its author,
 * time, text and images as a list header. Praises and comments are handled by a
 * PraisesCommentsView bound to the same ListView. Comments are sent from the input box through
 * CommentEditorActionListener, which calls submitTaskDetailsComment. A praise is sent by tapping
 * imageViewPraise. Both requests return through onHttpSuccessUI and onHttpFailedUI by tag code.
 * There they update taskPublishData.isLike, the praise icon, the PraisesCommentsView and the
 * result for the calling screen. taskPublishData is restored from the Intent or saved state before
 * any view setup, and every init method reads it.
 */
package com.torvonor.yunju.controller.activity.task;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.PraisesCommentsMode;
import com.torvonor.yunju.controller.adapter.AllShowGridAdapter;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.CommonCommentsRespBean.CommonCommentRespBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.TaskPublishListRespBean.TaskPublishData;
import com.torvonor.yunju.view.PraisesCommentsView;
import com.torvonor.yunju.view.widget.ClearEditText;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.CommentClickListener;
import unnamed.CommentEditorActionListener;
import unnamed.PraiseAnimationListener;
import unnamed.AnimationHelper;
import unnamed.ResourceUtils;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.AppNavigator;
import unnamed.SocialActionRequests;

/**
 * 任务评论详情查看页面
 */
public class CommentDetailsActivity extends TorvonorBaseActivity {

	/**
	 * Intent传值Key(传递任务数据模型：发布Item的数据)
	 */
	public static final String KEY_GET_COMMENT_DETAILS_DATA = "key_get_comment_details_data";
	/**
	 * 提交评论网络请求标示
	 */
	private static final int TAG_GET_SUBMIT_COMMENT_CODE = 1;
	/**
	 * 任务点赞网络请求标示
	 */
	private static final int TAG_GET_PRAISE_CODE = 2;
	/**
	 * 任务取消点赞网络请求标示
	 */
	private static final int TAG_GET_UNPRAISE_CODE = 3;
	
	@FindViewById(id = R.id.listView)
	private ListView listView;
	/**
	 * 任务评论数据
	 */
	private TaskPublishData taskPublishData;
	/**
	 * 点赞/评论View
	 */
	private PraisesCommentsView praisesCommentsView;
	
	/**
	 * 输入评论(输入框)
	 */
	@FindViewById(id = R.id.editText)
	public ClearEditText editText;
	
	@FindViewById(id = R.id.textViewTips)
	public TextView textViewTips;
	
	@FindViewById(id = R.id.imageViewPraise, click = true)
	private ImageView imageViewPraise;

	/**
	 * 初始化评论输入框
	 */
	private void initEditTextView() {
		// 点击“发送”事件提交评论
		editText.setOnEditorActionListener(new CommentEditorActionListener(this));
		
		// An isLike of "1" selects the praised icon; any other value shows the unpraised one.
		imageViewPraise.setImageResource("1".equals(taskPublishData.isLike) ? R.drawable.ico_praise_02 : R.drawable.ico_praise_01);
	}

	/**
	 * 初始化头部View
	 */
	private void initHeaderView() {
		// Grid cells are square, one third of the screen width after subtracting
		// view_grid_default. For example, a 1080 px screen with a 60 px dimension gives 340 × 340
		// px images.
		int width = (int) ResourceUtils.getDimension2(R.dimen.view_grid_default);
		int imgWidth = (int) ((ScreenUtils.getScreenWidth() - width) / 3f);
		int imgHeight = imgWidth;
		
		View headerView = View.inflate(this, R.layout.activity_comment_details_header, null);
		
		ImageView userHeadImg = (ImageView) headerView.findViewById(R.id.userHeadImg);
		TextView userName = (TextView) headerView.findViewById(R.id.userName);
		TextView publishTime = (TextView) headerView.findViewById(R.id.publishTime);
		TextView publishContent = (TextView) headerView.findViewById(R.id.publishContent);
		GridView gridView = (GridView) headerView.findViewById(R.id.gridView);

		// 设置用户信息
		AppNavigator.loadImage(taskPublishData.uHeadImg, userHeadImg);
		userName.setText(taskPublishData.uName);
		publishTime.setText(FormatUtils.formatTime(taskPublishData.publishTime, "yyyy-MM-dd HH:mm"));
		publishContent.setText(taskPublishData.content);
		// 设置图片
		AllShowGridAdapter.updateGridView(this.getBaseActivity(), gridView, taskPublishData.imgList, imgWidth, imgHeight);
		// The header is added before initPraisesCommentsView hands listView to
		// PraisesCommentsView.
		listView.addHeaderView(headerView);
	}
	
	/**
	 * 初始化点赞/评论View
	 */
	private void initPraisesCommentsView() {
		PraisesCommentsMode mode = new PraisesCommentsMode();
		mode.praiseId = taskPublishData.id;
		mode.commentId = taskPublishData.id;
		mode.likeNumber = taskPublishData.likeNumber;
		mode.commentNumber = taskPublishData.commentNumber;
		// The same "2" business type is passed to the comment and praise requests in this class.
		mode.busType = "2";
		// 是否启用分页拉取数据
		mode.isDividePager = true;
		// praiseId and commentId both use the task item's id.
		praisesCommentsView = new PraisesCommentsView(this, listView, mode);
		// 启用点赞、评论拉取、分页拉取等功能并传递拦截事件
		praisesCommentsView.setOnClickButtonListener(new CommentClickListener(this));
		praisesCommentsView.initAllView();
	}
	
	/**
	 * 提交任务评论
	 */
	public final void submitTaskDetailsComment(String value) {
		showProgress();
		// The comment is sent with null for the two optional arguments. The reply is handled under
		// TAG_GET_SUBMIT_COMMENT_CODE.
		SocialActionRequests.requestComment(this, "2", taskPublishData.id, value, null, null, TAG_GET_SUBMIT_COMMENT_CODE);
	}
	
	/**
	 * 点击点赞按钮
	 */
	private void praiseTaskDetailsComment() {
		boolean isLike = FormatUtils.getBoolean(taskPublishData.isLike, false);
		// 根据返回的数据状态 来操作对应点赞状态（不能再次点赞）
		if (!isLike) {
			showProgress();
			
			// 该任务没有点过赞
			SocialActionRequests.requestFocusOrPraise(this, "2", taskPublishData.id, "0", isLike ? TAG_GET_PRAISE_CODE : 0, isLike ? TAG_GET_UNPRAISE_CODE : TAG_GET_PRAISE_CODE);
		}
	}
	
	/**
	 * 显示点赞+1动画
	 */
	private void showAddPraiseAnimation(boolean isPraise) {
        // 加载动画  
        if (animationShow == null) {
        	// The animation is loaded on the first call and reused afterwards.
        	animationShow = AnimationUtils.loadAnimation(this, R.anim.praise_plus_one); 
        }
        
        // The tip text is set before the animation starts, so the animated view already shows the
        // success or cancel message.
        textViewTips.setText(isPraise ? R.string.comment_prise_success : R.string.comment_prise_cancel);
        AnimationHelper.startAnimation(textViewTips, animationShow, new PraiseAnimationListener(this));
	}
	
	@Override
	public String getPageName() {
		return "任务评论详情";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imageViewPraise:
			// The button stays disabled while a request is pending, so repeated taps do not send
			// duplicate praise requests. Both response handlers enable it again.
			v.setEnabled(false);
			praiseTaskDetailsComment();
			break;
		default:
			super.onClick(v);
			break;
		}
	}
	
	@Override
	protected void onCreating(Bundle savedInstanceState) {
		if (savedInstanceState == null) {
			taskPublishData = (TaskPublishData) getIntent().getSerializableExtra(KEY_GET_COMMENT_DETAILS_DATA);
		} else {
			taskPublishData = (TaskPublishData) savedInstanceState.getSerializable(KEY_GET_COMMENT_DETAILS_DATA);
		}
		
		addCenterView(R.layout.activity_comment_details, CommentDetailsActivity.class);
		setTopLeftView(R.drawable.back_btn_selector);
		
		setTitleString(R.string.activity_titile_comment_details);
		
		// 初始化评论输入框
		initEditTextView();
		
		// 初始化头部View
		initHeaderView();
		
		// 初始化点赞/评论View
		initPraisesCommentsView();
	}

	@Override
	public void onHttpFailedUI(int taskCode, int statusCode, String message) {
		switch (taskCode) {
		case TAG_GET_PRAISE_CODE:
		case TAG_GET_UNPRAISE_CODE:
			// 再次允许点赞(点赞为1；取消点赞为0)
			imageViewPraise.setEnabled(true);
			break;
		default:
			super.onHttpFailedUI(taskCode, statusCode, message);
			break;
		}
	}
	
	@Override
	public void onHttpSuccessUI(int taskCode, String responseString) {
		switch (taskCode) {
		// 评论
		case TAG_GET_SUBMIT_COMMENT_CODE:
			// 解析数据模型
			CommonCommentRespBean tempBean = GsonUtils.fromJsonResponse(responseString, CommonCommentRespBean.class);
			// 请求错误处理逻辑
			if (AppNavigator.handleErrorResponse(this, tempBean)){
				// An error response leaves the comment list and the activity result untouched.
				break;
			}
			// 添加评论、更改状态
			praisesCommentsView.addCommentUpdate(tempBean);
			setResult(Activity.RESULT_OK);// 返回上个界面
			// Position 2 counts the header views added to this list.
			listView.setSelection(2); // 停留在第二个Item位置
			break;
		// 点赞、取消点赞(点赞为1；取消点赞为0)
		case TAG_GET_PRAISE_CODE:
		case TAG_GET_UNPRAISE_CODE:
			// 通用返回数据对象
			GeneralBaseRespBean baseRespBean = GsonUtils.fromJsonResponse(responseString, GeneralBaseRespBean.class);
			// 请求错误处理逻辑
			if (!AppNavigator.handleErrorResponse(this, baseRespBean)) {
				// The new like state is derived from which tag code answered, not from the
				// response body.
				boolean isPraise = taskCode == TAG_GET_PRAISE_CODE;
				// 修改对应的用户点赞状态
				taskPublishData.isLike = isPraise ? "1" :"0";
				imageViewPraise.setImageResource(isPraise ? R.drawable.ico_praise_02 : R.drawable.ico_praise_01);
				showAddPraiseAnimation(isPraise);
				praisesCommentsView.updatePraiseList();
				
				setResult(Activity.RESULT_OK);// 返回上个界面
			}
			
			// The button is re-enabled whether or not the server reported an error.
			imageViewPraise.setEnabled(true);
			break;
		default:
			super.onHttpSuccessUI(taskCode, responseString);
			break;
		}
	}

	@Override
	public void onSaveInstanceStating(Bundle outState) {
		// The whole item is saved, including isLike after any praise in this session.
		outState.putSerializable(KEY_GET_COMMENT_DETAILS_DATA, taskPublishData);
	}

	
}
