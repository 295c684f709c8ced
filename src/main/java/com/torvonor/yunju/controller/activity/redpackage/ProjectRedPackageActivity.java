/*
 * Shows one red packet's page: a header with the packet's details and a paged list of users below
 * it, in one of three modes chosen by the packet's status. Status 3 lists followers and offers a
 * follow button with a countdown. Status 2 lists grabbers and offers a leave-message button.
 * Status 5 lists grabbers with no button. Paging goes through the Paginator, and each list
 * response lands in onHttpSuccessUI. That handler fills hashMapData for the adapter. On the first
 * success it builds the header for the current status. Later successes only refresh the button,
 * the counts and the list. In detail mode, scrolling slides a bottom bar in and out.
 */
package com.torvonor.yunju.controller.activity.redpackage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.FocusListMode;
import com.torvonor.yunju.bean.ProjectCommentMode;
import com.torvonor.yunju.controller.activity.customer.details.ShowQrCodeActivity;
import com.torvonor.yunju.controller.activity.project.WriteCommentActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.request.CommonPagerBean;
import com.torvonor.yunju.http.response.CommonFocusListRespBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.GrapCommentsRespBean;
import com.torvonor.yunju.http.response.RedPacketRespBean;
import com.torvonor.yunju.http.response.UserRespBean;
import com.torvonor.yunju.view.ListFooterView;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.PageLoadCallback;
import unnamed.BottomShowAnimListener;
import unnamed.BottomHideAnimListener;
import unnamed.CountDownTickListener;
import unnamed.AdapterPeculiarListener2;
import unnamed.BindWechatDialogListener;
import unnamed.ApiRequests;
import unnamed.Paginator;
import unnamed.DialogUtils;
import unnamed.AnimationHelper;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.CountDownHelper;
import unnamed.AppNavigator;
import unnamed.UserSessionManager;
import unnamed.SocialActionRequests;
import unnamed.CacheStore;
import unnamed.AppDataManager;

/**
 * 抢: "3" 剩余时间、订阅人数
 * 详: "2" 已抢个数
 * 领: "5" 已抢个数
 */
@SuppressWarnings("deprecation")
public class ProjectRedPackageActivity extends TorvonorBaseActivity implements OnScrollListener {
	/**
	 * Request codes for startActivityForResult. Only JUMP_TO_COMMENT_PAGER is handled in
	 * onActivityResult; they are separate from the HTTP tags below, so equal values do not clash.
	 */
	private static final int JUMP_TO_COMMENT_PAGER = 0;
	private static final int JUMP_TO_BIND_PUBLIC_WECHAT_CODE = 1;
	/** 获取抢购的评论列表 */
	private static final int TAG_GET_THE_COMMENT_LIST = 1;
	/** 取得订阅的评论列表 */
	private static final int TAG_GET_THE_FOCUS_COMMENT_LIST = 2;
	/** 设置订阅 */
	private static final int TAG_SET_THE_REDPACAGE_FOCUS = 3;
	/** 取消订阅 */
	private static final int TAG_SET_THE_REDPACAGE_UNFOCUS = 4;
	/**
	 * HTTP tag for the profile request, which is made only from detail mode before the bind-WeChat
	 * prompt.
	 */
	private static final int TAG_GET_USER_INFOS_CODE = 5;
	/**
	 * The same key carries the packet both in the launching intent and in the saved instance
	 * state, so a recreated activity restores the same item.
	 */
	public static final String KEY_GET_REDPACKAGE_DETAILS = "key_get_redpackage_details";
	
