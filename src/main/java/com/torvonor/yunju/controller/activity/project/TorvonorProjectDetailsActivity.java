/*
 * Shows the detail page for one project and its ad. On create it reads the project and ad ids,
 * builds the list header and the praise/comment list, hides the content and requests the details.
 * The details reply fills projectData and advertisement, then the header, bottom bar and list are
 * drawn. Every network call carries one of the TAG_POST_ constants, and onHttpSuccessUI and
 * onHttpFailedUI switch on that tag to update state and re-enable the buttons that onClick
 * disabled. Share, follow and praise actions all read the shared projectData and advertisement
 * fields. Share behaviour depends on the pair advertisement.feeType and projectData.status.
 */
package com.torvonor.yunju.controller.activity.project;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.PraisesCommentsMode;
import com.torvonor.yunju.bean.ProjectCommentMode;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.ShareDialog;
import com.torvonor.yunju.controller.dialog.ShareDialog.OnShareCallBackListener;
import com.torvonor.yunju.controller.dialog.UploadSharePhotoDialog;
import com.torvonor.yunju.http.request.ProjectInfosBean;
import com.torvonor.yunju.http.request.ShareCallBackBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.ProjectDetailsRespBean;
import com.torvonor.yunju.http.response.ProjectRespBean.Advertisement;
import com.torvonor.yunju.http.response.ProjectRespBean.ProjectData;
import com.torvonor.yunju.http.response.ProjectRespBean.Template;
import com.torvonor.yunju.view.PraisesCommentsView;
import com.torvonor.yunju.view.ShareControllerView;
import com.torvonor.yunju.view.widget.GeneralWebView;

import java.text.MessageFormat;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ProjectDetailsButtonListener;
import unnamed.ProjectLoadingListener;
import unnamed.ShareCallbackListener;
import unnamed.PraiseHideListener;
import unnamed.SharePhotoCallbackListener;
import unnamed.ShareUploadTask;
import unnamed.CancelDialogListener;
import unnamed.ShareSuccessDialogListener;
import unnamed.DismissDialogListener;
import unnamed.ApiRequests;
import unnamed.TaskExecutor;
import unnamed.DialogUtils;
import unnamed.AnimationHelper;
import unnamed.ReflectionHelper;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.CountDownHelper;
import unnamed.AppNavigator;
import unnamed.SocialActionRequests;
import unnamed.CacheStore;

/**
 * 项目详情
 */
public class TorvonorProjectDetailsActivity extends TorvonorBaseActivity implements OnShareCallBackListener {
	
	/**
	 * Used both as the intent extra key and as the saved-state key for the project id: onCreating
	 * reads it from either source, and onSaveInstanceStating writes it back.
	 */
	public static final String KEY_GET_THE_PROJECT_ID = "key_get_the_project_id";
	/**
	 * Same double role as the project id key, here for the ad id.
	 */
	public static final String KEY_GET_THE_ADVERTISEMENT_ID = "key_get_the_ad";
	
	/**
	 * Request tags that route each HTTP reply back into onHttpSuccessUI or onHttpFailedUI, so each
	 * value must stay distinct among these tags. Follow/unfollow and praise/unpraise share a
	 * branch in pairs, and the three share-related tags share one branch.
	 */
	private static final int TAG_POST_ADVERTISEMENT_DETAILS = 1;
	private static final int TAG_POST_ADVERTISEMENT_FOCUS = 2;
	private static final int TAG_POST_ADVERTISEMENT_UNFOCUS = 3;
	private static final int TAG_POST_ADVERTISEMENT_PRAISE = 4;
	private static final int TAG_POST_ADVERTISEMENT_UNPRAISE = 5;
	private static final int TAG_POST_SHARESUCCESS_ADVERTISEMENT = 6;
	private static final int TAG_POST_SHARESUCCESS_MEDIA = 7;
	private static final int TAG_POST_UPLOADPHOTO_ADVERTISEMENT = 8;
	
	@FindViewById(id = R.id.listView, click = false)
	private ListView listView;

	/**
	 * Bound with no click listener; initTheBottomView attaches this activity as listener to this
	 * and the other three bottom bar layouts only after the details reply arrives.
	 */
	@FindViewById(id = R.id.rly_focus, click = false)
	private RelativeLayout rlyFocus;

	@FindViewById(id = R.id.textview_focus, click = false)
	private TextView textViewFocus;

	@FindViewById(id = R.id.rly_praise, click = false)
	private RelativeLayout rlyPraise;

	@FindViewById(id = R.id.textview_praise, click = false)
	private TextView textViewPraise;

