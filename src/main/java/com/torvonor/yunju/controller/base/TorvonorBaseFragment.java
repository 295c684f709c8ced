/*
 * Base fragment that inflates one fixed page frame (title bar, center content, bottom area, front
 * overlay, loading and error panels) in onCreate, then lets subclasses fill it through onCreating
 * and the add*View methods. Once creation has finished, each visibility change marks the page as
 * in front or not, reports page start or end to the analytics agent, and, with auto loading on and
 * after an onResume, calls updateRequest again. Network callbacks are each passed through
 * runOnUiThread as a task object holding this fragment, with empty *UI hooks left for subclasses.
 * Progress dialogs and soft-keyboard hiding go through the host activity, which must be a
 * TorvonorBaseActivity.
 */
package com.torvonor.yunju.controller.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torvonor.yunju.R;
import com.torvonor.yunju.view.widget.ProgressLoadingView;

import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.BaseFragment;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.AnimationHelper;
import unnamed.AppNavigator;
import unnamed.FormatUtils;
import unnamed.FragmentHttpFailedTask;
import unnamed.FragmentHttpFailedWithMessageTask;
import unnamed.FragmentHttpSuccessAltTask;
import unnamed.FragmentHttpSuccessTask;
import unnamed.FragmentNetworkErrorTask;
import unnamed.FragmentProgressUiTask;
import unnamed.HideFragmentFrontAnimationListener;
import unnamed.HideFragmentLoadingImageTask;
import unnamed.HideFragmentUpdateViewTask;
import unnamed.HttpCallback2;
import unnamed.ResourceUtils;
import unnamed.ShowFragmentLoadingImageTask;

/**
 * Fragment基类
 */
public abstract class TorvonorBaseFragment extends BaseFragment implements HttpCallback2 {

	public static final String KEY_GET_MESSAGE_COUNT = "key_get_message_count";

	/**
	 * Same values as Android's Activity result codes: OK is -1, canceled is 0 and the first user
	 * code is 1.
	 */
	public static final int RESULT_CANCELED = 0;
	public static final int RESULT_FIRST_USER = 1;
	public static final int RESULT_OK = -1;

	/**
	 * State codes for showUpdateView, which returns early when the panel for the given code is
	 * already visible.
	 */
	public static final int TAG_SHOW_NETWORK_ERRO = 1;
	public static final int TAG_SHOW_NETWORK_EMPTY = 2;
	/**
	 * These views must be bound by the time onCreate touches topLeftView right after
	 * setContentView; the ids marked click = true are the ones onClick handles.
	 */
	@FindViewById(id = R.id.rly_base_view)
	public RelativeLayout baseView;
	@FindViewById(id = R.id.rly_top_bg)
	public ViewGroup layoutTop;
	@FindViewById(id = R.id.rly_bottom_body)
	public RelativeLayout layoutBottom;
	@FindViewById(id = R.id.loading)
	public ProgressLoadingView loadingView;

	/**
	 * Holds rly_top_center as it stands; addBottomView fills it and both addCenterView overloads
	 * place the center content above it.
	 */
	@FindViewById(id = R.id.rly_top_center)
	public RelativeLayout layoutBottomCenter;

	@FindViewById(id = R.id.view_layout_front)
	public RelativeLayout layoutFront;

	@FindViewById(id = R.id.iv_bg_view)
	public ImageView imageViewBg;

	@FindViewById(id = R.id.hb, click = true)
	public Button topLeftView;

	@FindViewById(id = R.id.tv_content)
	public Button topTitle;

	@FindViewById(id = R.id.tv_title_down)
	public TextView textViewTitleDown;
	@FindViewById(id = R.id.iv_title_view_line)
	public View topLine;
	@FindViewById(id = R.id.hd, click = true)
	public Button topRightView;

	@FindViewById(id = R.id.hd2)
	public Button topRightTipsView;

	@FindViewById(id = R.id.rly_hd_bg)
	public RelativeLayout topRightRlyView;