	private GeneralAdapter adapter;
	private ListFooterView footerView;
	@FindViewById(id = R.id.listView) private ListView listView;
	private ViewGroup headerView;
	@FindViewById(id = R.id.imageViewHead) private ImageView imageViewHead;
	@FindViewById(id = R.id.textViewName) private TextView textViewName;
	@FindViewById(id = R.id.textViewInfosTips) private TextView textViewInfosTips;
	@FindViewById(id = R.id.textViewInfos) public TextView textViewInfos;
	@FindViewById(id = R.id.textViewMoney) private TextView textViewMoney;
	@FindViewById(id = R.id.textViewMoneyTips) private TextView textViewMoneyTips;
	@FindViewById(id = R.id.btnMessage) private Button btnMessage;
	@FindViewById(id = R.id.textViewHaveGrab) private TextView textViewHaveGrab;
	@FindViewById(id = R.id.textViewFocusNum) private TextView textViewFocusNum;
	@FindViewById(id = R.id.llyBottom) private LinearLayout llyBottom;
	/**
	 * Rebuilt from each follower page, then copied as maps into hashMapData.
	 */
	private ArrayList<FocusListMode> dataFocus=new ArrayList<FocusListMode>();
	/**
	 * Row maps backing the adapter; a first-page response replaces them and a load-more response
	 * appends to them.
	 */
	public ArrayList<HashMap<String, Object>> hashMapData=new ArrayList<HashMap<String,Object>>();
	public Paginator addPageUtils;
	private CountDownHelper timeUtils;
	/**
	 * Replaced in onCreating; its haveGrabCount is overwritten with the row total of every list
	 * response.
	 */
	private RedPacketRespBean.RedPacketItemData redPacketItemData=new RedPacketRespBean.RedPacketItemData();
	private GrapCommentsRespBean.RedPackDetailsData redPackDetailsData=new GrapCommentsRespBean.RedPackDetailsData();
	private CommonFocusListRespBean.FocusDetailsData focusDetailsData=new CommonFocusListRespBean.FocusDetailsData();
	public int redPackageStatus;
	/**
	 * Stays false until the first successful list response, which builds the header once; every
	 * later response takes the lighter refresh path.
	 */
	private boolean isUpdateData=false;
	/**
	 * Scroll-tracking state for initBottomView: whether a scroll gesture has begun, the list
	 * position seen last time, and whether a show or hide animation is running.
	 */
	private boolean isTouched;
	private int recordItem;
	public boolean isAnimation;
	
	@Override
	public void initBeforeOnCreate() {
		statusBarColorId = R.color.red_package_status_bar_background_color;
	}
	
	@Override
	protected void onCreating(Bundle savedInstanceState) {
		// A null bundle means a fresh start, so the packet comes from the intent rather than from
		// onSaveInstanceStating.
		if (savedInstanceState == null) {
			Intent intent=getIntent();
			redPacketItemData=(RedPacketRespBean.RedPacketItemData) intent.getSerializableExtra(KEY_GET_REDPACKAGE_DETAILS);
		} else {
			redPacketItemData=(RedPacketRespBean.RedPacketItemData) savedInstanceState.getSerializable(KEY_GET_REDPACKAGE_DETAILS);
		}
		redPackageStatus=FormatUtils.getInt(redPacketItemData.status);
		addCenterView(R.layout.activity_project_red_package, ProjectRedPackageActivity.class);
		setTitleBarColor(R.color.red_package_status_bar_background_color);
		setTopLeftView(R.drawable.btn_back_image_selector);
		setTopRightViewText(getStringMethod(R.string.share));
		changeRightViewWidth();
		// Content stays hidden until the first list response calls showCenterView.
		hideCenterView();
		// The order matters: the footer needs the paginator, the header must be added before
		// setAdapter on older ListView versions, and reset comes last because the response
		// handlers write into the adapter and the footer.
		initAddPageUtils();
		initFooterView();
		initHeaderView();
		initListView();
		addPageUtils.reset();
	}

	private void initFooterView() {
		footerView=new ListFooterView(this, listView);
		footerView.setDividePager(addPageUtils);
		footerView.setTextViewString(R.string.list_end_tips4);
	}

	@Override
	public void onSaveInstanceStating(Bundle outState) {
		outState.putSerializable(KEY_GET_REDPACKAGE_DETAILS, redPacketItemData);
	}