	@FindViewById(id = R.id.rly_comment, click = false)
	private RelativeLayout rlyComment;

	@FindViewById(id = R.id.textview_comment, click = false)
	public TextView textViewComment;

	@FindViewById(id = R.id.rly_share, click = false)
	private RelativeLayout rlyShare;

	@FindViewById(id = R.id.textview_share, click = false)
	private TextView textViewShare;
	
	@FindViewById(id = R.id.textview_add_praise, click = false)
	public TextView textViewAddPraise;
	
	@FindViewById(id = R.id.rly_head, click = false)
	private RelativeLayout rlyHead;
	
	@FindViewById(id = R.id.imageview_head, click = false)
	private ImageView imageViewHead;
	
	@FindViewById(id = R.id.textview_name, click = false)
	private TextView textViewName;
	
	@FindViewById(id = R.id.textview_from, click = false)
	private TextView textViewFrom;
	
	@FindViewById(id = R.id.textview_release, click = false)
	private TextView textViewRelease;
	
	@FindViewById(id = R.id.rly_video, click = false)
	private RelativeLayout rlyVideo;
	
	@FindViewById(id = R.id.imageview_video, click = false)
	private ImageView imageViewVideo;
	
	@FindViewById(id = R.id.view_text_line, click = false)
	private View viewTextLine;
	
	@FindViewById(id = R.id.textview_text, click = false)
	private TextView textViewText;
	
	@FindViewById(id = R.id.view_web_line, click = false)
	private View viewWebLine;
	
	@FindViewById(id = R.id.webview, click = false)
	private GeneralWebView webView;
	
	@FindViewById(id = R.id.textview_read, click = false)
	private TextView textViewRead;
	
	@FindViewById(id = R.id.rly_share_tips, click = false)
	private RelativeLayout rlyShareTips;
	
	/**
	 * Unlike the other fields, this one is marked click = true. onClick handles this id, and
	 * nothing else in this class sets a listener for it; the same applies to the close icon below.
	 */
	@FindViewById(id = R.id.button_share_other, click = true)
	private Button btnShareOther;
	
	@FindViewById(id = R.id.imageview_close, click = true)
	private ImageView imageViewClosed;
	
	@FindViewById(id = R.id.view_head_line, click = false)
	private View viewHeadLine;
	
	/**
	 * Before the details reply arrives, only id is set, from the intent or the saved bundle. The
	 * reply then replaces the whole object with detailsBean.data.
	 */
	public ProjectData projectData = new ProjectData();
	/**
	 * Holds only the ad id until the reply replaces it with detailsBean.data.ad.
	 * initPraisesCommentsView runs before that, so it sees only the id and whatever counts a fresh
	 * Advertisement holds.
	 */
	private Advertisement advertisement = new Advertisement();
	
	private PraisesCommentsView praisesCommentsView;
	/**
	 * Set only for template 1, from the first template1 item. With a null or empty list it keeps
	 * its prior value, and jumpToPlayVideoPager passes it on as is.
	 */
	private String videoUrl = "";//视频的URL
	/**
	 * Public and not assigned anywhere in this class; initThePraiseView prints whatever value it
	 * holds.
	 */
	public int likeCount;
	
	/**
	 * Created on first need and then reused. onActivityResult forwards every result other than the
	 * two comment request codes to it once it exists.
	 */
	private UploadSharePhotoDialog uploadSharePhotoDialog;
	
	/**
	 * Countdown for the share label. initTheBottomView stops any earlier instance before starting
	 * a new one, and onDestroy stops it too.
	 */
	private CountDownHelper timeUtils;
	
	/**
	 * 得到广告详情
	 */
	public void getAdvertisementDetails() {
		// Posts only the project id, and the reply comes back tagged DETAILS; a failure closes the
		// page. Also called after comment pages return OK and after each successful share step, so
		// status and counts are refreshed.
		showProgress();
		ProjectInfosBean bean = new ProjectInfosBean();
		bean.id = projectData.id;
		ApiRequests.getAdElement(this, TAG_POST_ADVERTISEMENT_DETAILS, bean);
	}
	
	/**
	 * All three steps read the fields set from the latest details reply, so this must run only
	 * after projectData and advertisement have been replaced.
	 */
	private void initAllTheView() {
		initTheHeaderView();
		initTheBottomView();
		initPraisesCommentsViewLoading();
	}
	
	@Override
	public String getPageName() {
		return "项目详情";
	}