	@FindViewById(id = R.id.btn_page_a_notify)
	public TextView textViewNew;

	@FindViewById(id = R.id.llayout_network_erro)
	public LinearLayout llyNetworkErro;

	@FindViewById(id = R.id.rly_page_update)
	public RelativeLayout rlyUpdate;

	@FindViewById(id = R.id.iv_empty_restore_def)
	public ImageView imageViewEmpty;

	@FindViewById(id = R.id.btnTryLoadOriginal, click = true)
	public Button btnUpdate;

	@FindViewById(id = R.id.progressBar)
	public ProgressBar progressBar;

	// 显示UI的三段式布局
	public View topView, centerView, bottomView, frontView;

	// PopBgAnimation属性
	public Animation animationSortShow, animationSortHide;
	public Animation animationShow, animationHide;
	/**
	 * True only while the page is visible after creation; showHttpFailedUI shows error toasts only
	 * when this is set.
	 */
	private boolean isFrontRunning = false;
	/**
	 * Set at the very end of onCreate, so visibility hints that arrive earlier are ignored
	 * entirely, analytics included.
	 */
	private boolean isCreated = false;
	/**
	 * Set to true in onResume and never cleared in this class, so after the first resume every
	 * visible hint can refresh.
	 */
	private boolean isFristRunning = false;
	private boolean isAutoLoading = false;
	/**
	 * Result codes whose failures get no toast; stays null until setUnShowHttpFailedTags is
	 * called.
	 */
	private int[] unShowHttpFailedTags;

	/**
	 * Fragment切换回来，数据第一次需要重新加载
	 */
	public void setAutoLoading(boolean isAutoLoading) {
		this.isAutoLoading = isAutoLoading;
	}

	public TorvonorBaseFragment() {
	}

	/**
	 * 子类重写此方法更新数据
	 */
	public void updateBaseData(HashMap<String, Object> map) {
	}

	/**
	 * 数据全刷新
	 */
	public void updateRequest() {
	}

