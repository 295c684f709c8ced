/*
 * Abstract base for the app's screens. onCreate inflates the shared base_activity frame, which has
 * a title bar, a bottom area, a front overlay, and loading and retry panels. It applies the status
 * bar tint, then hands control to the subclass through onCreating, where content is attached with
 * the add*View methods. Three kinds of loading indicator are reference counted with lists, so
 * nested show/hide pairs dismiss only on the last hide. Network callbacks from HttpCallback2 are
 * posted to the UI thread and split by tag: the version check tag is handled here and other tags
 * are left to subclasses. The isFrontRunning flag is set and cleared across the lifecycle methods
 * and gates failure toasts, while onResume registers a broadcast receiver, optionally re-requests
 * data and runs a throttled version check.
 */
package com.torvonor.yunju.controller.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.activity.SplashActivity;
import com.torvonor.yunju.controller.dialog.ShareDialog;
import com.torvonor.yunju.controller.dialog.VersionUpdateDialog;
import com.torvonor.yunju.http.response.VersionUpdateRespBean;
import com.torvonor.yunju.http.response.VersionUpdateRespBean.VersionUpdateData;
import com.torvonor.yunju.view.BaseLoadingView;
import com.torvonor.yunju.view.widget.CustomToast;
import com.torvonor.yunju.view.widget.ProgressLoading;
import com.torvonor.yunju.view.widget.ProgressLoadingView;
import com.torvonor.yunju.view.widget.SystemBarTintManager;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.BaseActivity;
import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.LayoutFrontAnimationListener;
import unnamed.ShowLoadingRunnable;
import unnamed.HideLoadingRunnable;
import unnamed.ShowDialogLoadingRunnable;
import unnamed.HideDialogLoadingRunnable;
import unnamed.ShowToastRunnable;
import unnamed.DismissToastRunnable;
import unnamed.ResetExitRunnable;
import unnamed.HttpSuccessUiRunnable;
import unnamed.HttpFailedUiRunnable;
import unnamed.HttpSuccessLoadingRunnable;
import unnamed.ShowUpdateStateRunnable;
import unnamed.HttpFailedMessageRunnable;
import unnamed.ProgressUiRunnable;
import unnamed.HideUpdateRunnable;
import unnamed.ShowLoadingViewRunnable;
import unnamed.HideLoadingViewRunnable;
import unnamed.ShowProgressDialogRunnable;
import unnamed.DismissProgressDialogRunnable;
import unnamed.ShowTopLoadingRunnable;
import unnamed.HideTopLoadingRunnable;
import unnamed.RootUpdateReceiver;
import unnamed.ApiRequests;
import unnamed.HttpCallback2;
import unnamed.DialogUtils;
import unnamed.AnimationHelper;
import unnamed.LocationHelper;
import unnamed.PermissionUtils;
import unnamed.ResourceUtils;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.AppNavigator;
import unnamed.RootFilterConfig;
import unnamed.CacheStore;

/**
 * BaseActivity 基础类
 */