	private void initHeaderView() {
		headerView=(ViewGroup) View.inflate(this, R.layout.red_package_header_view, null);
		// The header's views live in the inflated header layout rather than the activity layout,
		// so the annotated fields are bound against headerView here.
		ReflectionHelper.initFindViewById(headerView, this);
		btnMessage.setOnClickListener(this);
		AppNavigator.loadImage(redPacketItemData.logo, imageViewHead);
		listView.addHeaderView(headerView);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.hb:
			AppNavigator.onTitleViewClick(this);
			break;
		case R.id.btnMessage:
			// The header button means different things per status: 2 opens the comment writer, 3
			// toggles following, and 5 has no action.
			switch (redPackageStatus) {
			case 2:
				jumpToWriteCommentPager();
				break;
			case 3:
				postRedPackageFocus();
				break;
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

	/** 订阅或者取消订阅 */
	private void postRedPackageFocus() {
		showProgress();
		// A missing isFollow counts as not followed. Not followed sends action 0 with the focus
		// tag; followed sends action 2 with the unfocus tag.
		boolean followFlag=FormatUtils.getBoolean(focusDetailsData.isFollow, false);
		SocialActionRequests.requestFocusOrPraise(this, "3", redPacketItemData.id, "1", followFlag ? 2 : 0,
				followFlag ? TAG_SET_THE_REDPACAGE_UNFOCUS : TAG_SET_THE_REDPACAGE_FOCUS);
	}

	/** 跳转到写评论页面 */
	private void jumpToWriteCommentPager() {
		ProjectCommentMode mode = new ProjectCommentMode();
		// The ad id comes from the extend block of the last comment-list response, not from the
		// packet passed in.
		mode.adId = redPackDetailsData.id;
		Intent intent = new Intent(this, WriteCommentActivity.class);
		intent.putExtra("key_get_the_adid", mode);
		intent.putExtra("key_from_what_entrance", 1);
		intent.putExtra("key_get_the_bustype", "3");
		startActivityForResult(intent, JUMP_TO_COMMENT_PAGER);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Re-evaluated on every scroll callback, so the bar follows the direction of each small
		// movement.
		initBottomView();
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The first scroll-state change records the last visible position as a baseline. From then
		// on, initBottomView compares last visible positions instead of first ones.
		if (!isTouched) {
			recordItem = listView.getLastVisiblePosition();
			isTouched = true;
		}
	}

	/**
	 * Compares the current position with the one from the previous call. For example, recordItem 5
	 * and item 7 mean scrolling down, so a hidden bar slides in; item 3 means scrolling up, so a
	 * shown bar slides out. isAnimation blocks starting a second animation while one is set.
	 */
	private synchronized void initBottomView() {
		int item;
		if (isTouched) {
			item = listView.getLastVisiblePosition();
		} else {
			item = listView.getFirstVisiblePosition();
		}
		if (item > recordItem && llyBottom.getVisibility() != LinearLayout.VISIBLE && !isAnimation) {// 显示内容
			isAnimation=true;
			Animation anim = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.adjust_current_pager_enter_from_bottom_animation);
			AnimationHelper.showWithAnimation(llyBottom, anim, new BottomShowAnimListener(this));
		} else if (item < recordItem && llyBottom.getVisibility() != LinearLayout.GONE && !isAnimation) {// 隐藏内容
			isAnimation=true;
			Animation anim = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.adjust_current_pager_exit_to_bottom_animation);
			AnimationHelper.hideWithAnimation(llyBottom, anim, new BottomHideAnimListener(this));
		} 
		// Always updated, so direction is judged between consecutive callbacks rather than from
		// the start.
		recordItem = item;
	}

	private void initListView() {
		listView.setDividerHeight(0);
		// Keys pair by index with the seven view ids below. Status 3 leaves the money, message and
		// last columns blank. Any other status gets an empty key array.
		String[] keyFrom=new String[0];
		switch (redPackageStatus) {
		case 3:
			keyFrom=new String[]{"headIconUrl","nickName","","" ,"createDate","lucky",""};
			break;
		case 2:
		case 5:
			keyFrom=new String[]{"headIconUrl","userBaseName","money","leaveMessage" ,"createDate","lucky",""};
			break;
		}
		adapter = new GeneralAdapter(this, hashMapData,
				R.layout.red_package_item_view, keyFrom,
				new int[] { R.id.iv_rp_item_head, R.id.tv_rp_item_name, R.id.tv_rp_item_money, R.id.tv_rp_item_message, R.id.textViewAddItems, R.id.textViewLuckyNum, R.id.llyLuckyMessage
		});
		// Every bound id except the name view gets custom binding through the listener.
		adapter.setPeculiarListener(new AdapterPeculiarListener2(this), R.id.iv_rp_item_head, R.id.tv_rp_item_money, R.id.tv_rp_item_message, R.id.textViewAddItems, R.id.textViewLuckyNum, R.id.llyLuckyMessage);
		listView.setAdapter(adapter);
	}

	private void initAddPageUtils() {
		addPageUtils = new Paginator(new PageLoadCallback(this));
	}

	@Override
	protected void onDestroy() {
		// Stops the follow-mode countdown so it does not tick after the activity is gone.
		if (timeUtils != null) {
			timeUtils.cancel();
			timeUtils = null;
		}
		super.onDestroy();
	}

