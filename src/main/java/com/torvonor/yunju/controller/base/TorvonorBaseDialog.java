/*
 * Base class for full-screen dialogs built on one shared layout. onCreate inflates base_dialog
 * once with title bar, center, bottom and front slots; subclasses fill the slots through the
 * add*View methods, each of which reruns initFindViewById on its container. Network callbacks from
 * HttpCallback2 are posted to the UI thread as small task objects that lead to the overridable *UI
 * hooks. Two lists count nested loading requests, so an indicator hides only when the last one is
 * released. show and dismiss wrap the platform dialog, set isFrontRunning, notify an optional
 * OnBaseDialogListener and report page starts to analytics.
 */
package com.torvonor.yunju.controller.base;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.torvonor.yunju.R;
import com.torvonor.yunju.view.widget.CustomToast;
import com.torvonor.yunju.view.widget.ProgressLoading;
import com.torvonor.yunju.view.widget.ProgressLoadingView;

import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.BaseActivity;
import quabelia.architecture.base.BaseDialog;
import quabelia.architecture.utils.LogUtils;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.AnimationHelper;
import unnamed.AppNavigator;
import unnamed.CacheStore;
import unnamed.DialogBgAnimationListener;
import unnamed.DialogCenterAnimationListener;
import unnamed.DialogDismissListener;
import unnamed.DismissProgressLoadingTask;
import unnamed.DismissToastLoadingTask;
import unnamed.HideFrontLayoutAnimationListener;
import unnamed.HideLoadingImageTask;
import unnamed.HideLoadingTask;
import unnamed.HideTopLoadingTask;
import unnamed.HideUpdateViewTask;
import unnamed.HttpCallback2;
import unnamed.HttpFailedUiTask;
import unnamed.HttpFailedWithMessageTask;
import unnamed.HttpSuccessProgressTask;
import unnamed.HttpSuccessUiTask;
import unnamed.FormatUtils;
import unnamed.ProgressUiTask;
import unnamed.ResourceUtils;
import unnamed.ShowLoadingImageTask;
import unnamed.ShowLoadingTask;
import unnamed.ShowNetworkErrorTask;
import unnamed.ShowProgressLoadingTask;
import unnamed.ShowToastLoadingTask;
import unnamed.ShowTopLoadingTask;

public abstract class TorvonorBaseDialog extends BaseDialog implements HttpCallback2 {