	@Override
	public void onHttpSuccessUI(int tag, String result) {
		switch (tag) {
		case TAG_POST_ADVERTISEMENT_DETAILS:
			// If handleErrorResponse returns false, both shared objects are swapped for the server
			// copies, every view is redrawn and the content is revealed. Otherwise nothing is
			// redrawn, and on first load the content stays hidden.
			ProjectDetailsRespBean detailsBean = GsonUtils.fromJsonResponse(result, ProjectDetailsRespBean.class);
			if (!AppNavigator.handleErrorResponse(this, detailsBean)) {
				projectData = detailsBean.data;
				advertisement = detailsBean.data.ad;
				initAllTheView();
				showCenterView();
			}
			break;
		case TAG_POST_ADVERTISEMENT_FOCUS:
		case TAG_POST_ADVERTISEMENT_UNFOCUS:
			GeneralBaseRespBean generalBaseRespBean = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
			if (!AppNavigator.handleErrorResponse(this, generalBaseRespBean)) {
				// On success isFollow takes the requested state, "1" for follow and "0" for
				// unfollow. The button is re-enabled either way because onClick disabled it before
				// posting.
				projectData.isFollow = tag == TAG_POST_ADVERTISEMENT_FOCUS ? "1" : "0";
				initTheFocusView();
			}
			rlyFocus.setEnabled(true);
			break;
		case TAG_POST_ADVERTISEMENT_PRAISE:
		case TAG_POST_ADVERTISEMENT_UNPRAISE:
			GeneralBaseRespBean praiseRespBean = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
			if (!AppNavigator.handleErrorResponse(this, praiseRespBean)) {
				// On success the result is marked OK, isLike is set and the +1/-1 animation and
				// praise list refresh run, with the button left as onClick set it. Only the error
				// path re-enables it.
				setResult(RESULT_OK);
				projectData.isLike = tag == TAG_POST_ADVERTISEMENT_PRAISE ? "1" : "0";
				showAddPraiseAnimation(tag == TAG_POST_ADVERTISEMENT_PRAISE);
				praisesCommentsView.updatePraiseList();
			} else {
				rlyPraise.setEnabled(true);
			}
			break;
		case TAG_POST_SHARESUCCESS_ADVERTISEMENT:
		case TAG_POST_SHARESUCCESS_MEDIA:
		case TAG_POST_UPLOADPHOTO_ADVERTISEMENT:
			GeneralBaseRespBean singBean = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
			if (!AppNavigator.handleErrorResponse(this, singBean)) {
				// Any successful share step marks the result OK and reloads details. It then runs
				// a tag-specific follow-up: the photo upload dialog, the shared label plus a
				// toast, or a message dialog closed by CancelDialogListener.
				setResult(RESULT_OK);
				getAdvertisementDetails();
				switch (tag) {
				case TAG_POST_SHARESUCCESS_ADVERTISEMENT:
					showUploadSharePhotoDialog();
					break;
				case TAG_POST_SHARESUCCESS_MEDIA:
					textViewShare.setText(R.string.project_shared);
					// MessageFormat fills the placeholder in project_share_medal_toast with
					// advertisement.mdScore, read from the object held before the reload just
					// requested replaces it.
					DialogUtils.showToast(this, R.drawable.icon_add_success, MessageFormat.format(getStringMethod(R.string.project_share_medal_toast), advertisement.mdScore));
					break;
				case TAG_POST_UPLOADPHOTO_ADVERTISEMENT:
					DialogUtils.showMessageDialog(this, getStringMethod(R.string.upload_photo_dialog_title), getStringMethod(R.string.upload_photo_dialog_message), getStringMethod(R.string.upload_photo_dialog_button), new CancelDialogListener(this));
					break;
				default:
					break;
				}
			}
			break;
		default:
			super.onHttpSuccessUI(tag, result);
			break;
		}
	}
	