	@Override
	public void onHttpSuccessUI(int tag, String string) {
		switch (tag) {
		case TAG_GET_USER_INFOS_CODE:
			UserRespBean bean=GsonUtils.fromJsonResponse(string, UserRespBean.class);
			// A valid profile is saved first, so the bound check below reads the fresh data; the
			// dialog appears only if no red-packet binding exists.
			if (!AppNavigator.handleErrorResponse(getBaseActivity(), bean)) {
				UserSessionManager.saveUserData(bean.data);
				if (!UserSessionManager.isRpBound()) {
					showTipsBindWechatDialog();
				}
			}
			break;
		case TAG_GET_THE_COMMENT_LIST:
			GrapCommentsRespBean grapCommentsRespBean=GsonUtils.fromJsonResponse(string, GrapCommentsRespBean.class);
			if (!AppNavigator.handleErrorResponse(this, grapCommentsRespBean)) {
				// A first-page load (not loading more) replaces the rows, while a next-page load
				// appends.
				if (!addPageUtils.isLoadingMore()) {
					hashMapData.clear();
				}
				hashMapData.addAll(ReflectionHelper.listToMaps(grapCommentsRespBean.data));
				// The response's rowCount becomes the grabbed count shown by initHaveGrabView.
				redPacketItemData.haveGrabCount=grapCommentsRespBean.rowCount+"";
				redPackDetailsData=grapCommentsRespBean.extend;
				if (isUpdateData) {
					initTheLevelMessageButtonView();
					initHaveGrabView();
					adapter.notifyDataSetChanged();
				} else {
					isUpdateData=true;
					initRedPackageStatusView();
					showCenterView();
				}
				// Paging ends once the current page reaches pageCount; for example, page 3 of 3
				// ends it. An empty list then shows the empty-list text, and a non-empty one hides
				// the footer.
				if (addPageUtils.getPage()>=grapCommentsRespBean.pageCount) {
					addPageUtils.setEnded();
					if (hashMapData.size()>0) {
						footerView.setTextViewString(R.string.list_end_tips4);
						footerView.setVisibility(View.GONE);
					} else {
						footerView.setTextViewString(R.string.red_package_empty_project_list);
						footerView.setVisibility(View.VISIBLE);
					}
				} else {
					footerView.setVisibility(View.VISIBLE);
				}
			}
			// Runs even when the response was an error, so the paginator never stays in its
			// loading state.
			addPageUtils.finishLoading();
			break;
		case TAG_GET_THE_FOCUS_COMMENT_LIST:
			CommonFocusListRespBean commonFocusListRespBean = GsonUtils.fromJsonResponse(string, CommonFocusListRespBean.class);
			if (!AppNavigator.handleErrorResponse(this, commonFocusListRespBean)) {
				if (!addPageUtils.isLoadingMore()) {
					hashMapData.clear();
				}
				dataFocus.clear();
				// Each follower's nickname, gender and head icon are copied up from its nested
				// userInfo, so the flat row maps have the keys the adapter binds.
				for (CommonFocusListRespBean.CommonFocusData mode : commonFocusListRespBean.data) {
					FocusListMode model=ReflectionHelper.mapToObject(mode, FocusListMode.class);
					model.nickName=mode.userInfo.nickName;
					model.gender=mode.userInfo.gender;
					model.headIconUrl=mode.userInfo.headIconUrl;
					dataFocus.add(model);
				}
				hashMapData.addAll(ReflectionHelper.listToMaps(dataFocus));
				// In follow mode rowCount is the follower total, stored in the same field and
				// shown by initFocusNumView.
				redPacketItemData.haveGrabCount=commonFocusListRespBean.rowCount+"";
				focusDetailsData=commonFocusListRespBean.extend;
				if (isUpdateData) {
					initTheFocusButtonView();
					initFocusNumView();
					adapter.notifyDataSetChanged();
				} else {
					isUpdateData=true;
					initRedPackageStatusView();
					showCenterView();
				}
				if (addPageUtils.getPage()>=commonFocusListRespBean.pageCount) {
					addPageUtils.setEnded();
					if (hashMapData.size()>0) {
						footerView.setTextViewString(R.string.list_end_tips4);
						footerView.setVisibility(View.GONE);
					} else {
						footerView.setTextViewString(R.string.red_package_empty_project_list);
						footerView.setVisibility(View.VISIBLE);
					}
				} else {
					footerView.setVisibility(View.VISIBLE);
				}
			}
			addPageUtils.finishLoading();
			break;
		case TAG_SET_THE_REDPACAGE_FOCUS:
		case TAG_SET_THE_REDPACAGE_UNFOCUS:
			GeneralBaseRespBean generalBaseRespBean=GsonUtils.fromJsonResponse(string, GeneralBaseRespBean.class);
			if (!AppNavigator.handleErrorResponse(this, generalBaseRespBean)) {
				DialogUtils.showToast(this, 0, getStringMethod(tag==TAG_SET_THE_REDPACAGE_FOCUS ? R.string.red_package_focus_flag0 : R.string.red_package_focus_flag1));
				// Reloading from the first page brings back a fresh isFollow, which redraws the
				// follow button through initTheFocusButtonView.
				addPageUtils.reset();
			}
			break;
		default:
			super.onHttpSuccessUI(tag, string);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case JUMP_TO_COMMENT_PAGER:
			// A saved comment reloads the list, so the new leave message disables the button.
			if (resultCode==RESULT_OK) {
				addPageUtils.reset();
			}
			break;
		}
		
	}

