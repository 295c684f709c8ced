/*
 * Shows a paged list of comments for one item, identified by an ad id and a business type that
 * come from the launching Intent or from saved state. onCreating adds the layout and then builds
 * the paginator, the footer and the list adapter in that order. Each page request goes out with a
 * tag, and the HTTP callbacks use that tag to replace or append rows in hashMapData and to update
 * the footer and the empty-state view. A successful written comment, or a successful praise
 * response, resets the paginator so the list reloads.
 */
package com.torvonor.yunju.controller.activity.project;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.ProjectCommentMode;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.CommonCommentsRespBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.view.ListFooterView;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.CommentPageListener;
import unnamed.CommentPeculiarListener;
import unnamed.CommentScrollListener;
import unnamed.Paginator;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.AppNavigator;
import unnamed.SocialActionRequests;

/**
 * 
 * @说明 项目评论界面
 */
public class ProjectCommentActivity extends TorvonorBaseActivity implements
		View.OnClickListener {

	/**
	 * 获取广告id的key
	 */
	public static final String KEY_GET_THE_ADID = "key_get_the_adid";

	/**
	 * Key for the business type. It is read from the Intent or the saved Bundle and forwarded to
	 * WriteCommentActivity under the same key.
	 */
	public static final String KEY_GET_THE_BUSTYPE = "key_get_the_bustype";

	/**
	 * 请求项目评论数据的标记
	 * */
	private static final int TAG_POST_ADVERTISEMENT_COMMENTS = 1;

	/**
	 * 点赞的标记
	 */
	private static final int TAG_POST_COMMENT_PRAISE = 2;

	/**
	 * 跳转至评论界面的标记
	 */
	private static final int JUMP_TO_WRITE_COMMENT_PAGER = 1;

	/**
	 * 评论列表数据
	 */
	public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();

	/**
	 * 广告id
	 */
	private String advertisementId;

	/**
	 * 业务类型
	 */
	private String busType;

	/**
	 * 评论列表
	 */
	@FindViewById(id = R.id.lv_project_comment)
	private ListView listView;

	/**
	 * 列表底部加载更多的布局
	 */
	private ListFooterView footerView;

	/**
	 * 无数据或没网的提示
	 * */
	@FindViewById(id = R.id.rly_empty)
	private RelativeLayout rlyEmpty;
	/**
	 * 界面回到顶部的按钮
	 */
	@FindViewById(id = R.id.view_img_top, click = true)
	public ImageView imageViewTop;

	/**
	 * 填写评价的控件
	 */
	@FindViewById(id = R.id.lly_comment_bottom, click = true)
	private LinearLayout llyComment;

	/**
	 * 列表适配器
	 */
	private GeneralAdapter adapter;

	/**
	 * 页码对象
	 * */
	private Paginator addPageUtils;
	// =====================================================================================================
	// override methods
	// =====================================================================================================

	@Override
	public String getPageName() {
		return "评论列表";
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 跳转置顶按钮
		case R.id.view_img_top:
			// Jumps straight to the first row.
			listView.setSelection(0);
			break;

		// 填写评论按钮
		case R.id.lly_comment_bottom:
			// With a null pid, the write screen gets a ProjectCommentMode that has only adId set.
			this.jumpToWriteCommentPager(null);
			break;

		default:
			// Clicks on any other view go to the base activity.
			super.onClick(v);
			break;
		}
	}

	@Override
	protected void onCreating(Bundle savedInstanceState) {
		// On a fresh launch the ids come from the Intent extras. On recreation they come from the
		// keys written by onSaveInstanceStating.
		if (savedInstanceState == null) {
			advertisementId = getIntent().getStringExtra(KEY_GET_THE_ADID);
			busType = getIntent().getStringExtra(KEY_GET_THE_BUSTYPE);
		} else {
			advertisementId = savedInstanceState
					.getString(KEY_GET_THE_ADID);
			busType = savedInstanceState.getString(KEY_GET_THE_BUSTYPE);
		}
		// The layout is added before the init calls, because those calls use listView and the
		// other views bound from it.
		this.addCenterView(R.layout.activity_project_comment,
				ProjectCommentActivity.class);
		this.setTopLeftView(R.drawable.ic_back);
		this.setTitleString(R.string.community_comment);

		// 初始化列表需要的变量
		this.initAddPageUtils();
		// The paginator must exist before the footer, which takes it. The footer must exist before
		// initListView, which sets the scroll listener on it.
		this.initFooterView();
		this.initListView();

		// 查询第一页的数据
		addPageUtils.reset();
	}

	@Override
	public void onSaveInstanceStating(Bundle outState) {
		// Keeps both ids so that onCreating can restore them after the activity is recreated.
		outState.putString(KEY_GET_THE_ADID, this.advertisementId);
		outState.putString(KEY_GET_THE_BUSTYPE, this.busType);
	}

	/**
	 * 页码对象的初始化
	 */
	private void initAddPageUtils() {
		addPageUtils = new Paginator(new CommentPageListener(this));
	}

	/**
	 * 设置下拉脚布局的参数
	 */
	private void initFooterView() {
		// Built with listView, so the view binding must already have happened.
		footerView = new ListFooterView(this.getBaseActivity(), listView);
		footerView.setDividePager(addPageUtils);
		footerView.setTextViewString(R.string.look_more_comment);
	}

	/**
	 * 列表适配器的初始化
	 */
	private void initListView() {
		this.listView.setDividerHeight(0);
		// The key and id arrays pair by position, with ten entries each; for example "uHeadImg"
		// fills R.id.tv_icon and "likesNumber" fills R.id.tv_commend_number. The empty-string keys
		// pair with R.id.ll_community_comment and the divider line. The ids passed to
		// setPeculiarListener are also handed to CommentPeculiarListener.
		adapter = new GeneralAdapter(
				this,
				hashMapData,
				R.layout.listview_item_community_comment,
				new String[] { "uHeadImg", // 用户头像
						"uName", // 用户的昵称
						"", // 占位
						"pComment", // 父的评论内容
						"content", // 子评论的内容
						"imgList", // 子评论的图片列表
						"createDate", // 评论的时间
						"likesNumber", // 点赞的个数
						"id", // 点赞的id
						"", },
				new int[] { R.id.tv_icon, // 用户头像
						R.id.tv_user_name, // 用户的昵称
						R.id.ll_community_comment, // 如果内容为空则隐藏该布局
						R.id.tv_community_be_comment, // 父的评论内容
						R.id.tv_community_comment, // 子评论的内容
						R.id.ll_community_comment_bottom, // 子评论的图片列表的布局 ,如果没有图片则隐藏
						R.id.tv_date, // 评论的时间
						R.id.tv_commend_number, // 点赞的个数
						R.id.ll_commend, /* 点赞 */
						R.id.img_view_items_down_line });

		// 列表项中需要特殊处理的控件
		adapter.setPeculiarListener(new CommentPeculiarListener(this),
				R.id.tv_icon,
				R.id.tv_user_name, // 用户的昵称
				R.id.ll_community_comment, // 如果内容为空则隐藏该布局
				R.id.tv_community_be_comment, // 父的评论内容
				R.id.ll_community_comment_bottom, // 子评论的图片列表 ,如果没有图片则隐藏
				R.id.tv_date, // 评论的时间
				R.id.tv_commend_number, R.id.ll_commend, R.id.img_view_items_down_line);

		listView.setAdapter(adapter);
		// Scroll events reach CommentScrollListener through the footer rather than being set
		// directly on listView.
		footerView.setOnScrollListener(new CommentScrollListener(this));
	}

	/**
	 * 跳转至写评论的界面
	 */
	public final void jumpToWriteCommentPager(String pid) {
		// The whole mode object, not the plain id string, is stored under KEY_GET_THE_ADID.
		ProjectCommentMode commentMode = new ProjectCommentMode();
		commentMode.adId = advertisementId;
		commentMode.pid = pid;
		Intent intent = new Intent(this, WriteCommentActivity.class);
		intent.putExtra(KEY_GET_THE_ADID, commentMode);
		intent.putExtra("key_from_what_entrance", 0);
		intent.putExtra(KEY_GET_THE_BUSTYPE, busType);
		// The result comes back to onActivityResult with request code JUMP_TO_WRITE_COMMENT_PAGER.
		this.startActivityForResult(intent, JUMP_TO_WRITE_COMMENT_PAGER);
	}

	/**
	 * post点赞的数据
	 * 
	 * @param id
	 *            点赞对象的id
	 */
	public final void postCommomPraise(String id, boolean add) {
		if (!add) {
			// 开启进度条
			this.showProgress();
			// 请求网络
			SocialActionRequests.requestFocusOrPraise(this, "11", id, "0",
					add ? 2 : 0, TAG_POST_COMMENT_PRAISE);
		}

	}

	/**
	 * 请求用户评论
	 * 
	 * @param page
	 *            页码
	 */
	public final void getCommonComments(int page) {

		// The progress indicator is shown only for the first page; later pages load without it.
		if (page == addPageUtils.getFirstPage()) {
			this.showProgress();
		}
		// 请求网络
		SocialActionRequests.requestBusinessList(this, busType,
				advertisementId, TAG_POST_ADVERTISEMENT_COMMENTS, page);
	}

	// =====================================================================================================
	// override Http methods
	// =====================================================================================================

	@Override
	public void onHttpSuccessUI(int tag, String responseInfo) {
		switch (tag) {

		// 请求公共的评论
		case TAG_POST_ADVERTISEMENT_COMMENTS:

			// 解析后台返回的数据
			CommonCommentsRespBean commonComments = GsonUtils.fromJsonResponse(
					responseInfo, CommonCommentsRespBean.class);

			// A false return from handleErrorResponse is treated as a good response that carries
			// data.
			if (!AppNavigator
					.handleErrorResponse(this, commonComments)) {
				// 赋予数据到列表
				if (!addPageUtils.isLoadingMore()) {
					// The first page or a reload replaces the list, while a load-more appends to
					// it.
					hashMapData.clear();
				}

				// 把返回的对象中的集合转化为map集合，并且全部都添加到hashMapList之中
				this.hashMapData.addAll(ReflectionHelper
						.listToMaps(commonComments.data));

				// With page 3 and pageCount 3, paging ends and the footer is hidden. With page 1
				// and pageCount 3, the footer stays visible. A pageCount of 0 also ends paging.
				if (addPageUtils.getPage() >= commonComments.pageCount) {
					addPageUtils.setEnded();
					footerView.setVisibility(View.GONE);
				} else {
					footerView.setVisibility(View.VISIBLE);
				}

				adapter.notifyDataSetChanged();

				// 有数据存在的时候则把提示无数据的布局隐藏掉，否则显示出来
				this.rlyEmpty
						.setVisibility(hashMapData.size() > 0 ? View.GONE
								: View.VISIBLE);

			}
			// Runs on both good and error responses for this tag.
			addPageUtils.finishLoading();
			break;
		// A successful praise response reloads the list from the start instead of patching the
		// single row.
		case TAG_POST_COMMENT_PRAISE:

			// 解析后台返回的数据
			GeneralBaseRespBean commonPraise = GsonUtils.fromJsonResponse(
					responseInfo, GeneralBaseRespBean.class);

			// 出现异常的时候提示相应的状态
			if (!AppNavigator.handleErrorResponse(
					this, commonPraise)) {
				// 重新加载评论列表
				this.addPageUtils.reset();
			}
			break;
		default:
			// Responses with other tags are left to the base activity.
			super.onHttpSuccessUI(tag, responseInfo);
			break;
		}

	}

	@Override
	public void onHttpFailedUI(int tag, int errorStatus, String status) {
		switch (tag) {

		// 请求公共的评论
		case TAG_POST_ADVERTISEMENT_COMMENTS:
			// A failed load-more steps the page back, so the same page is requested next time. A
			// failed first load ends paging and hides the footer.
			if (addPageUtils.isLoadingMore()) {
				addPageUtils.decrementPage();
			} else {
				addPageUtils.setEnded();
				footerView.setVisibility(View.GONE);
			}
			addPageUtils.finishLoading();
			break;

		default:
			// Failures with other tags go to the base activity.
			super.onHttpFailedUI(tag, errorStatus, status);
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case JUMP_TO_WRITE_COMMENT_PAGER:
			// Any other result code leaves both the list and this activity's result unchanged.
			if (resultCode == RESULT_OK) {
				// 通知上一级界面已经评论了我们的项目
				this.setResult(RESULT_OK);
				addPageUtils.reset();
			}
			break;
		}
	}
}