	@Override
	public void onHttpFailedUI(int tag, int state, String message) {
		switch (tag) {
		case TAG_POST_ADVERTISEMENT_DETAILS:
			// Without details the page has nothing to show, so a failed details request closes the
			// activity.
			finish();
			break;
		case TAG_POST_ADVERTISEMENT_FOCUS:
		case TAG_POST_ADVERTISEMENT_UNFOCUS:
			rlyFocus.setEnabled(true);
			break;
		case TAG_POST_ADVERTISEMENT_PRAISE:
		case TAG_POST_ADVERTISEMENT_UNPRAISE:
			rlyPraise.setEnabled(true);
			break;
		default:
			super.onHttpFailedUI(tag, state, message);
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// After either comment page returns RESULT_OK, details are reloaded and the comment list
		// refreshed. Any other request code goes to the upload photo dialog if one exists;
		// otherwise the result is dropped.
		case JUMP_TO_PROJECT_COMMENT_PAGER:
		case JUMP_TO_WRITE_COMMENT_PAGER:
			if (resultCode == RESULT_OK) {
				getAdvertisementDetails();
				praisesCommentsView.updateCommentList();
			}
			break;
		default:
			if (uploadSharePhotoDialog != null) {
				uploadSharePhotoDialog.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rly_focus:
			// Disabling before posting blocks repeat taps while the request is pending; the HTTP
			// callbacks re-enable it.
			v.setEnabled(false);
			postCommonFocus();
			break;
		case R.id.rly_praise:
			v.setEnabled(false);
			postCommonPraise();
			break;
		case R.id.rly_comment:
			jumpToProjectCommentPager();
			break;
		case R.id.rly_share:
			// Branches on feeType, then status. With feeType 1, status 1 and 4 do nothing, status
			// 3 opens the photo upload dialog and any other status opens the share dialog. feeType
			// 2 always opens the share dialog, and other feeType values do nothing.
			switch (FormatUtils.getInt(advertisement.feeType)) {
			case 1:
				switch (FormatUtils.getInt(projectData.status)) {
				case 1:
				case 4:
					break;
				case 3:
					showUploadSharePhotoDialog();
					break;
				default:
					showShareDialog();
					break;
				}
				break;
			case 2:
				showShareDialog();
				break;
			default:
				break;
			}
			break;
		case R.id.imageview_video:
			jumpToPlayVideoPager();
			break;
		case R.id.button_share_other:
		case R.id.imageview_close:
			// Setting this flag makes initTheBottomView skip showing the tips for as long as it
			// stays set.
			CacheStore.setReadShareTips(true);
			rlyShareTips.setVisibility(View.GONE);
			break;
		default:
			super.onClick(v);
			break;
		}
	}
	
	@Override
	protected void onCreating(Bundle savedInstanceState) {
		// A fresh start reads both ids from the intent extras. A recreated activity reads them
		// from the bundle that onSaveInstanceStating filled, under the same keys.
		if (savedInstanceState == null) {
			projectData.id = getIntent().getStringExtra(KEY_GET_THE_PROJECT_ID);
			advertisement.id = getIntent().getStringExtra(KEY_GET_THE_ADVERTISEMENT_ID);
		} else {
			projectData.id = savedInstanceState.getString(KEY_GET_THE_PROJECT_ID);
			advertisement.id = savedInstanceState.getString(KEY_GET_THE_ADVERTISEMENT_ID);
		}
		
		addCenterView(R.layout.activity_project_details, TorvonorProjectDetailsActivity.class);
		setTopLeftView(R.drawable.btn_left);
		setTitleString(R.string.project_details_title);
		
		// The header is inflated and bound, and the praise/comment view takes over listView,
		// before any data exists. hideCenterView keeps the page blank until the details reply
		// calls showCenterView.
		initTextViewAddPraiseLayout();
		initHeaderView();
		initPraisesCommentsView();
		
		hideCenterView();
		getAdvertisementDetails();
	}
	
	@Override
	public void onSaveInstanceStating(Bundle savedInstanceState) {
		savedInstanceState.putString(KEY_GET_THE_PROJECT_ID, projectData.id);
		savedInstanceState.putString(KEY_GET_THE_ADVERTISEMENT_ID, advertisement.id);
	}
	
	@Override
	protected void onDestroy() {
		if (timeUtils != null) {
			timeUtils.stopTimer();
			timeUtils = null;
		}
		super.onDestroy();
	}
	
	/**
	 * 设置textViewAddPraise的内边距
	 */
	private void initTextViewAddPraiseLayout() {
		// Left padding is screen width divided by 8.4, less half of 15dp; bottom padding is half
		// of size_add_bottom. Example: on a 1080 px screen where 15dp is 45 px, left = 128 - 22 =
		// 106 px, with each cast and the division by 2 truncating.
		int bottomheight = (int) (getDimensionPixelSize(R.dimen.size_add_bottom) / 2F);
		
		int devicewidth = ScreenUtils.getScreenWidth();
		int left = (int) (devicewidth / 8.4F) - ScreenUtils.dipTopx(15) / 2;
		
		textViewAddPraise.setPadding(left, 0, 0, bottomheight);
	}
	
	/**
	 * 初始化所有列表头的视图
	 */
	private void initHeaderView() {
		// Inflated with no parent, then given with this activity to
		// ReflectionHelper.initFindViewById so fields can resolve to views inside the header
		// before it is added to the list.
		ViewGroup view = (ViewGroup) View.inflate(this, R.layout.header_project_details, null);
		ReflectionHelper.initFindViewById(view, this);
		listView.addHeaderView(view);
	}
	
	/**
	 * 初始化评论和点赞视图和数据
	 */
	private void initPraisesCommentsView() {
		// Built before details arrive, so it carries only advertisement.id and a fresh
		// Advertisement's counts. busType "1" is the same value sent to both comment pages.
		PraisesCommentsMode mode = new PraisesCommentsMode();
		mode.praiseId = advertisement.id;
		mode.commentId = advertisement.id;
		mode.likeNumber = advertisement.likesNumber;
		mode.commentNumber = advertisement.commentNumber;
		mode.busType = "1";
		
		praisesCommentsView = new PraisesCommentsView(this, listView, mode);
		// Both listeners receive this activity, so events from PraisesCommentsView can call back
		// into it.
		praisesCommentsView.setOnClickButtonListener(new ProjectDetailsButtonListener(this));
		praisesCommentsView.setOnLoadingSuccessListener(new ProjectLoadingListener(this));
		praisesCommentsView.initAllView();
	}
	
	private void initPraisesCommentsViewLoading() {
		// Runs after each details reply, passing the possibly refreshed advertisement.id as both
		// praise and comment id.
		praisesCommentsView.initLoading(advertisement.id, advertisement.id);
	}
	
	/**
	 * 设置分享后面的描述文字
	 * 
	 * @param before			前面要追加的描述
	 * @param viewcount			倒计时剩余的时间
	 */
	public void initTextViewShare(String before, String viewcount) {
		// Joins the prefix and the time formatted by FormatUtils.formatDuration with a single
		// space. initTheBottomView calls it with "0" when overTime is not positive.
		textViewShare.setText(before + " " + FormatUtils.formatDuration(viewcount));
	}
	
	/**
	 * 初始化底部视图
	 */
	private void initTheBottomView() {
		// Listeners are attached only from the details reply path, so taps before then cannot act
		// on a projectData that holds only an id.
		rlyFocus.setOnClickListener(this);
		rlyPraise.setOnClickListener(this);
		rlyComment.setOnClickListener(this);
		rlyShare.setOnClickListener(this);
		
		initTheFocusView();
		initThePraiseView();
		initIsPraiseView();
		
		// status selects both the label prefix from AppNavigator.getLevelName and the share branch
		// below.
		int status = FormatUtils.getInt(projectData.status);
		String headerString = AppNavigator.getLevelName(status);
		switch (FormatUtils.getInt(advertisement.feeType)) {
		case 1:
			//以下是关于分享部分
			if (timeUtils != null) {
				timeUtils.stopTimer();
				timeUtils = null;
			}
			
			// Status 2 and 3 show the share tips unless they were already read. If overTime is
			// positive they start a 1000 ms countdown; otherwise the label shows the prefix with
			// "0". Other statuses show the prefix alone.
			switch (status) {
			case 2:
			case 3:
				if (!CacheStore.isReadShareTips()) {
					rlyShareTips.setVisibility(View.VISIBLE);
				}
				
				long overTime = FormatUtils.getLong(projectData.overTime);
				if (overTime > 0) {
					timeUtils = new CountDownHelper(overTime, 1000);
					timeUtils.setListener(new ShareCallbackListener(this, headerString));
					timeUtils.startTimer();
				} else {
					initTextViewShare(headerString, "0");
				}
				break;
			default:
				textViewShare.setText(headerString);
				break;
			}
			break;
		case 2:
			// feeType 2 switches the share button to its own background and icon. Status 1 shows
			// the earn label, and any other status shows the shared label.
			rlyShare.setBackgroundResource(R.drawable.btn_add_bottom);
			textViewShare.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.icon_add_share, 0, 0);
			
			//以下是关于分享部分
			switch (status) {
			case 1:
				textViewShare.setText(R.string.project_share_to_earn);
				break;
			default:
				textViewShare.setText(R.string.project_shared);
				break;
			}
			break;
		}
	}
	