	/**
	 * Called once, on the first successful list response, so the header is filled from data that
	 * response just set.
	 */
	private void initRedPackageStatusView() {
		switch (redPackageStatus) {
		case 2:// 详
			initDetailsView();
			// Only detail mode registers for scroll callbacks, so only it drives the sliding
			// bottom bar.
			footerView.setOnScrollListener(this);
			// Asks for the profile only for amounts above 1.0, when the bind tip has not been
			// shown and no binding exists. For example, money "0.5" skips to the one-time tip,
			// which is marked as shown before it is displayed.
			if (FormatUtils.getFloat(redPacketItemData.money, 0f)>1.0f&&!CacheStore.isBindWechatTips()&&!UserSessionManager.isRpBound()) {
				getUserInfos();
			} else {
				if (!CacheStore.isRedpackageTips()) {
					CacheStore.setRedPackageTips(true);
					AppNavigator.showOneTimeTips(this);
				}
			}
			break;
		case 5:// 领取
			initDetailsView();
			break;
		case 3:// 抢
			initRemindView();
			break;
		}
	}
	
	public final void jumpToShowQrCodePager() {
		getBaseActivity().startActivityForResult(new Intent(getBaseActivity(), ShowQrCodeActivity.class), JUMP_TO_BIND_PUBLIC_WECHAT_CODE);
	}
	
	private void showTipsBindWechatDialog() {
		AppDataManager.getInstance().showBindWechatTips(this, new BindWechatDialogListener(this));
	}
	
	private void getUserInfos() {
		showProgress();
		ApiRequests.getProfile(this, TAG_GET_USER_INFOS_CODE);
	}

	private void initRemindView() {
		setTitleString(R.string.red_package_title2);
		textViewName.setText(redPacketItemData.companyShortName);
		// Cancels any earlier countdown so two timers never update textViewInfos together.
		if (timeUtils!=null) {
			timeUtils.cancel();
			timeUtils=null;
		}
		textViewInfos.setTextColor(getColorMethod(R.color.red_package_default_text_color2));
		// overTime is parsed as a long with 0 as the fallback. A positive value starts a countdown
		// that ticks every 1000, and 0 or less shows the ended text at once.
		long time=FormatUtils.getLong(focusDetailsData.overTime, 0l);
		if ( time> 0) {
			timeUtils=new CountDownHelper(time, 1000);
			timeUtils.setListener(new CountDownTickListener(this));
			timeUtils.start();
		} else {
			textViewInfos.setText(R.string.red_package_text_end1);
		}
		textViewMoney.setVisibility(View.GONE);
		textViewMoneyTips.setVisibility(View.GONE);
		initTheFocusButtonView();
		textViewHaveGrab.setTextColor(getColorMethod(R.color.red_package_default_text_color2));
		textViewHaveGrab.setText(R.string.red_package_focus_tips);
		initFocusNumView();
	}

	private void initFocusNumView() {
		AppNavigator.setViewVisibility(textViewFocusNum, View.VISIBLE);
		// The follower total fills the first placeholder of the format string.
		textViewFocusNum.setText(MessageFormat.format(getStringMethod(R.string.red_package_focus_nums), redPacketItemData.haveGrabCount));
	}

	private void initTheFocusButtonView() {
		// Once followed, the button is disabled, turns gray and shows the followed text.
		boolean falg=FormatUtils.getBoolean(focusDetailsData.isFollow, false);
		btnMessage.setEnabled(!falg);
		btnMessage.setBackgroundResource(falg ? R.drawable.shape_bg_corners_for_gray_common_mode : R.drawable.btn_red_package_focus_red_gradian_bg_selector);
		btnMessage.setText(falg ? R.string.red_package_btn_text2 : R.string.red_package_btn_text1);
	}