	/**
	 * 页面显示/隐藏时进行页面统计，并按需刷新数据
	 */
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);

		// Without this guard the analytics calls and updateRequest could run before onCreating has
		// built the page.
		if (isCreated) {
			if (isVisibleToUser) {
				isFrontRunning = true;
				MobclickAgent.onPageStart(getPageName());
				if (isAutoLoading) {
					// With auto loading on, the page refreshes each time it becomes visible again,
					// but only once onResume has run at least once.
					if (isFristRunning) {
						updateRequest();
					}
				}
			} else {
				isFrontRunning = false;
				MobclickAgent.onPageEnd(getPageName());
				// The soft keyboard is hidden whenever the page leaves view, so it does not stay
				// over the next page.
				ScreenUtils.hideSoftKeyboard(getBaseActivity());
			}
		}
	}

	public void setTopRightNewView(int new_cmtCount) {
		// Concatenation turns the count into text. Zero or negative counts keep the text but use
		// INVISIBLE, so the badge still takes up its space.
		textViewNew.setText("" + new_cmtCount);
		if (new_cmtCount > 0) {
			textViewNew.setVisibility(View.VISIBLE);
		} else {
			textViewNew.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * 统计页面时需要传传递给umeng的页面名称
	 */
	public abstract String getPageName();

	public void showPopBgAnimation(View view) {
		// Loaded lazily on first use and cached in the field, so later calls reuse the same
		// Animation object.
		if (animationSortShow == null) {
			animationSortShow = AnimationUtils.loadAnimation(getBaseActivity(),
					R.anim.alpha_show);
		}
		AnimationHelper.showAnimation(view, animationSortShow);
	}

	public void hidePopBgAnimation(View view) {
		if (animationSortHide == null) {
			animationSortHide = AnimationUtils.loadAnimation(getBaseActivity(),
					R.anim.alpha_hide);
		}
		AnimationHelper.hideAnimation(view, animationSortHide);
	}

	public void showPopBgAnimation() {
		// With no argument, the background image view is the one animated.
		showPopBgAnimation(imageViewBg);
	}

	public void hidePopBgAnimation() {
		hidePopBgAnimation(imageViewBg);
	}

	public int getColorMethod(int id) {
		return ResourceUtils.getColor2(id);
	}

	public float getDimensionPixelSize(int id) {
		return ResourceUtils.getDimension2(id);
	}

	public String getStringMethod(int id) {
		return ResourceUtils.getString2(id);
	}

	/**
	 * 为了获取BASEACTIVITY，而重写此方法
	 */
	@Override
	public TorvonorBaseActivity getBaseActivity() {
		// Throws ClassCastException if the host is another activity type; every progress and
		// loading helper below depends on this cast.
		return (TorvonorBaseActivity) super.getBaseActivity();
	}

	public void setTitleTextColor(int resId) {
		topTitle.setTextColor(ResourceUtils.getColor2(resId));
	}

	public void setTitleBg(int resId) {
		topTitle.setBackgroundResource(resId);
	}

	public void setTitleBarColor(int resId) {
		layoutTop.setBackgroundColor(ResourceUtils.getColor2(resId));
	}

	public void setBackGroundColor(int resId) {
		baseView.setBackgroundColor(getColorMethod(resId));
	}

	/**
	 * 设置上左按钮的图标
	 * 
	 * @param resId
	 */
	public void setTopLeftView(int resId) {
		// Clearing the text and setting only a left drawable turns the button into an icon;
		// setTopLeftViewText does the reverse by clearing the drawables.
		topLeftView.setText("");
		topLeftView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
		topLeftView.setVisibility(View.VISIBLE);
	}

	public void setTopLeftViewText(String str) {
		topLeftView.setText(str);
		topLeftView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		topLeftView.setVisibility(View.VISIBLE);
	}

	public void setTopLeftViewBg(int iRes) {
		topLeftView.setBackgroundResource(iRes);
	}

	public void hideTopView() {
		layoutTop.setVisibility(View.GONE);
	}

	public void changeRightViewWidth() {
		ViewGroup.LayoutParams lpTop = topRightRlyView.getLayoutParams();
		// Shifting right by two divides by four, e.g. a 1080 px wide screen gives the right area
		// 270 px.
		lpTop.width = ScreenUtils.getScreenWidth() >> 2;
		topRightRlyView.setLayoutParams(lpTop);
	}

	/**
	 * 设置title下方的文字
	 * 
	 * @param resId
	 */
	public void setTitleDownString(String resId) {
		// A null or empty string leaves the view as it was, so an earlier subtitle is not hidden
		// by this call.
		if (!TextUtils.isEmpty(resId)) {
			textViewTitleDown.setVisibility(View.VISIBLE);
			textViewTitleDown.setText(resId);
		}
	}

	public void setTitleEnable() {
		topTitle.setEnabled(true);
		// Clicks on the title reach onClick, where its id falls through to the default branch and
		// super.onClick.
		topTitle.setOnClickListener(this);
	}

	public void setTitleString(String value) {
		topTitle.setText(value);
		topTitle.setVisibility(View.VISIBLE);
	}

	public void setTitleString(int resId) {
		topTitle.setText(resId);
		topTitle.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示顶部右边图片文字按钮
	 * 
	 * @param resId
	 */
	public void setTopRightView(int resId) {
		topRightView.setText("");
		// The drawable goes in the right slot, so the icon sits on the button's right edge.
		topRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0);
		topRightView.setVisibility(View.VISIBLE);
	}

	public void setTopRightViewText(String str) {
		topRightView.setText(str);
		topRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		topRightView.setVisibility(View.VISIBLE);
	}

	/**
	 * 显示顶部右边按钮
	 * 
	 */
	public void showMenuView() {
		topRightTipsView.setVisibility(View.VISIBLE);
		topRightTipsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		// Clicks on hd2 reach onClick, whose case for it does nothing, so a reaction needs an
		// override there.
		topRightTipsView.setOnClickListener(this);
	}

	public void setTopRightViewBg(int iRes) {
		topRightView.setBackgroundResource(iRes);
	}

	/**
	 * 显示顶部的线
	 * 
	 * @param resId
	 */
	public void showTopLine(int resId) {
		topLine.setBackgroundResource(resId);
		topLine.setVisibility(View.VISIBLE);
	}

	public void showTopProgress() {
		getBaseActivity().showTopProgress();
	}

	public void hideTopProgress() {
		getBaseActivity().hideTopProgress();
	}

	/**
	 * 有蒙版的加载框
	 */
	public void showProgress() {
		showProgress(null);
	}

	public void showProgress(String msg) {
		getBaseActivity().showProgress(msg);
	}

	public void hideProgress() {
		getBaseActivity().hideProgress();
	}

	/**
	 * 图片下载的圆形进度条
	 */
	public void showImageProgress() {
		getBaseActivity().showImageProgress();
	}

	public void hideImageProgress() {
		getBaseActivity().hideImageProgress();
	}

	/**
	 * 进度对话框方式
	 */
	public void showDialogProgress() {
		showDialogProgress(null);
	}

	public void showDialogProgress(String msg) {
		getBaseActivity().showDialogProgress(msg);
	}

	public void hideDialogProgress() {
		getBaseActivity().hideDialogProgress();
	}

	/**
	 * 跳转等待框
	 */
	public void showJumpLoading() {
		showJumpLoading(null);
	}

	public void showJumpLoading(String msg) {
		getBaseActivity().showJumpLoading(msg);
	}

	public void hideJumpLoading() {
		getBaseActivity().hideJumpLoading();
	}

	public void addTopView(int resId, Class<?> object) {
		// Inflated with a null parent, so the root layout params in the XML are dropped and
		// replaced by the MATCH_PARENT/WRAP_CONTENT params below.
		topView = LayoutInflater.from(getBaseActivity()).inflate(resId, null);
		// Any earlier top view is removed first, so each call replaces the previous one instead of
		// stacking.
		layoutTop.removeAllViews();
		layoutTop.addView(topView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		initFindViewById(layoutTop, object);
	}

	/**
	 * 添加底部控件
	 * 
	 * @param resId
	 */
	public void addBottomView(int resId, Class<?> object) {
		bottomView = LayoutInflater.from(getBaseActivity()).inflate(resId,
				null);
		layoutBottomCenter.removeAllViews();
		layoutBottomCenter
				.addView(bottomView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		initFindViewById(layoutBottomCenter, object);
	}

	/**
	 * 在主内容区域添加自定义视图
	 * 
	 * @param centerView
	 */
	public void addCenterView(View centerView,Class<?> object) {
		// The passed view must not already have a parent, or addView throws IllegalStateException.
		this.centerView = centerView;
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ABOVE, R.id.rly_top_center);
		params.addRule(RelativeLayout.BELOW, R.id.topView);
		// Index 1 inserts the content right after the first child of baseView, and the rules keep
		// it between topView and rly_top_center. Nothing is removed first, so a second call adds
		// another view and centerView points only to the last one.
		baseView.addView(centerView, 1, params);
		initFindViewById(baseView, object);
	}
	
	/**
	 * 添加主内容区域控件
	 * 
	 * @param resId
	 */
	public void addCenterView(int resId, Class<?> object) {
		centerView = LayoutInflater.from(getBaseActivity()).inflate(resId,
				null);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		params.addRule(RelativeLayout.ABOVE, R.id.rly_top_center);
		params.addRule(RelativeLayout.BELOW, R.id.topView);
		baseView.addView(centerView, 1, params);
		initFindViewById(baseView, object);
	}

	/**
	 * 添加主内容区域上层遮盖控件
	 * 
	 * @param resId
	 */
	public void addFrontView(int resId, Class<?> object) {
		frontView = LayoutInflater.from(getBaseActivity()).inflate(resId, null);
		// As with the top view, earlier front content is cleared before the new view is added.
		layoutFront.removeAllViews();
		layoutFront.addView(frontView, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		initFindViewById(layoutFront, object);
	}

	public void hideBottomView() {
		layoutBottom.setVisibility(View.GONE);
	}

	public void hideCenterView() {
		centerView.setVisibility(View.GONE);
	}

	public void showCenterView() {
		centerView.setVisibility(View.VISIBLE);
	}

	public void hideFrontView() {
		// Visibility is not changed here; layoutFront stays visible while it slides out, and the
		// end of the animation is handled by HideFragmentFrontAnimationListener.
		Animation anim = AnimationUtils.loadAnimation(getBaseActivity(),
				R.anim.slide_out_left);
		anim.setAnimationListener(new HideFragmentFrontAnimationListener(this));
		layoutFront.startAnimation(anim);
	}

	public void showFrontView() {
		// Made visible before the animation starts so that the slide-in from the bottom is drawn.
		layoutFront.setVisibility(View.VISIBLE);
		layoutFront.startAnimation(AnimationUtils.loadAnimation(
				getBaseActivity(), R.anim.anim_in_from_bottom));
	}

	/**
	 * 请勿重写此方法
	 */
	@Override
	@Deprecated
	public void onCreate(Bundle savedInstanceState) {
		// The base layout must be set before the bound views are used, and onCreating runs before
		// isCreated is set, so subclass setup finishes before visibility handling starts.
		super.onCreate(savedInstanceState);
		// 初始化三段式框架
		setContentView(R.layout.base_activity);

		// 默认隐藏
		topLeftView.setVisibility(View.GONE);
		topRightView.setVisibility(View.GONE);

		onCreating(savedInstanceState);
		isCreated = true;
	}

	/**
	 * 子类在此完成界面初始化
	 * 
	 * @param bundle
	 */
	public abstract void onCreating(Bundle bundle);

	@Override
	public void onResume() {
		super.onResume();
		// This is what allows the auto-load refresh in setUserVisibleHint to run.
		isFristRunning = true;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.hd2:
			break;
		case R.id.btnTryLoadOriginal:
			// The retry button hides the error panel first and then asks the subclass to reload
			// everything.
			hideUpdateView();
			updateRequest();
			break;
		case R.id.hb:
			// 返回按钮
			getBaseActivity().finish();
			break;
		default:
			super.onClick(view);
			break;
		}
	}

	/**
	 * 显示自定义错误 _state==TAG_SHOW_NETWORK_ERRO:
	 * 网络异常（提示网络异常）；_state==TAG_SHOW_NETWORK_EMPTY:没有数据（提示没有上报数据）；
	 * 
	 * @param _state
	 */
	public void showUpdateView(int _state) {
		// Duplicates are skipped only when the frame is visible and the sub-view for the code is
		// also showing. For example, code 1 while the error layout shows returns at once, but code
		// 1 while the empty image shows still posts a task. Unknown codes always post.
		if (rlyUpdate.getVisibility() == View.VISIBLE) {
			switch (_state) {
			case TAG_SHOW_NETWORK_ERRO:
				if (llyNetworkErro.getVisibility() == View.VISIBLE) {
					return;
				}
				break;
			case TAG_SHOW_NETWORK_EMPTY:
				if (imageViewEmpty.getVisibility() == View.VISIBLE) {
					return;
				}
				break;
			default:
				break;
			}
		}
		getBaseActivity().runOnUiThread(
				new FragmentNetworkErrorTask(this, _state));
	}

	public void hideUpdateView() {
		// The visibility check runs on the calling thread; the actual change is made by the posted
		// task.
		if (rlyUpdate.getVisibility() != View.GONE) {
			getBaseActivity().runOnUiThread(
					new HideFragmentUpdateViewTask(this));
		}
	}

	public void showLoadingView() {
		// Skips posting when the loader is already visible, so repeated calls do not queue extra
		// tasks.
		if (loadingView.getVisibility() != View.VISIBLE) {
			getBaseActivity()
					.runOnUiThread(new ShowFragmentLoadingImageTask(this));
		}
	}

	public void hideLoadingView() {
		if (loadingView.getVisibility() != View.GONE) {
			getBaseActivity()
					.runOnUiThread(new HideFragmentLoadingImageTask(this));
		}
	}

	public void showTopView() {
		layoutTop.setVisibility(View.VISIBLE);
	}

	public void initAnimation(int time) {
		// The time is passed to setDuration in milliseconds. Both animations are only stored here,
		// not started.
		animationShow = AnimationUtils.loadAnimation(getBaseActivity(),R.anim.slide_in_left);
		animationHide = AnimationUtils.loadAnimation(getBaseActivity(),R.anim.slide_out_left);
		animationShow.setDuration(time);
		animationHide.setDuration(time);
	}

	@Override
	public void onDestroy() {
		// The keyboard is hidden before super.onDestroy, while the host activity can still be
		// reached.
		ScreenUtils.hideSoftKeyboard(getBaseActivity());
		super.onDestroy();
	}

	public final void showHttpFailedUI(int resultCode, int errType, String result) {
		// Final so subclasses keep this rule: a toast appears only while the page is in front and
		// the code is not suppressed. For example, after setUnShowHttpFailedTags(5), a failure
		// with code 5 shows nothing.
		if (isFrontRunning) {
			// 该Fragment可见
			if (!FormatUtils.containsInt(resultCode, unShowHttpFailedTags)) {
				// 并且不是不显示的对应的resultCode
				AppNavigator.showErrorToast(getBaseActivity(), errType, result);
			}
		}
	}

	public void setUnShowHttpFailedTags(int... unShowHttpFailedTags) {
		// The varargs array is kept as passed, and a new call replaces the whole earlier list.
		this.unShowHttpFailedTags = unShowHttpFailedTags;
	}

	@Override
	public void onHttpFailed(int resultCode, final int errType,
			final String result) {
		// May be called off the main thread, so the failure with its message is posted to the UI
		// thread as a task.
		getBaseActivity().runOnUiThread(
				new FragmentHttpFailedWithMessageTask(this, resultCode,
						errType, result));
	}

	/**
	 * 子类重写此方法，在主线程中访问Fragment
	 */
	public void onHttpFailedUI(int resultCode, int errType, String result) {
	}

	@Override
	public void onNetRequestError(int resultCode, int error) {
		// Request errors carry only an error code and use a task separate from onHttpFailed.
		getBaseActivity().runOnUiThread(
				new FragmentHttpFailedTask(this, resultCode, error));
	}

	@Override
	public void onNetRequestSuccess(int resultCode, final String result) {
		// onNetRequestSuccess and onHttpSuccess post different task classes, so the two success
		// paths stay separate on the UI thread.
		getBaseActivity().runOnUiThread(
				new FragmentHttpSuccessTask(this, resultCode, result));
	}

	@Override
	public void onHttpSuccess(int resultCode, final String result) {
		getBaseActivity().runOnUiThread(
				new FragmentHttpSuccessAltTask(this, resultCode, result));
	}

	/**
	 * 子类重写此方法处理HttpResult result
	 */
	public void onHttpSuccessUI(int resultCode, String result) {
	}

	/**
	 * 进度条
	 */
	public void onProgress(int total, int completed) {
		// Each progress report posts one task, so frequent reports queue many UI updates.
		getBaseActivity().runOnUiThread(
				new FragmentProgressUiTask(this, total, completed));
	}

	/**
	 * Empty hook for subclasses to show progress from total and completed.
	 */
	public void onProgressUI(int total, int completed) {
	}

}