public abstract class TorvonorBaseActivity extends BaseActivity implements
        HttpCallback2 {

    public static final String KEY_GET_MESSAGE_COUNT = "key_get_message_count";

    /**
     * Tag values passed to showUpdateView. They choose which part of the retry area, the network
     * error layout or the empty image, is checked as already visible.
     */
    public static final int TAG_SHOW_NETWORK_ERRO = 1;// 显示错误界面
    public static final int TAG_SHOW_NETWORK_EMPTY = 2;// 显示空界面

    /**
     * This is a color resource id, not a color value. onCreate passes it to setStatusBarColor, so
     * a subclass must change it before onCreate runs, for example in initBeforeOnCreate.
     */
    public int statusBarColorId = R.color.statusBarColor; // 状态栏颜色
    /**
     * onCreate reads this twice: it gates the translucent status bar tint and is applied to
     * baseView as fitsSystemWindows. Like the color, it has to be set before onCreate.
     */
    public  boolean isfitSystemWindows = true;   // 子布局是否充满系统窗口

    /**
     * Created lazily in onResume and registered there on each resume; onDestroy unregisters it and
     * sets it back to null.
     */
    private RootUpdateReceiver receiver;
    public ShareDialog shareDialog;
    public BaseLoadingView baseLoadingView;
    public VersionUpdateDialog versionUpdateDialog;

    /**
     * These three lists act as counters for the dialog loader, the title bar progress bar and the
     * overlay loader. Each show adds one entry, each hide removes one, and an indicator is hidden
     * only when its list is empty. For example, two showDialogLoading calls followed by one
     * hideDialogLoading leave the dialog up; the second hide dismisses it.
     */
    private ArrayList<String> dialogList = new ArrayList<String>();
    private ArrayList<String> topDialogList = new ArrayList<String>();
    private ArrayList<String> baseLoadList = new ArrayList<String>();

    /**
     * Built by initAnimation with a duration chosen by the caller; both stay null until it is
     * called.
     */
    public Animation animationHide;
    public Animation animationShow;

    /**
     * Loaded on the first call to hidePopBgAnimation or showPopBgAnimation and reused afterwards.
     */
    public Animation animationSortHide;
    public Animation animationSortShow;

    /**
     * Hold the views most recently placed by the add*View methods. showCenterView and
     * hideCenterView dereference centerView, so addCenterView must have run first.
     */
    public View topView;
    public View bottomView;
    public View centerView;
    public View frontView;

    /**
     * Set by the first call to exitByDoubleClick, which also posts a ResetExitRunnable 2000 ms
     * later. While it is true, the next call takes the exit branch.
     */
    public boolean isExit = false;
    // 是否出于运行状态
    private boolean isFrontRunning = false;

    // 整个activity布局
    @FindViewById(id = R.id.rly_base_view)
    public RelativeLayout baseView;

    // 整个activity背景布局
    @FindViewById(id = R.id.iv_bg_view)
    public ImageView imageViewBg;

    // 标题栏div
    @FindViewById(id = R.id.rly_top_bg)
    public ViewGroup layoutTop;

    // 分割线div
    @FindViewById(id = R.id.iv_title_view_line)
    public View topLine;

    // 底部中间布局
    @FindViewById(id = R.id.rly_top_center)
    public RelativeLayout layoutBottomCenter;

    // 显示进度条dialog
    public ProgressLoading dialogImage;

    // 底部布局
    @FindViewById(id = R.id.rly_bottom_body)
    public RelativeLayout layoutBottom;

    // 前置布局
    @FindViewById(id = R.id.view_layout_front)
    public RelativeLayout layoutFront;

    // 加载视图
    @FindViewById(id = R.id.loading)
    public ProgressLoadingView loadingView;

    // 标题栏进度条
    @FindViewById(id = R.id.progressBar)
    public ProgressBar progressBar;

    // 更新区域
    @FindViewById(id = R.id.rly_page_update)
    public RelativeLayout rlyUpdate;

    // 网络错误界面
    @FindViewById(id = R.id.llayout_network_erro)
    public LinearLayout llyNetworkErro;

    // 左上角返回按钮
    @FindViewById(id = R.id.hb, click = true)
    public Button topLeftView;

    // 标题
    @FindViewById(id = R.id.tv_content)
    public Button topTitle;
    // 副标题
    @FindViewById(id = R.id.tv_title_down)
    public TextView textViewTitleDown;

    // 页面标题右上角备注栏区域
    @FindViewById(id = R.id.rly_hd_bg)
    public RelativeLayout topRightRlyView;

    // 页面标题右上角提醒
    @FindViewById(id = R.id.btn_page_a_notify)
    public TextView textViewNew;
    // 页面标题右上角备注
    @FindViewById(id = R.id.hd, click = true)
    public Button topRightView;
    // 页面标题右上角弹出菜单的图标按钮
    @FindViewById(id = R.id.hd2)
    public Button topRightTipsView;

    // 重新加载
    @FindViewById(id = R.id.btnTryLoadOriginal, click = true)
    public Button btnUpdate;
    // 空白界面图片
    @FindViewById(id = R.id.iv_empty_restore_def)
    public ImageView imageViewEmpty;

    /**
     * When set, onRequestPermissionsResult forwards every request code to it and skips the
     * built-in handling of codes 1 to 3.
     */
    private OnPermissionListener onPermissionListener;

    // 回到页面时是否自动刷新
    private boolean isAutoLoading = false;
    // 是否已经运行过一次
    private boolean isFristRunning = false;

    // 版本更新
    public static final int TAG_VERSION_UPDATE_CODE = 2560;

    // 不需要隐藏loading的TAG, 可在子类中设置
    private int[] unShowHideLoadingTags = {TAG_VERSION_UPDATE_CODE,};
    // 不需要提示失败的TAG
    private int[] unShowHttpFailedTags = {TAG_VERSION_UPDATE_CODE,};

    /**
     * onActivityResult replays this view's click when request code 256 returns RESULT_OK. It is
     * cleared after the replay so a later result does not click it again.
     */
    public View willPerformClickView;

    /**
     * 权限请求结果回调
     */
    public interface OnPermissionListener {
        /**
         * Receives only the request code; the permission arrays and grant results are not passed
         * on, so the listener has to query permission state itself.
         */
        void onCallBack(int requestCode);
    }

    /**
     * Returns this instance typed as TorvonorBaseActivity; used below where the version dialog and
     * error toasts need the activity.
     */
    public TorvonorBaseActivity getBaseActivity() {
        return TorvonorBaseActivity.this;
    }

    /**
     * 页面名字
     */
    public abstract String getPageName();

    /**
     * Wraps the progress values in a runnable and posts it with runOnUiThread, so any calling
     * thread can report progress.
     */
    public void onProgress(int progress, int fileSize) {
        runOnUiThread(new ProgressUiRunnable(this, progress, fileSize));
    }

    /**
     * Empty hook for subclasses that display progress.
     */
    public void onProgressUI(int progress, int fileSize) {
        // 子类实现
    }

    /**
     * 设置右上角提醒数量
     *
     * @param newCount
     */
    public void setTopRightNewView(int newCount) {
        // The count is shown as text even at zero or below, but the badge is visible only for
        // counts above zero. INVISIBLE rather than GONE keeps its space in the title bar.
        textViewNew.setText(newCount + "");
        textViewNew.setVisibility(newCount > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 设置标题显示
     *
     * @param id
     */
    public void setTitleString(int id) {
        topTitle.setText(id);
        topTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 设置副标题显示
     *
     * @param txt
     */
    public void setTitleDownString(String txt) {
        // Null or empty text is ignored, so the subtitle keeps its previous text and visibility;
        // this method cannot hide it again.
        if (!TextUtils.isEmpty(txt)) {
            textViewTitleDown.setVisibility(View.VISIBLE);
            textViewTitleDown.setText(txt);
        }
    }

    /**
     * 调用此方法, 标题可点击
     */
    public void setTitleEnable() {
        // Registers this activity as the title's listener, so taps arrive in onClick. tv_content
        // has no case there and falls through to super.onClick.
        topTitle.setEnabled(true);
        topTitle.setOnClickListener(this);
    }

    /**
     * 设置标题显示
     *
     * @param content
     */
    public void setTitleString(String content) {
        topTitle.setText(content);
        topTitle.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左上角图标
     *
     * @param id
     */
    public void setTopLeftView(int id) {
        // Clearing the text and placing the drawable in the left slot turns the button into an
        // icon; setTopLeftViewText does the reverse by removing all drawables.
        topLeftView.setText("");
        topLeftView.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0);
        topLeftView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左上角文字
     *
     * @param content
     */
    public void setTopLeftViewText(String content) {
        topLeftView.setText(content);
        topLeftView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        topLeftView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置左上角背景
     *
     * @param id
     */
    public void setTopLeftViewBg(int id) {
        // Only the background changes; text, icon and visibility are kept.
        topLeftView.setBackgroundResource(id);
    }

    /**
     * 设置标题背景
     *
     * @param id
     */
    public void setTitleBg(int id) {
        topTitle.setBackgroundResource(id);
    }

    /**
     * 设置页面背景颜色
     *
     * @param id
     */
    public void setBackGroundColor(int id) {
        // id is a color resource id, resolved through getColorMethod before being applied.
        baseView.setBackgroundColor(getColorMethod(id));
    }

    /**
     * 设置标题栏颜色
     *
     * @param id
     */
    public void setTitleBarColor(int id) {
        // Resolved with ResourceUtils.getColor2, the same lookup getColorMethod wraps.
        layoutTop.setBackgroundColor(ResourceUtils.getColor2(id));
    }

    /**
     * 设置标题文字颜色
     *
     * @param id
     */
    public void setTitleTextColor(int id) {
        topTitle.setTextColor(ResourceUtils.getColor2(id));
    }

    /**
     * 设置右上角图标
     *
     * @param id
     */
    public void setTopRightView(int id) {
        // The drawable goes in the right slot, so the icon sits at the button's right edge.
        topRightView.setText("");
        topRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, id, 0);
        topRightView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右上角文字
     *
     * @param content
     */
    public void setTopRightViewText(String content) {
        topRightView.setText(content);
        topRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        topRightView.setVisibility(View.VISIBLE);
    }

    /**
     * 设置右上角背景
     *
     * @param id
     */
    public void setTopRightViewBg(int id) {
        topRightView.setBackgroundResource(id);
    }

    /**
     * 显示TopLine
     *
     * @param id
     */
    public void showTopLine(int id) {
        // Takes a drawable or color resource for the divider and makes it visible; nothing in this
        // class hides it again.
        topLine.setBackgroundResource(id);
        topLine.setVisibility(View.VISIBLE);
    }

    /**
     * 设置不需要隐藏的TAG标签
     *
     * @param tags
     */
    public void setUnShowHideLoadingTags(int... tags) {
        // Replaces the whole array, so the default TAG_VERSION_UPDATE_CODE entry is lost unless
        // the caller passes it again; hideAllLoading consults this array.
        unShowHideLoadingTags = tags;
    }

    /**
     * 设置不需要提示失败的TAG标签
     *
     * @param tags
     */
    public void setUnShowHttpFailedTags(int... tags) {
        // Follows the same replace-all rule as setUnShowHideLoadingTags; showHttpFailedUI consults
        // this array.
        unShowHttpFailedTags = tags;
    }

    @Override
    @Deprecated
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before the window is configured, so subclasses can change statusBarColorId or
        // isfitSystemWindows first.
        initBeforeOnCreate();
        isFrontRunning = true;
        // requestWindowFeature must come before any content is set, which is why it precedes
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Keeps the screen on for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setStatusBarColor(statusBarColorId);
        // 设置内容
        setContentView(R.layout.base_activity);
        // baseView and both corner buttons are used directly after setContentView, so they must be
        // bound by then. Both corner buttons start hidden until a subclass calls a setTopLeft* or
        // setTopRight* method.
        baseView.setFitsSystemWindows(isfitSystemWindows);
        topLeftView.setVisibility(View.GONE);
        topRightView.setVisibility(View.GONE);
        // Subclass setup runs last, after the frame and status bar are ready.
        onCreating(savedInstanceState);
    }

    public void initBeforeOnCreate() {
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setStatusBarColor(int color) {
        // The tint applies only from KitKat on and only when the layout fits system windows;
        // otherwise the status bar is left untouched.
        if (isfitSystemWindows && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // A new tint manager is created on each call, tinting both the status bar and the
            // navigation bar with the resolved color.
            SystemBarTintManager tintManager = new SystemBarTintManager(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setTintColor(getColorMethod(color));
        }
    }

    /**
     * 添加布局视图
     *
     * @param layoutId
     * @param cls
     */
    public void addTopView(int layoutId, Class<?> cls) {
        // Replaces the title bar's content: existing children are removed and the new view gets
        // full width and wrap height (-1, -2). The container and cls are then handed to
        // initFindViewById.
        topView = LayoutInflater.from(this).inflate(layoutId, null);
        layoutTop.removeAllViews();
        layoutTop.addView(topView, new ViewGroup.LayoutParams(-1, -2));
        initFindViewById(layoutTop, cls);
    }

    /**
     * 添加布局视图
     *
     * @param layoutId
     * @param cls
     */
    public void addBottomView(int layoutId, Class<?> cls) {
        // Uses the same replace pattern for the bottom center area.
        bottomView = LayoutInflater.from(this).inflate(layoutId, null);
        layoutBottomCenter.removeAllViews();
        layoutBottomCenter.addView(bottomView, new ViewGroup.LayoutParams(-1, -2));
        initFindViewById(layoutBottomCenter, cls);
    }

    /**
     * 添加布局视图
     *
     * @param frontId
     * @param cls
     */
    public void addFrontView(int frontId, Class<?> cls) {
        // The front overlay fills its container in both directions (-1, -1); showFrontView and
        // hideFrontView animate it in and out.
        frontView = LayoutInflater.from(this).inflate(frontId, null);
        layoutFront.removeAllViews();
        layoutFront.addView(frontView, new ViewGroup.LayoutParams(-1, -1));
        initFindViewById(layoutFront, cls);
    }

    /**
     * 添加布局视图
     *
     * @param lyotId
     * @param cls
     */
    public void addCenterView(int lyotId, Class<?> cls) {
        // The ABOVE and BELOW rules place the view between the title and bottom areas. Unlike the
        // other add methods it does not clear its container, so each call adds another center
        // view.
        centerView = LayoutInflater.from(this).inflate(lyotId, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 位于底部布局之上
        params.addRule(RelativeLayout.ABOVE, R.id.rly_top_center);

        // 位于顶部布局之下
        params.addRule(RelativeLayout.BELOW, R.id.topView);
        // Index 1 inserts the view directly after baseView's first child, so children after it are
        // drawn on top.
        baseView.addView(centerView, 1, params);
        initFindViewById(baseView, cls);
    }

    /**
     * 添加布局视图
     *
     * @param centerView
     * @param cls
     */
    public void addCenterView(View centerView, Class<?> cls) {
        // Same placement as the layout-id overload, for a view the caller built. Android's addView
        // throws if that view already has a parent.
        this.centerView = centerView;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // 位于底部布局之上
        params.addRule(RelativeLayout.ABOVE, R.id.rly_top_center);

        // 位于顶部布局之下
        params.addRule(RelativeLayout.BELOW, R.id.topView);
        baseView.addView(centerView, 1, params);
        initFindViewById(baseView, cls);
    }

    public void showTopView() {
        layoutTop.setVisibility(View.VISIBLE);
    }

    public void hideTopView() {
        layoutTop.setVisibility(View.GONE);
    }

    public void hideBottomView() {
        layoutBottom.setVisibility(View.GONE);
    }

    /**
     * The overlay is made visible first so the open animation can be seen.
     */
    public void showFrontView() {
        layoutFront.setVisibility(View.VISIBLE);
        layoutFront.startAnimation(AnimationUtils.loadAnimation(this, R.anim.activity_open_enter));
    }

    /**
     * Only starts the close animation; layoutFront's visibility is not changed here, and the
     * attached listener is what observes the animation's end.
     */
    public void hideFrontView() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.activity_close_enter);
        animation.setAnimationListener(new LayoutFrontAnimationListener(this));
        layoutFront.startAnimation(animation);
    }

    public void hidePopBgAnimation() {
        hidePopBgAnimation(imageViewBg);
    }

    public void hidePopBgAnimation(View view) {
        if (animationSortHide == null) {
            animationSortHide = AnimationUtils.loadAnimation(this, R.anim.alpha_scale_exit);
        }

        AnimationHelper.hideAnimation(view, animationSortHide);
    }

    public void showPopBgAnimation() {
        showPopBgAnimation(imageViewBg);
    }

    public void showPopBgAnimation(View view) {
        if (animationSortShow == null) {
            animationSortShow = AnimationUtils.loadAnimation(this, R.anim.alpha_scale_enter);
        }

        AnimationHelper.showAnimation(view, animationSortShow);
    }

    /**
     * Must run before animationShow or animationHide are used, since they are null until then.
     * Each call reloads both and applies the same duration in milliseconds.
     */
    public void initAnimation(long duration) {
        animationShow = AnimationUtils.loadAnimation(this,
                R.anim.wheel_bottom_to);
        animationHide = AnimationUtils.loadAnimation(this,
                R.anim.activity_close_enter);

        animationShow.setDuration(duration);
        animationHide.setDuration(duration);
    }

    public void showProgress() {
        showProgress(null);
    }

    /**
     * These show/hide wrappers only post runnables, so they can be called from any thread and
     * return before anything changes on screen.
     */
    public void showProgress(String message) {
        runOnUiThread(new ShowLoadingRunnable(this, message));
    }

    public void showTopProgress() {
        runOnUiThread(new ShowTopLoadingRunnable(this));
    }

    public void hideProgress() {
        runOnUiThread(new HideLoadingRunnable(this));
    }

    public void hideTopProgress() {
        runOnUiThread(new HideTopLoadingRunnable(this));
    }

    /**
     * Needs a prior addCenterView, since centerView is null until one runs.
     */
    public void showCenterView() {
        if (centerView.getVisibility() != View.VISIBLE) {
            centerView.setVisibility(View.VISIBLE);
        }
    }

    public void hideCenterView() {
        if (centerView.getVisibility() != View.GONE) {
            centerView.setVisibility(View.GONE);
        }
    }

    /**
     * 跳转加载显示
     */
    public void showJumpLoading() {
        showJumpLoading(null);
    }

    /**
     * 跳转加载显示
     *
     * @param message
     */
    public void showJumpLoading(String message) {
        // Posts a ShowToastRunnable carrying the message; hideJumpLoading posts the matching
        // DismissToastRunnable.
        runOnUiThread(new ShowToastRunnable(this, message));
    }

    /**
     * 隐藏跳转加载
     *
     */
    public void hideJumpLoading() {
        runOnUiThread(new DismissToastRunnable(this));
    }

    /**
     * 获取dimen文件大小值
     *
     * @param dimenId
     * @return
     */
    public float getDimensionPixelSize(int dimenId) {
        // Returns the float that ResourceUtils.getDimension2 gives for the id.
        return ResourceUtils.getDimension2(dimenId);
    }

    /**
     * 获取text文字内容
     *
     * @param id
     * @return
     */
    public String getStringMethod(int id) {
        return ResourceUtils.getString2(id);
    }

    /**
     * 获取color颜色
     *
     * @param id
     * @return
     */
    public int getColorMethod(int id) {
        return ResourceUtils.getColor2(id);
    }

    /**
     * 双击退出应用
     */
    public void exitByDoubleClick() {
        // The first call shows a short toast and sets isExit; a call made while isExit is still
        // true performs the exit branch instead.
        if (!isExit) {
            isExit = true;
            DialogUtils.showToast(TorvonorBaseActivity.this, Toast.LENGTH_SHORT,
                    getStringMethod(R.string.string_click_to_finish));
            // new Handler() binds to the calling thread's Looper, so this call needs a thread that
            // has one, such as the UI thread.
            new Handler().postDelayed(new ResetExitRunnable(this), 2000L);
        } else {
            // 停止定位
            LocationHelper.getInstance().stopLocation();

            // 添加广播动作, 让广播接受器接受该动作
            Intent intent = new Intent(RootFilterConfig.ROOT_FILTER);
            // The broadcast on ROOT_FILTER carries root_update=1. Receivers registered for that
            // filter, such as those that other instances of this class register in onResume, get
            // it.
            intent.putExtra("root_update", 1);
            sendBroadcast(intent);

            // 结束后台进程
            ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
            // Asks the system to kill background processes of this package, then finishes only
            // this activity.
            am.killBackgroundProcesses(getPackageName());
            TorvonorBaseActivity.this.finish();
        }
    }

    // 显示图片加载进度
    public void showImageProgress() {
        runOnUiThread(new ShowProgressDialogRunnable(this));
    }

    public void hideImageProgress() {
        runOnUiThread(new DismissProgressDialogRunnable(this));
    }

    // 显示加载条
    public void showDialogProgress() {
        showDialogProgress(null);
    }

    public void showDialogProgress(String message) {
        runOnUiThread(new ShowDialogLoadingRunnable(this, message));
    }

    public void hideDialogProgress() {
        runOnUiThread(new HideDialogLoadingRunnable(this));
    }

    /**
     * The ProgressLoading is created once and reused; later calls only update the message. The
     * dialog field is declared at the end of the class.
     */
    public final void showDialogLoading(String message) {
        dialogList.add("showProgress");
        if (dialog == null) {
            dialog = new ProgressLoading(this, message);
        } else {
            dialog.setMessage(message);
        }
        dialog.show();
    }

    public final void hideDialogLoading() {
        // Removing the last index pops one entry. When the list is already empty nothing is
        // removed, so extra hides cannot push the count below zero.
        int dialogNum = dialogList.size() - 1;
        if (dialogNum >= 0) {
            dialogList.remove(dialogNum);
        }
        // 最后一个关闭
        if (dialog != null && dialog.isShowing() && dialogList.isEmpty()) {
            // Dismisses only after the last show has been matched, and only if the dialog is
            // actually showing.
            dialog.dismiss();
        }
    }

    public final void showTopLoading() {
        topDialogList.add("showProgress");
        // The count is updated even when progressBar is null; only the view change is skipped.
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public final void hideTopLoading() {
        int dialogNum = topDialogList.size() - 1;
        if (dialogNum >= 0) {
            topDialogList.remove(dialogNum);
        }
        // 最后一个关闭
        if (progressBar != null && topDialogList.isEmpty()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    public final void showLoading(String message) {
        baseLoadList.add("showProgress");
        if (baseLoadingView == null) {
            // The overlay is built on first use, with baseView passed to its addView; later calls
            // only update the text before start runs again.
            baseLoadingView = new BaseLoadingView(this);
            baseLoadingView.addView(baseView);
            baseLoadingView.setText(message);
        } else {
            baseLoadingView.setText(message);
        }
        baseLoadingView.start();
    }

    public final void hideLoading() {
        int dialogNum = baseLoadList.size() - 1;
        if (dialogNum >= 0) {
            baseLoadList.remove(dialogNum);
        }
        // 最后一个关闭
        if (baseLoadingView != null && baseLoadList.isEmpty()) {
            baseLoadingView.hide();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button, the retry button and hd2 are handled here. Any other id, including
        // hd and the title once setTitleEnable is used, goes to super.onClick.
        switch (v.getId()) {
            case R.id.hb: {// goBack
                this.finish();
                return;
            }
            case R.id.btnTryLoadOriginal: {
                // The retry button hides the update panel before asking the subclass to reload.
                hideUpdateView();
                updateRequest();
                return;
            }
            case R.id.hd2: {
                // Clicks on hd2 are consumed with no action; showMenuView registers this listener
                // on it.
                return;
            }
        }
        super.onClick(v);
    }

    /**
     * 刷新请求, 子类实现
     */
    public void updateRequest() {
    }

    /**
     * 当解析到数据之后，将数据存放在commodityMap表中, 并通过update更新页面
     *
     * @param commodityMap
     */
    public void updateBaseData(HashMap<String, Object> commodityMap) {

    }

    /**
     * 更新页面
     */
    public void updateBaseView() {
    }

    /**
     * When the panel is not visible, the runnable is always posted. When it is visible, the post
     * is skipped only if the part requested by tag is already showing. For example, with the error
     * part showing and TAG_SHOW_NETWORK_EMPTY passed while the empty image is hidden, the runnable
     * is still posted.
     */
    public void showUpdateView(int tag) {
        if (rlyUpdate.getVisibility() != View.VISIBLE) {
            runOnUiThread(new ShowUpdateStateRunnable(this, tag));
        } else {// 已经显示
            switch (tag) {
                case TAG_SHOW_NETWORK_ERRO:
                    if (llyNetworkErro.getVisibility() == View.VISIBLE) {// 已经显示
                        return;
                    }
                    break;
                case TAG_SHOW_NETWORK_EMPTY:
                    if (imageViewEmpty.getVisibility() == View.VISIBLE) {// 已经显示
                        return;
                    }
                    break;
            }
            runOnUiThread(new ShowUpdateStateRunnable(this, tag));
        }
    }

    public void hideUpdateView() {
        // Posts only if the panel is not already GONE; INVISIBLE still counts as showing here.
        if (rlyUpdate.getVisibility() != View.GONE) {
            runOnUiThread(new HideUpdateRunnable(this));
        }
    }

    public void showLoadingView() {
        // Like the update panel, the loading view is posted only when its current visibility
        // differs from the target.
        if (loadingView.getVisibility() != View.VISIBLE) {
            runOnUiThread(new ShowLoadingViewRunnable(this));
        }
    }

    public void hideLoadingView() {
        if (loadingView.getVisibility() != View.GONE) {
            runOnUiThread(new HideLoadingViewRunnable(this));
        }
    }

    /**
     * 改变右边的宽度
     */
    public void changeRightViewWidth() {
        ViewGroup.LayoutParams params = topRightRlyView.getLayoutParams();
        // Shifting right by two divides by four: on a 1080-pixel-wide screen the right area
        // becomes 270 pixels wide.
        params.width = ScreenUtils.getScreenWidth() >> 2;
        topRightRlyView.setLayoutParams(params);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back press while the overlay loader shows only hides it and returns false without
        // calling super, so the activity stays open. baseLoadList is not changed, so a later
        // hideLoading still pops an entry. Other keys go to the parent.
        if (keyCode == KeyEvent.KEYCODE_BACK &&
                baseLoadingView != null &&
                baseLoadingView.isShowing()) {
            baseLoadingView.hide();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    @Deprecated
    protected void onSaveInstanceState(Bundle outState) {
        // The subclass hook runs before super, so anything it writes into outState is saved along
        // with the rest.
        onSaveInstanceStating(outState);
        super.onSaveInstanceState(outState);
    }

    public void onSaveInstanceStating(Bundle outState) {

    }

    @Override
    public void onNetRequestError(int tag, int what) {
        // Both failure callbacks are posted to the UI thread with their tag and codes.
        runOnUiThread(new HttpFailedUiRunnable(this, tag, what));
    }

    @Override
    public void onHttpFailed(int tag, int what, String message) {
        runOnUiThread(new HttpFailedMessageRunnable(this, tag, what, message));
    }

    /**
     * 网络请求错误
     *
     * @param tag
     * @param what
     * @param string
     */
    public void onHttpFailedUI(int tag, int what, String string) {
        // For the version check, a failure resets the stored check time to 0, so the next onResume
        // treats the 6-hour window as passed and requests again.
        switch (tag) {
            case TAG_VERSION_UPDATE_CODE: {
                // 版本检查失败, 重置检查时间
                CacheStore.setVersionUpdateDate(0L);
                return;
            }
        }
    }

    /**
     * 展示toast
     *
     * @param tag
     * @param what
     * @param string
     */
    public final void showHttpFailedUI(int tag, int what, String string) {
        // No toast is shown while the flag is false, which onPause, onStop, onDestroy and finish
        // all cause.
        if (!isFrontRunning) {
            return;
        }
        // 不在屏蔽列表里面, 才提示失败
        if (!FormatUtils.containsInt(tag, unShowHttpFailedTags)) {
            // Tags listed in unShowHttpFailedTags fail silently; by default that list holds only
            // the version check tag.
            AppNavigator.showErrorToast(getBaseActivity(), what, string);
        }
    }

    @Override
    public void onNetRequestSuccess(int tag, String response) {
        // Each success callback is posted to the UI thread through its own runnable type.
        runOnUiThread(new HttpSuccessUiRunnable(this, tag, response));
    }

    @Override
    public void onHttpSuccess(int tag, String response) {
        runOnUiThread(new HttpSuccessLoadingRunnable(this, tag, response));
    }

    public void onHttpSuccessUI(int tag, String response) {
        switch (tag) {
            case TAG_VERSION_UPDATE_CODE: {
                // version is dereferenced immediately, so the parser must return a bean for this
                // response.
                VersionUpdateRespBean version = GsonUtils.fromJsonResponse(
                        response, VersionUpdateRespBean.class);
                // An empty errMessage counts as success, and the dialog appears only if the string
                // field is also empty. A non-empty errMessage resets the check time so the next
                // resume retries.
                if (TextUtils.isEmpty(version.errMessage)) {
                    if (TextUtils.isEmpty(version.string)) {
                        showVersionUpdateDialog(version.data);
                    }
                } else {
                    CacheStore.setVersionUpdateDate(0L);
                }
                return;
            }
        }
    }

    /**
     * 隐藏所有LOADING
     */
    public void hideAllLoading(int tag) {
        // 在不需要隐藏的列表里面没有找到, 才能够隐藏
        if (!FormatUtils.containsInt(tag, unShowHideLoadingTags)) {
            // Each hide posts a runnable. Tags in unShowHideLoadingTags skip all three, so by
            // default the version check tag leaves loaders as they are.
            hideProgress();// 隐藏固定的loading
            hideTopProgress();// 隐藏标题栏的loading
            // 隐藏普通的dialog
            hideDialogProgress();
        }
    }

    @Override
    protected void onResume() {
        // Set before super so anything reacting during resume sees the screen as in front.
        isFrontRunning = true;
        super.onResume();
        // Starts analytics timing for this page; onPause ends it with onPageEnd and onPause.
        MobclickAgent.onPageStart(getPageName());  // 统计页面开始
        MobclickAgent.onResume(this);
        // 注册广播
        IntentFilter filter = new IntentFilter(RootFilterConfig.ROOT_FILTER);
        if (receiver == null) {
            receiver = new RootUpdateReceiver(this);
        }
        // Registered each time the activity resumes; onDestroy unregisters it.
        registerReceiver(receiver, filter);
        // The first resume only sets isFristRunning. From the second resume on, updateRequest runs
        // if setAutoLoading(true) was called.
        if (isFristRunning && isAutoLoading) {
            // 普通更新
            updateRequest();
        } else {
            isFristRunning = true;
        }

        // Runs the version check on every resume, throttled by the stored time.
        getVersionUpdate(true);
    }

    @Override
    protected void onPause() {
        // Cleared before super so failure toasts stop as soon as the screen leaves the front.
        isFrontRunning = false;
        super.onPause();
        MobclickAgent.onPageEnd(getPageName()); // 统计页面结束
        MobclickAgent.onPause(this);
        // Hides the soft keyboard whenever the screen pauses.
        ScreenUtils.hideSoftKeyboard(this);
    }

    /**
     * Subclass entry point, called at the end of onCreate once the frame is in place.
     */
    protected abstract void onCreating(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only if one was created, which avoids unregistering a
        // receiver that was never registered.
        isFrontRunning = false;
        if (receiver != null) {
            unregisterReceiver(receiver);
            this.receiver = null;
        }
        ScreenUtils.hideSoftKeyboard(this);
        super.onDestroy();
    }

    /**
     * 检查版本
     */
    public void getVersionUpdate(boolean checkTime) {
        // Instances of SplashActivity never trigger the check.
        if (this instanceof SplashActivity) {
            return;
        }
        long now = System.currentTimeMillis();
        // 6 * 3600 * 1000 is 21,600,000 ms. With checkTime false the window is ignored and the
        // request is always sent.
        if (!checkTime || (now - CacheStore.getVersionUpdateDate()) >= (6 * 3600 * 1000)) {// 6小时内不会发送请求
            // The time is stored before the request goes out, so another call within the window is
            // suppressed even while the first is pending; the failure paths set it back to 0.
            CacheStore.setVersionUpdateDate(now);
            ApiRequests.getCommonVersion(this, TAG_VERSION_UPDATE_CODE);
        }
    }

    /**
     * 显示版本
     *
     * @param data
     */
    public void showVersionUpdateDialog(VersionUpdateData data) {
        // One dialog per activity, reused for later results.
        if (versionUpdateDialog == null) {
            versionUpdateDialog = new VersionUpdateDialog(getBaseActivity());
        }
        versionUpdateDialog.show(data);
    }

    @Override
    protected void onStart() {
        // onStart and onStop also set and clear the flag, bracketing the visible period.
        isFrontRunning = true;
        super.onStart();
    }

    @Override
    protected void onStop() {
        isFrontRunning = false;
        super.onStop();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A registered listener receives every code; otherwise code 1 starts location only if the
        // location permission is now held.
        if (onPermissionListener != null) {
            onPermissionListener.onCallBack(requestCode);
        } else {
            switch (requestCode) {
                case 1: {
                    if (PermissionUtils.hasLocationPermission()) {
                        LocationHelper.getInstance().startLocation();
                    }
                    break;
                }
                case 2: {
                    if (PermissionUtils.hasCameraPermission()) {
                    }
                    break;
                }
                case 3: {
                    if (PermissionUtils.hasContactsPermission()) {
                    }
                    break;
                }
            }
        }
    }

    public void setOnPermissionListener(OnPermissionListener onPermissionListener) {
        this.onPermissionListener = onPermissionListener;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 在父类onActivityResult()方法里执行分享的回调
        try {
            // The share dialog sees every result first; then request code 256 with RESULT_OK
            // replays the saved click.
            if (shareDialog != null) {
                shareDialog.onActivityResult(requestCode, resultCode, data);
            }
            switch (requestCode) {
                case 256: {
                    if (resultCode == Activity.RESULT_OK) {
                        if (willPerformClickView != null) {
                            willPerformClickView.performClick();
                            willPerformClickView = null;
                        }
                    }
                    break;
                }
            }
        } catch (Exception e) {
            // Any exception from the share callback or the replayed click is logged and does not
            // propagate out of onActivityResult.
            LogUtils.defaultLog(e);
        }
    }

    /**
     * 当系统回调的onActivityResult不执行的手动调用
     */
    public void onActivityResultManual(int requestCode, int resultCode, Intent data) {
        // Routes into the same handling as the system callback, including the share dialog and the
        // 256 replay.
        onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void finish() {
        // Returns early when the activity is already finishing, so a repeat call neither clears
        // the flag again nor calls super.finish.
        if (TorvonorBaseActivity.this == null || TorvonorBaseActivity.this.isFinishing()) {
            return;
        }
        isFrontRunning = false;
        super.finish();
    }

    /**
     * setFlags keeps bits outside the mask and takes masked bits from flags. FORCE_NOT_FULLSCREEN
     * shares no bit with the FULLSCREEN mask, so this call clears FULLSCREEN and sets nothing
     * else.
     */
    public void cancelFullScreen() {
        // 退出当前界面全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * Sets FULLSCREEN with the same mask, the inverse of cancelFullScreen.
     */
    public void fullScreen() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    /**
     * 设置回到页面时是否自动刷新
     */
    public void setAutoLoading(boolean isAutoLoading) {
        // Takes effect from the next onResume, and only after the first resume has happened.
        this.isAutoLoading = isAutoLoading;
    }

    /**
     * 显示菜单
     */
    public void showMenuView() {
        // Shows hd2 with no drawables and routes its clicks to onClick, where they are consumed.
        topRightTipsView.setVisibility(View.VISIBLE);
        topRightTipsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        topRightTipsView.setOnClickListener(this);
    }

    /**
     * Static, so one value is shared by every instance of this class and its subclasses.
     */
    public static CustomToast loading;
    /**
     * Created lazily by showDialogLoading and dismissed by hideDialogLoading; it is private, so
     * subclasses reach it only through those methods.
     */
    private ProgressLoading dialog;

}