    public static final String KEY_GET_MESSAGE_COUNT = "key_get_message_count";
    public static final int RESULT_CANCELED = Activity.RESULT_CANCELED;//0
    public static final int RESULT_FIRST_USER = Activity.RESULT_FIRST_USER;//1
    public static final int RESULT_OK = Activity.RESULT_OK;//-1
    /**
     * Tags for showUpdateView: 1 checks the network-error layout and 2 the empty-content image
     * before posting the task.
     */
    public static final int TAG_SHOW_NETWORK_EMPTY = 2;
    public static final int TAG_SHOW_NETWORK_ERRO = 1;
    /**
     * Static, so one toast loader is shared by every dialog instance rather than owned by each.
     */
    public static CustomToast loading;
    public Animation animationHide;
    public Animation animationShow;
    public Animation animationSortHide;
    public Animation animationSortShow;
    /**
     * Only stored by setWindowAnimation, and only when a platform dialog exists; nothing in this
     * class applies it.
     */
    public int animId;
    public TorvonorBaseDialog backGroundDialog;
    public TorvonorBaseFragment backGroundFragment;
    @FindViewById(id = R.id.rly_base_view)
    public RelativeLayout baseView;
    public View bottomView;
    @FindViewById(id = R.id.btnTryLoadOriginal, click = true)
    public Button btnUpdate;
    public View centerView;
    public ProgressLoading dialogImage;
    public View frontView;
    @FindViewById(id = R.id.iv_bg_view)
    public ImageView imageViewBg;
    @FindViewById(id = R.id.iv_empty_restore_def)
    public ImageView imageViewEmpty;
    @FindViewById(id = R.id.rly_bottom_body)
    public RelativeLayout layoutBottom;
    @FindViewById(id = R.id.rly_top_center)
    public RelativeLayout layoutBottomCenter;
    @FindViewById(id = R.id.view_layout_front)
    public RelativeLayout layoutFront;
    @FindViewById(id = R.id.rly_top_bg)
    public ViewGroup layoutTop;
    @FindViewById(id = R.id.llayout_network_erro)
    public LinearLayout llyNetworkErro;
    @FindViewById(id = R.id.loading)
    public ProgressLoadingView loadingView;
    /**
     * Notified in show() after the dialog appears; installed by initOnBaseDialogListener or
     * initOnBaseCenterDialogListener, or left null.
     */
    public OnBaseDialogListener onBaseDialogListener;
    @FindViewById(id = R.id.progressBar)
    public ProgressBar progressBar;
    @FindViewById(id = R.id.rly_page_update)
    public RelativeLayout rlyUpdate;
    @FindViewById(id = R.id.btn_page_a_notify)
    public TextView textViewNew;
    @FindViewById(id = R.id.tv_title_down)
    public TextView textViewTitleDown;
    @FindViewById(id = R.id.hb, click = true)
    public Button topLeftView;
    @FindViewById(id = R.id.iv_title_view_line)
    public View topLine;
    @FindViewById(id = R.id.rly_hd_bg)
    public RelativeLayout topRightRlyView;
    @FindViewById(id = R.id.hd2)
    public Button topRightTipsView;
    @FindViewById(id = R.id.hd, click = true)
    public Button topRightView;
    @FindViewById(id = R.id.tv_content)
    public Button topTitle;
    public View topView;
    /**
     * Created lazily by the first showLoading and reused afterwards, with only its message
     * changed.
     */
    private ProgressLoading dialog;
    /**
     * One entry per outstanding showLoading call. Example: showLoading twice, then hideLoading
     * once, leaves one entry, so the dialog stays up until the second hideLoading.
     */
    private ArrayList<String> dialogList = new ArrayList();
    /**
     * Guards onCreate so the base layout is inflated only once per instance.
     */
    private boolean isInit = false;
    public boolean isFrontRunning = false;
    /**
     * Makes show() attach the DialogDismissListener only on the first successful show.
     */
    private boolean isSetOnDismissListener = false;
    /**
     * Process ids whose failures must not raise an error toast; null until setUnShowHttpFailedTags
     * is called.
     */
    private int[] unShowHttpFailedTags;
    /**
     * Counts showTopLoading calls for the progress bar in the same way dialogList counts
     * showLoading calls.
     */
    private ArrayList<String> topDialogList = new ArrayList();

    public TorvonorBaseDialog(TorvonorBaseActivity activity) {
        super(activity);
    }

    /**
     * Null entries are skipped, so callers can pass dialogs that were never created.
     */
    public static void dismiss(TorvonorBaseDialog... dialogs){
        for(TorvonorBaseDialog dialog:dialogs){
            if(dialog != null){
                dialog.dismiss();
            }
        }
    }

    /**
     * Pops one request, then dismisses only when none remain. Calling it with an empty list
     * removes nothing and still dismisses a showing dialog.
     */
    public final void hideLoading() {
        int lastIndex = dialogList.size() - 1;
        if(lastIndex >= 0){
            dialogList.remove(lastIndex);
        }
        if (dialog != null && dialog.isShowing() && dialogList.isEmpty()) {
            dialog.dismiss();
        }
    }