	private void initDetailsView() {
		switch (redPackageStatus) {
		case 5:
			setTitleString(R.string.red_package_title2);
			break;
		case 2:
			setTitleString(R.string.red_package_title1);
			break;
		}
		textViewName.setText(redPacketItemData.companyShortName);
		textViewInfosTips.setVisibility(View.GONE);
		textViewInfos.setText(redPacketItemData.introduce2);
		textViewMoney.setText(getStringMethod(R.string.rmb)+redPacketItemData.money);
		textViewMoneyTips.setText(R.string.red_package_text_tips3);
		initTheLevelMessageButtonView();
		initHaveGrabView();
		// Status 2 shows the money and the button and removes the tips. Status 5 hides the money
		// and the button but keeps the tips' space as INVISIBLE with 10dp margins. The cast
		// requires the tips view to sit in a RelativeLayout.
		boolean tag=(redPackageStatus==2);
		AppNavigator.setViewVisibility(textViewMoney, tag ? View.VISIBLE : View.GONE);
		AppNavigator.setViewVisibility(textViewMoneyTips, tag ? View.GONE : View.INVISIBLE);
		AppNavigator.setViewVisibility(btnMessage, tag ? View.VISIBLE : View.GONE);
		if (!tag) {
			RelativeLayout.LayoutParams params=(RelativeLayout.LayoutParams) textViewMoneyTips.getLayoutParams();
			params.topMargin=ScreenUtils.dipTopx(10.0f);
			params.bottomMargin=ScreenUtils.dipTopx(10.0f);
			textViewMoneyTips.setLayoutParams(params);
		}
	}

	private void initHaveGrabView() {
		// The grabbed count fills placeholder 0 and the packet's total count fills placeholder 1.
		textViewHaveGrab.setText(MessageFormat.format(getStringMethod(R.string.red_package_have_grab), redPacketItemData.haveGrabCount, redPacketItemData.count));
	}

	private void initTheLevelMessageButtonView() {
		// A non-empty leave message means the user already commented, so the button is disabled
		// and grayed.
		boolean falg=!TextUtils.isEmpty(redPackDetailsData.leaveMessage);
		btnMessage.setEnabled(!falg);
		btnMessage.setBackgroundResource(falg ? R.drawable.shape_bg_corners_for_gray_common_mode : R.drawable.btn_red_package_focus_red_gradian_bg_selector);
		btnMessage.setText(falg ? R.string.red_package_message_text1 : R.string.red_package_message_text0);
	}

	@Override
	public String getPageName() {
		return "我的红包";
	}
	
	@Override
	public void onHttpFailedUI(int tag, int statusCode, String reasonPhrase) {
		switch (tag) {
		case TAG_GET_THE_FOCUS_COMMENT_LIST:
		case TAG_GET_THE_COMMENT_LIST:
			addPageUtils.finishLoading();
			// After finishLoading, a failed next page steps the page back so a retry asks for the
			// same page. A failed first page ends paging and closes the activity.
			if (addPageUtils.isLoadingMore()) {
				addPageUtils.decrementPage();
			} else {
				addPageUtils.setEnded();
				finish();
			}
			break;
		default:
			super.onHttpFailedUI(tag, statusCode, reasonPhrase);
			break;
		}
	}
	
	/** 抢 */
	public final void getFocusRedPackageCustomerList(int index) {
		// The progress indicator appears only for the first page, not for load-more.
		if (index==addPageUtils.getFirstPage()) {
			showProgress();
		}
		// Action 1 with a page index asks for one page of the packet's followers.
		SocialActionRequests.requestFocusOrPraise(this, "3", redPacketItemData.id, "1", 1, TAG_GET_THE_FOCUS_COMMENT_LIST, index);
	}
	
	/** 详&领取 */
	public final void getGrabRedPackageCustomerList(int index) {
		if (index==addPageUtils.getFirstPage()) {
			showProgress();
		}
		// Only the page index is set on the pager bean before the grabbers list is requested.
		CommonPagerBean bean=new CommonPagerBean();
		bean.pageIndex=index;
		ApiRequests.getRedPackageView(this, TAG_GET_THE_COMMENT_LIST, redPacketItemData.id, bean);
	}
	
	
}