	/**
	 * 根据状态设置关注
	 */
	private void initTheFocusView() {
		// isFollow is read as a boolean that defaults to false, and both icon and label follow it.
		boolean boo = FormatUtils.getBoolean(projectData.isFollow, false);
		textViewFocus.setCompoundDrawablesWithIntrinsicBounds(0, boo ? R.drawable.icon_add_focus : R.drawable.icon_add_focus_u, 0, 0);
		textViewFocus.setText(boo ? R.string.project_focused : R.string.project_focus);
	}
	
	public void initThePraiseView() {
		// The empty-string prefix turns the int into text, so a likeCount of 12 shows as "12".
		textViewPraise.setText("" + likeCount);
	}
	
	/**
	 * 初始化是否喜欢
	 */
	public void initIsPraiseView() {
		// When the project is already liked, the praise button is disabled; postCommonPraise
		// likewise sends nothing when isLike is true.
		boolean boo = FormatUtils.getBoolean(projectData.isLike, false);
		rlyPraise.setEnabled(!boo);
		textViewPraise.setCompoundDrawablesWithIntrinsicBounds(0, boo ? R.drawable.icon_add_praise : R.drawable.icon_add_praise_u, 0, 0);
	}
	
	/**
	 * 初始化头顶视图
	 */
	private void initTheHeaderView() {
		String imageURL = "";
		String text = "";
		
		// template 1 shows the video block and text, 2 an HTML web view, and 3 a URL web view
		// without the title block. Other values change no visibility, and only the read count
		// below is set.
		switch (FormatUtils.getInt(advertisement.template)) {
		case 1://视频模板文件
			initTopView();
			
			AppNavigator.setVisibilityIfChanged(viewTextLine, View.VISIBLE);
			AppNavigator.setVisibilityIfChanged(textViewText, View.VISIBLE);
			AppNavigator.setVisibilityIfChanged(rlyVideo, View.VISIBLE);
			AppNavigator.setVisibilityIfChanged(viewWebLine, View.GONE);
			AppNavigator.setVisibilityIfChanged(webView, View.GONE);
			
			int screenWidth = ScreenUtils.getScreenWidth();
			// Height keeps a 1080:860 ratio to the screen width; for example, a 720 px wide screen
			// gives 720 * 860 / 1080 = 573 px after truncation.
			int screenHeight = (int) (screenWidth * 860F / 1080F);//视频宽高比1080:860
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, screenHeight);
			imageViewVideo.setLayoutParams(layoutParams);
			imageViewVideo.setOnClickListener(this);
			
			// Only the first template1 item is used. With a null or empty list, the image URL and
			// text stay empty strings.
			if (advertisement.template1 != null && advertisement.template1.size() > 0) {
				Template item = advertisement.template1.get(0);
				imageURL = item.imageurl;
				videoUrl = item.videoUrl;
				text = item.content;
			}
			AppNavigator.loadImage(imageURL, imageViewVideo);//视频画面占位图
			textViewText.setText(text);//描述文字
			break;
		case 2://HTML模板文件
			initTopView();
			
			AppNavigator.setVisibilityIfChanged(viewTextLine, View.GONE);
			AppNavigator.setVisibilityIfChanged(textViewText, View.GONE);
			AppNavigator.setVisibilityIfChanged(rlyVideo, View.GONE);
			AppNavigator.setVisibilityIfChanged(viewWebLine, View.VISIBLE);
			AppNavigator.setVisibilityIfChanged(webView, View.VISIBLE);
			if (advertisement.template2 != null && advertisement.template2.size() > 0) {
				text = advertisement.template2.get(0).content;
			}
			
			// The page is reloaded only when the content differs from the web view's url field, so
			// repeated details reloads do not re-render the same page.
			if (!webView.url.equals(text)) {
				webView.url = text;
				webView.initWebViewwithoutload(null, this);
				webView.loadDataWithBaseURL();
			}
			break;
		case 3://URL模板文件
			AppNavigator.setVisibilityIfChanged(viewTextLine, View.GONE);
			AppNavigator.setVisibilityIfChanged(textViewText, View.GONE);
			AppNavigator.setVisibilityIfChanged(rlyVideo, View.GONE);
			AppNavigator.setVisibilityIfChanged(viewWebLine, View.GONE);
			AppNavigator.setVisibilityIfChanged(viewHeadLine, View.GONE);
			AppNavigator.setVisibilityIfChanged(rlyHead, View.GONE);
			AppNavigator.setVisibilityIfChanged(textViewName, View.GONE);
			AppNavigator.setVisibilityIfChanged(webView, View.VISIBLE);
			// Same guard as the HTML branch, comparing against advertisement.url.
			// setLoadingHeight(true) is applied only when a new URL is loaded.
			if (!webView.url.equals(advertisement.url)) {
				webView.url = advertisement.url;
				webView.setLoadingHeight(true);
				webView.initWebViewwithoutload(null, this);
				webView.loading();
			}
			break;
		}
		// Set for every template, including unmatched ones, by filling the project_read_count
		// pattern with readNumber through MessageFormat.
		textViewRead.setText(MessageFormat.format(getStringMethod(R.string.project_read_count), advertisement.readNumber));
	}
	
	/**
	 * 初始化上头的视图
	 */
	private void initTopView() {
		AppNavigator.setVisibilityIfChanged(viewHeadLine, View.VISIBLE);
		AppNavigator.setVisibilityIfChanged(rlyHead, View.VISIBLE);
		AppNavigator.setVisibilityIfChanged(textViewName, View.VISIBLE);
		
		AppNavigator.loadImage(advertisement.logo, imageViewHead);
		textViewName.setText(advertisement.title);
		textViewFrom.setText(advertisement.sellerName);
		// pushTime is formatted to minute precision with the pattern shown.
		textViewRelease.setText(FormatUtils.formatTime(projectData.pushTime, "yyyy-MM-dd HH:mm"));
	}
	
	/**
	 * 播放视频
	 */
	private void jumpToPlayVideoPager() {
		String resId = videoUrl;
		String title = advertisement.title;
		String accessKey = "";
		int startPos = 0;
		int length = -1;
		// Plays from position 0 with length -1 and an empty access key, using the videoUrl kept
		// from template 1.
		AppNavigator.playVideo(this, resId, title, accessKey, startPos, length);
	}
	
	/**
	 * Request code for the all-comments page. It is only compared against activity result codes,
	 * so sharing the value 1 with a TAG_POST_ constant does not clash.
	 */
	private static final int JUMP_TO_PROJECT_COMMENT_PAGER = 1;
	/**
	 * 跳到全部评论界面
	 */
	public void jumpToProjectCommentPager() {
		Intent intent = new Intent(this, ProjectCommentActivity.class);
		intent.putExtra("key_get_the_adid", advertisement.id);
		intent.putExtra("key_get_the_bustype", "1");
		// Passes the ad id and busType "1"; a RESULT_OK return triggers a details reload and a
		// comment refresh.
		startActivityForResult(intent, JUMP_TO_PROJECT_COMMENT_PAGER);
	}
	
	private static final int JUMP_TO_WRITE_COMMENT_PAGER = 2;
	/**
	 * 跳到写评论界面
	 */
	public void jumpToWriteCommentPager() {
		// Unlike the all-comments page, the ad id travels inside a ProjectCommentMode under the
		// same extra name, with entrance 0.
		ProjectCommentMode mode = new ProjectCommentMode();
		mode.adId = advertisement.id;
		Intent intent = new Intent(this, WriteCommentActivity.class);
		intent.putExtra("key_get_the_adid", mode);
		intent.putExtra("key_from_what_entrance", 0);
		intent.putExtra("key_get_the_bustype", "1");
		startActivityForResult(intent, JUMP_TO_WRITE_COMMENT_PAGER);
	}
	
	/**
	 * 普通项目的关注
	 */
	private void postCommonFocus() {
		showProgress();
		// Toggles the follow state: an already followed project sends action 2 with the unfollow
		// tag, otherwise action 0 with the follow tag.
		boolean boo = FormatUtils.getBoolean(projectData.isFollow, false);
		SocialActionRequests.requestFocusOrPraise(this, "1", advertisement.id, "1", boo ? 2 : 0, boo ? TAG_POST_ADVERTISEMENT_UNFOCUS : TAG_POST_ADVERTISEMENT_FOCUS);
	}
	
	/**
	 * 普通项目的点赞
	 */
	private void postCommonPraise() {
		// Sends a praise with action 0 and the praise tag only when isLike is false. When it is
		// true, nothing is posted and the button stays as onClick left it.
		boolean boo = FormatUtils.getBoolean(projectData.isLike, false);
		if (!boo) {
			showProgress();
			SocialActionRequests.requestFocusOrPraise(this, "1", advertisement.id, "0", boo ? 2 : 0, boo ? TAG_POST_ADVERTISEMENT_UNPRAISE : TAG_POST_ADVERTISEMENT_PRAISE);
		}
	}
	
	private void showAddPraiseAnimation(boolean flag) {
		// The animation is loaded once, then reused; each call sets the +1 or -1 text and replays
		// it with a PraiseHideListener attached.
		if (animationShow == null) {
			animationShow = AnimationUtils.loadAnimation(this, R.anim.add_praise_anim);
		}
		textViewAddPraise.setText(flag ? R.string.praise_plus_one : R.string.praise_minus_one);
		AnimationHelper.animate(textViewAddPraise, animationShow, new PraiseHideListener(this));
	}
	
	@Override
	public void onShareCallBack(int status, String channel) {
		// On status 0, feeType 1 with project status 2 reports the share with false, and feeType 2
		// with status 1 reports it with true; other pairs toast the channel text. On status 3,
		// only feeType 1 with status 2 opens a confirm dialog. Any other status toasts the channel
		// text with no icon.
		switch (status) {
		case 0:
			switch (FormatUtils.getInt(advertisement.feeType)) {
			case 1:
				switch (FormatUtils.getInt(projectData.status)) {
				case 2:
					postShareProjectSuccess(false);
					break;
				default:
					DialogUtils.showToast(this, R.drawable.icon_loading_success, channel);
					break;
				}
				break;
			case 2:
				switch (FormatUtils.getInt(projectData.status)) {
				case 1:
					postShareProjectSuccess(true);
					break;
				default:
					DialogUtils.showToast(this, R.drawable.icon_loading_success, channel);
					break;
				}
				break;
			}
			break;
		case 3:
			switch (FormatUtils.getInt(advertisement.feeType)) {
			case 1:
				switch (FormatUtils.getInt(projectData.status)) {
				case 2:
					Dialog dialog = DialogUtils.showCheckDialog(this,
							0,
							getStringMethod(R.string.dialog_title_tips),
							getStringMethod(R.string.share_check_message),
							getStringMethod(R.string.share_check_confirm),
							getStringMethod(R.string.share_check_cancel),
							new ShareSuccessDialogListener(this),
							new DismissDialogListener(this),
							false,
							0);
					
					// The confirm and cancel views are looked up in the decor view of the dialog
					// returned by showCheckDialog and recolored: confirm red, cancel black.
					TextView tv = (TextView) dialog.getWindow().getDecorView().findViewById(R.id.tv_confirm);
					TextView tv2 = (TextView) dialog.getWindow().getDecorView().findViewById(R.id.tv_cancel);
					tv.setTextColor(getColorMethod(R.color.base_red));
					tv2.setTextColor(getColorMethod(R.color.torvonor_color_black));
					break;
				}
				break;
			}
			break;
		default:
			DialogUtils.showToast(this, 0, channel);
			break;
		}
	}
	
	/**
	 * 项目分享成功后，请求服务器
	 * 
	 * @param type 			为true时是付费项目的分享
	 */
	public void postShareProjectSuccess(boolean type) {
		// true sends the MEDIA tag and false the ADVERTISEMENT tag. Both post only the project id
		// and end in the shared success branch of onHttpSuccessUI.
		showProgress();
		ShareCallBackBean bean = new ShareCallBackBean();
		bean.id = projectData.id;
		ApiRequests.shareAd(this, type ? TAG_POST_SHARESUCCESS_MEDIA : TAG_POST_SHARESUCCESS_ADVERTISEMENT, bean);
	}
	
	/**
	 * 显示上传图片的控制
	 */
	private void showUploadSharePhotoDialog() {
		// Created once with the base activity and a photo callback holding this activity, then
		// reused for every later show.
		if (uploadSharePhotoDialog == null) {
			uploadSharePhotoDialog = new UploadSharePhotoDialog(getBaseActivity());
			uploadSharePhotoDialog.setOnChoicePhotoCallBackListener(new SharePhotoCallbackListener(this));
		}
		uploadSharePhotoDialog.show();
	}
	
	/**
	 * 上传分享的图片
	 */
	public void postShareSuccessPhoto(String images) {
		// Shows progress first, then hands the image string to a ShareUploadTask run through
		// TaskExecutor.
		showProgress();
		TaskExecutor.execute(new ShareUploadTask(this, images));
	}
	
	/**
	 * 显示分享对话框
	 */
	private void showShareDialog() {
		// Created once and reused; share outcomes come back to this activity through
		// onShareCallBack.
		if (shareDialog == null) {
			shareDialog = new ShareDialog(this);
			shareDialog.setOnShareCallBackListener(this);
		}
		
		// For status 1 and 2, the platforms come from the ad's channel flags, each defaulting to
		// false; any other status enables all five.
		switch (FormatUtils.getInt(projectData.status)) {
		case 1:
		case 2:
			shareDialog.setSharePlatform(
					FormatUtils.getBoolean(advertisement.channelWx, false),
					FormatUtils.getBoolean(advertisement.channelWxFriendGroup, false),
					FormatUtils.getBoolean(advertisement.channelSinaWeibo, false),
					FormatUtils.getBoolean(advertisement.channelQQ, false),
					FormatUtils.getBoolean(advertisement.channelQQZone, false));
			break;
		default:
			shareDialog.setSharePlatform(true, true, true, true, true);
			break;
		}
		
		// Shares the ad title, introduction and share image together with the project's shareUrl.
		ShareControllerView.create(shareDialog).share(advertisement.title, advertisement.introduction, advertisement.shareImg, projectData.shareUrl);
	}
}