    public final void hideTopLoading(){
        int lastIndex = topDialogList.size() - 1;
        if(lastIndex >= 0){
            topDialogList.remove(lastIndex);
        }
        // progressBar can be null if view binding has not run, so the count still changes but no
        // view is touched.
        if (progressBar != null && topDialogList.isEmpty()) {
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Every call must be matched by one hideLoading. The baseActivity passed on the first call is
     * kept for the dialog's lifetime; later calls only change the message.
     */
    public final void showLoading(String str, BaseActivity baseActivity) {
        dialogList.add("showProgress");
        if (dialog == null) {
            dialog = new ProgressLoading(baseActivity, str);
        } else {
            dialog.setMessage(str);
        }
        dialog.show();
    }

    public final void showTopLoading(){
        topDialogList.add("showProgress");
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void addBottomView(int layoutResID, Class<?> cls) {
        // Replaces whatever the bottom slot held, using full width (-1) and wrap-content height
        // (-2), then binds the fields of cls against that slot.
        this.bottomView = LayoutInflater.from(getBaseActivity()).inflate(layoutResID, null);
        this.layoutBottomCenter.removeAllViews();
        this.layoutBottomCenter.addView(this.bottomView, new ViewGroup.LayoutParams(-1, -2));
        initFindViewById(this.layoutBottomCenter, cls);
    }

    public void addCenterView(int layoutResID, Class<?> cls) {
        this.centerView = LayoutInflater.from(getBaseActivity()).inflate(layoutResID, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // Rule 2 (ABOVE) and rule 3 (BELOW) place the center view between the top view and the
        // bottom bar; index 1 puts it just after the first child of baseView.
        layoutParams.addRule(2, R.id.rly_top_center);
        layoutParams.addRule(3, R.id.topView);
        // Unlike the other slots, nothing is removed first, so a second call adds another view and
        // centerView points only at the newest one.
        this.baseView.addView(this.centerView, 1, layoutParams);
        initFindViewById(this.baseView, cls);
    }

    /**
     * Same placement as the layout-id overload, but the caller supplies an already-built view.
     */
    public void addCenterView(View view, Class<?> cls) {
        this.centerView = view;
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        layoutParams.addRule(2, R.id.rly_top_center);
        layoutParams.addRule(3, R.id.topView);
        this.baseView.addView(view, 1, layoutParams);
        initFindViewById(this.baseView, cls);
    }

    public void addFrontView(int layoutResID, Class<?> cls) {
        this.frontView = LayoutInflater.from(getBaseActivity()).inflate(layoutResID, null);
        this.layoutFront.removeAllViews();
        this.layoutFront.addView(this.frontView, new ViewGroup.LayoutParams(-1, -1));
        initFindViewById(this.layoutFront, cls);
    }

    public void addTopView(int layoutResID, Class<?> cls) {
        this.topView = LayoutInflater.from(getBaseActivity()).inflate(layoutResID, null);
        this.layoutTop.removeAllViews();
        this.layoutTop.addView(this.topView, new ViewGroup.LayoutParams(-1, -2));
        initFindViewById(this.layoutTop, cls);
    }

    /**
     * Sets the right title area to a quarter of the screen width, e.g. 1080 px wide gives 1080 >>
     * 2 = 270 px.
     */
    public void changeRightViewWidth() {
        ViewGroup.LayoutParams layoutParams = this.topRightRlyView.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth() >> 2;
        this.topRightRlyView.setLayoutParams(layoutParams);
    }

    /**
     * No-op when no platform dialog exists or it is already hidden; any exception during dismissal
     * is logged, not thrown.
     */
    public void dismiss() {
        try {
            if (getDialog() != null && getDialog().isShowing()) {
                getDialog().dismiss();
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    public TorvonorBaseDialog getBackGroundDialog() {
        return this.backGroundDialog;
    }

    public TorvonorBaseFragment getBackGroundFragment() {
        return this.backGroundFragment;
    }

    @Override
    public TorvonorBaseActivity getBaseActivity() {
        // Narrows the base type; the constructor only accepts a TorvonorBaseActivity.
        return (TorvonorBaseActivity) super.getBaseActivity();
    }

    public int getColorMethod(int resID) {
        return ResourceUtils.getColor2(resID);
    }

    public float getDimensionPixelSize(int resID) {
        return ResourceUtils.getDimension2(resID);
    }

    public int getFullScreenHeight() {
        // Screen height minus the bar height cached in CacheStore, e.g. 1920 - 75 = 1845.
        return ScreenUtils.getScreenHeight() - CacheStore.getBarHeightCode();
    }

    public abstract String getPageName();

    public String getStringMethod(int resID) {
        return ResourceUtils.getString2(resID);
    }

    public void hideBottomView() {
        this.layoutBottom.setVisibility(View.GONE);
    }

    public void hideCenterView() {
        this.centerView.setVisibility(View.GONE);
    }

    /**
     * Only starts the exit animation; visibility is not changed here, and the listener built with
     * this dialog receives the animation callbacks.
     */
    public void hideFrontView() {
        Animation loadAnimation = android.view.animation.AnimationUtils.loadAnimation(getBaseActivity(), R.anim.wheel_bottom_out);
        loadAnimation.setAnimationListener(new HideFrontLayoutAnimationListener(this));
        this.layoutFront.startAnimation(loadAnimation);
    }

    public void hideImageProgress() {
        getBaseActivity().runOnUiThread(new DismissProgressLoadingTask(this));
    }

    public void hideJumpLoading() {
        getBaseActivity().runOnUiThread(new DismissToastLoadingTask(this));
    }

    public void hideLoadingView() {
        // Visibility is read on the calling thread so a redundant hide task is not posted when the
        // view is already gone.
        if (this.loadingView.getVisibility() != View.GONE) {
            getBaseActivity().runOnUiThread(new HideLoadingImageTask(this));
        }
    }

    public void hidePopBgAnimation() {
        hidePopBgAnimation(this.imageViewBg);
    }

    public void hidePopBgAnimation(View view) {
        // The animation is loaded on first use and reused on later calls.
        if (this.animationSortHide == null) {
            this.animationSortHide = android.view.animation.AnimationUtils.loadAnimation(getBaseActivity(), R.anim.sort_hide);
        }
        AnimationHelper.hide(view, this.animationSortHide);
    }

    public void hideProgress() {
        getBaseActivity().runOnUiThread(new HideLoadingTask(this));
    }

    public void hideTopProgress() {
        getBaseActivity().runOnUiThread(new HideTopLoadingTask(this));
    }

    public void hideTopView() {
        this.layoutTop.setVisibility(View.GONE);
    }

    public void hideUpdateView() {
        if (this.rlyUpdate.getVisibility() != View.GONE) {
            getBaseActivity().runOnUiThread(new HideUpdateViewTask(this));
        }
    }

    /**
     * duration is in milliseconds and overrides the values in the two animation resources; call it
     * before using animationShow or animationHide.
     */
    public void initAnimation(int duration) {
        this.animationShow = android.view.animation.AnimationUtils.loadAnimation(getBaseActivity(), R.anim.wheel_bottom_to);
        this.animationHide = android.view.animation.AnimationUtils.loadAnimation(getBaseActivity(), R.anim.wheel_bottom_out);
        this.animationShow.setDuration(duration);
        this.animationHide.setDuration(duration);
    }

    public void initDialogFullScreen() {
        // Fixes the width to the screen width in pixels and lets the height match the parent, so
        // the dialog spans the whole screen.
        this.baseView.setLayoutParams(new FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), -1));
    }

    public void initOnBaseDialogListener() {
        setOnBaseDialogListener(new DialogBgAnimationListener(this));
    }

    /**
     * For pop-ups centred over their own backdrop: animates the center view instead of the
     * owner's background.
     */
    public void initOnBaseCenterDialogListener() {
        setOnBaseDialogListener(new DialogCenterAnimationListener(this));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The retry button hides the update panel before calling updateRequest; hb closes the dialog;
     * hd2 is consumed with no action; every other id, including hd and the title, falls through to
     * the base class.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnTryLoadOriginal:
                hideUpdateView();
                updateRequest();
                return;
            case R.id.hb:
                dismiss();
                return;
            case R.id.hd2:
                return;
        }
        super.onClick(v);
    }

    public void onCreate() {
        onCreate(R.style.dialog_full_translucent);
    }

    /**
     * Only the first call inflates, so a later call with a different style has no effect. The
     * title-bar buttons start hidden until a setTop*View method shows them.
     */
    public void onCreate(int styleResID) {
        if (!this.isInit) {
            this.isInit = true;
            setContentView(R.layout.base_dialog, styleResID, new ViewGroup.LayoutParams(ScreenUtils.getScreenWidth(), -1));
            this.topLeftView.setVisibility(View.GONE);
            this.topRightView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onHttpFailed(int method_id, int statusCode, String erroMessage) {
        // Failure and success callbacks are each wrapped in a task and run on the activity's UI
        // thread; subclasses react in the matching *UI hook.
        getBaseActivity().runOnUiThread(new HttpFailedWithMessageTask(this, method_id, statusCode, erroMessage));
    }

    /**
     * Empty hook for subclasses, reached from the UI-thread failure task.
     */
    public void onHttpFailedUI(int method_id, int statusCode, String erroMessage) {
    }

    @Override
    public void onHttpSuccess(int methodId, String jo) {
        getBaseActivity().runOnUiThread(new HttpSuccessProgressTask(this, methodId, jo));
    }

    public void onHttpSuccessUI(int methodId, String jo) {
    }

    @Override
    public void onNetRequestError(int method_id, int statusCode) {
        getBaseActivity().runOnUiThread(new HttpFailedUiTask(this, method_id, statusCode));
    }

    @Override
    public void onNetRequestSuccess(int processId, String json) {
        getBaseActivity().runOnUiThread(new HttpSuccessUiTask(this, processId, json));
    }

    /**
     * onProgressUI takes progress first and the id second, the reverse of this method's argument
     * order.
     */
    public void onProgress(int id, int progress) {
        getBaseActivity().runOnUiThread(new ProgressUiTask(this, id, progress));
    }

    public void onProgressUI(int progress, int method_id) {
    }

    public void setBackGroundColor(int resId) {
        this.baseView.setBackgroundColor(getColorMethod(resId));
    }

    public void setBackGroundDialog(TorvonorBaseDialog dialog) {
        this.backGroundDialog = dialog;
    }

    public void setBackGroundFragment(TorvonorBaseFragment fragment) {
        this.backGroundFragment = fragment;
    }

    public void setOnBaseDialogListener(OnBaseDialogListener onBaseDialogListener) {
        this.onBaseDialogListener = onBaseDialogListener;
    }

    public void setTitleBarColor(int titleBarColor) {
        this.layoutTop.setBackgroundColor(ResourceUtils.getColor2(titleBarColor));
    }

    public void setTitleBg(int resID) {
        this.topTitle.setBackgroundResource(resID);
    }

    public void setTitleDownString(String titleDown) {
        if (!TextUtils.isEmpty(titleDown)) {
            this.textViewTitleDown.setVisibility(View.VISIBLE);
            this.textViewTitleDown.setText(titleDown);
        }
    }

    public void setTitleEnable() {
        this.topTitle.setEnabled(true);
        this.topTitle.setOnClickListener(this);
    }

    public void setTitleString(int resId) {
        this.topTitle.setText(resId);
        this.topTitle.setVisibility(View.VISIBLE);
    }

    public void setTitleString(String title) {
        this.topTitle.setText(title);
        this.topTitle.setVisibility(View.VISIBLE);
    }

    public void setTitleTextColor(int color) {
        this.topTitle.setTextColor(ResourceUtils.getColor2(color));
    }

    public void setTopLeftView(int resID) {
        this.topLeftView.setText("");
        this.topLeftView.setCompoundDrawablesWithIntrinsicBounds(resID, 0, 0, 0);
        this.topLeftView.setVisibility(View.VISIBLE);
    }

    public void setTopLeftViewBg(int resID) {
        this.topLeftView.setBackgroundResource(resID);
    }

    public void setTopLeftViewText(String text) {
        this.topLeftView.setText(text);
        this.topLeftView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.topLeftView.setVisibility(View.VISIBLE);
    }

    public void setTopRightNewView(int number) {
        // The count is shown only when positive; INVISIBLE keeps the badge's space, so 0 or a
        // negative count hides it without shifting the layout.
        this.textViewNew.setText("" + number);
        this.textViewNew.setVisibility(number > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Shows an icon as the right-hand drawable with the text cleared, mirroring setTopLeftView,
     * which uses the left drawable.
     */
    public void setTopRightView(int resID) {
        this.topRightView.setText("");
        this.topRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resID, 0);
        this.topRightView.setVisibility(View.VISIBLE);
    }

    public void setTopRightViewBg(int resID) {
        this.topRightView.setBackgroundResource(resID);
    }

    public void setTopRightViewText(String title) {
        this.topRightView.setText(title);
        this.topRightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.topRightView.setVisibility(View.VISIBLE);
    }

    public void setUnShowHttpFailedTags(int... tags) {
        // Replaces any earlier set; calling with no arguments stores an empty array.
        this.unShowHttpFailedTags = tags;
    }

    public void setWindowAnimation(int animId) {
        if (getDialog() != null) {
            this.animId = animId;
        }
    }

    /**
     * Acts only when a platform dialog exists and is not yet showing: it marks the dialog as in
     * front, shows it, notifies the listener, attaches the dismiss listener once and reports the
     * page start under getPageName. Exceptions are logged, not thrown.
     */
    public void show() {
        try {
            if (getDialog() != null && !getDialog().isShowing()) {
                this.isFrontRunning = true;
                getDialog().show();
                if (this.onBaseDialogListener != null) {
                    this.onBaseDialogListener.show();
                }
                if (!this.isSetOnDismissListener) {
                    this.isSetOnDismissListener = true;
                    getDialog().setOnDismissListener(new DialogDismissListener(this));
                }
                MobclickAgent.onPageStart(getPageName());
            }
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }

    public void showCenterView() {
        this.centerView.setVisibility(View.VISIBLE);
    }

    public void showFrontView() {
        this.layoutFront.setVisibility(View.VISIBLE);
        this.layoutFront.startAnimation(android.view.animation.AnimationUtils.loadAnimation(getBaseActivity(), R.anim.anim_in_from_bottom));
    }

    public final void showHttpFailedUI(int processId, int statusCode, String response) {
        // A toast appears only while the dialog is marked in front and processId is not among the
        // suppressed tags, e.g. with tags {3}, a failure for id 3 stays silent.
        if (isFrontRunning && !FormatUtils.containsInt(processId, this.unShowHttpFailedTags)) {
            AppNavigator.showErrorToast(getBaseActivity(), statusCode, response);
        }
    }

    public void showImageProgress() {
        getBaseActivity().runOnUiThread(new ShowProgressLoadingTask(this));
    }

    public void showJumpLoading() {
        showJumpLoading(null);
    }

    public void showJumpLoading(String title) {
        getBaseActivity().runOnUiThread(new ShowToastLoadingTask(this, title));
    }

    public void showLoadingView() {
        // Posts the show task only when the view is not already visible, checked on the calling
        // thread.
        if (this.loadingView.getVisibility() != View.VISIBLE) {
            getBaseActivity().runOnUiThread(new ShowLoadingImageTask(this));
        }
    }

    public void showMenuView() {
        this.topRightTipsView.setVisibility(View.VISIBLE);
        this.topRightTipsView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        this.topRightTipsView.setOnClickListener(this);
    }

    public void showPopBgAnimation() {
        showPopBgAnimation(this.imageViewBg);
    }

    public void showPopBgAnimation(View view) {
        if (this.animationSortShow == null) {
            this.animationSortShow = android.view.animation.AnimationUtils.loadAnimation(getBaseActivity(), R.anim.sort_show);
        }
        AnimationHelper.show(view, this.animationSortShow);
    }

    public void showProgress() {
        showProgress(null);
    }

    public void showProgress(String title) {
        getBaseActivity().runOnUiThread(new ShowLoadingTask(this, title));
    }

    public void showTopLine(int resId) {
        this.topLine.setBackgroundResource(resId);
        this.topLine.setVisibility(View.VISIBLE);
    }

    public void showTopProgress() {
        getBaseActivity().runOnUiThread(new ShowTopLoadingTask(this));
    }

    public void showTopView() {
        this.layoutTop.setVisibility(View.VISIBLE);
    }

    /**
     * While the update panel is hidden, the task is always posted; while it is visible, tags 1 and
     * 2 return early if their own view is already showing, and any other tag still posts.
     */
    public void showUpdateView(int tag) {
        // skip when the requested state is already on screen
        if (this.rlyUpdate.getVisibility() == View.VISIBLE) {
            switch (tag) {
                case TAG_SHOW_NETWORK_ERRO:
                    if (this.llyNetworkErro.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    break;
                case TAG_SHOW_NETWORK_EMPTY:
                    if (this.imageViewEmpty.getVisibility() == View.VISIBLE) {
                        return;
                    }
                    break;
            }
        }
        getBaseActivity().runOnUiThread(new ShowNetworkErrorTask(this, tag));
    }

    public void updateRequest() {
    }

    /**
     * show() calls show after the platform dialog appears; this class never calls dismiss on the
     * listener itself.
     */
    public interface OnBaseDialogListener {
        void dismiss();

        void show();
    }
}
