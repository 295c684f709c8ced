/*
 * About screen that shows the app version, the cache size and a line from the version check. It
 * offers actions to check again, clear the cache, open the app store and open the user agreement
 * page. A version check runs without progress on creation. Tapping the version row sets
 * isClickVersionUpdate and repeats the check with progress, so the reply under tag 2560 can also
 * open the update dialog. Clearing the cache re-reads the size, then asks for confirmation in a
 * dialog whose confirm listener receives that size and this activity.
 */
package com.torvonor.yunju.controller.activity.customer.setting;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.VersionUpdateRespBean;

import java.text.MessageFormat;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.UnifiedFileUtils;

import unnamed.DialogUtils;
import unnamed.CacheUtils;
import unnamed.PhoneHelper;
import unnamed.GsonUtils;
import unnamed.AppNavigator;
import unnamed.AboutDismissListener;
import unnamed.CacheClearListener;

/**
 * ClassName: TorvonorAboutActivity <br/>
 * Function: 关于页面<br/>
 */
public class TorvonorAboutActivity extends TorvonorBaseActivity {

    /**
     * rlyVersionNew:查看新版本
     */
    @FindViewById(id = R.id.rly_version_new, click = true)
    private RelativeLayout rlyVersionNew;

    /**
     * textViewVersionNew:查看新版本
     */
    @FindViewById(id = R.id.textView_version_new)
    private TextView textViewVersionNew;

    /**
     * rlyCache:清空缓存
     */
    @FindViewById(id = R.id.rly_cache, click = true)
    private RelativeLayout rlyCache;

    /**
     * textViewCache:缓存大小数值
     */
    @FindViewById(id = R.id.textView_cache)
    public TextView textViewCache;

    /**
     * textViewVersion:当前版本号
     */
    @FindViewById(id = R.id.textView_version)
    private TextView textViewVersion;

    /**
     * rlyVersion:版本号布局
     */
    @FindViewById(id = R.id.rly_version)
    private RelativeLayout rlyVersion;

    /**
     * textViewPraise:去应用商店好评
     */
    @FindViewById(id = R.id.textView_praise, click = true)
    private TextView textViewPraise;

    /**
     * textViewAgreement:用户协议
     */
    @FindViewById(id = R.id.textView_agreement, click = true)
    private TextView textViewAgreement;

    //是否点击版本更新按钮
    private boolean isClickVersionUpdate = false;

    @Override
    public String getPageName() {
        return "\u5173\u4e8e\u6709\u8bfb";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_torvonor_about, TorvonorAboutActivity.class);
        setTitleString(R.string.personal_settings_20);
        setTopLeftView(R.drawable.topbar_back_selctor_nothing);
        initView();
        // Runs while isClickVersionUpdate is still false, so this reply only updates the text and
        // never opens the update dialog.
        getVersionUpdate(false);//从网络上获取最新版本更新信息
    }

    private void initView() {
        // The version label is the version name prefixed with "V".
        textViewVersion.setText("V" + UnifiedFileUtils.getAppVersionName());
        textViewCache.setText(CacheUtils.getFormattedCacheSize());//获取系统缓存大小
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rly_version_new://查看最新版本是否需要更新
                // Set before the request so the reply to this tap opens the update dialog. Nothing
                // here resets it, so later replies also open it.
                isClickVersionUpdate = true;
                // Clears the previous result so the line is refilled only by the new reply.
                textViewVersionNew.setText("");
                showProgress();
                setUnShowHttpFailedTags();
                setUnShowHideLoadingTags();
                getVersionUpdate(false);//从网络上获取最新版本更新信息
                break;
            case R.id.rly_cache://清除手机缓存
                showClearCacheDialog();
                break;
            case R.id.textView_praise://跳转到市场打评分
                PhoneHelper.updateAppStore(this);
                break;
            case R.id.textView_agreement://用户协议
                AppNavigator.openWebPage(this, getStringMethod(R.string.personal_settings_22), "http://web.example/agreements.html", getStringMethod(R.string.personal_settings_22));
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    public void onHttpSuccessUI(int tag, String response) {
        switch (tag) {
            // Only this literal tag is handled here; any other tag goes to the base class.
            case 2560://版本更新
                VersionUpdateRespBean versionUpdateRespBean = GsonUtils.fromJsonResponse(response, VersionUpdateRespBean.class);
                // A reply with a non-empty errMessage changes no text, but progress is still
                // hidden below.
                if (TextUtils.isEmpty(versionUpdateRespBean.errMessage))//没有错误信息
                {
                    // An empty string field selects the branch that formats data.versionName into
                    // the line and, after a tap, shows the update dialog. Otherwise a fixed
                    // resource text is shown.
                    if (TextUtils.isEmpty(versionUpdateRespBean.string))
                    {
                        textViewVersionNew.setText(MessageFormat.format(getStringMethod(R.string.personal_settings_28), versionUpdateRespBean.data.versionName));
                        if (isClickVersionUpdate)
                            showVersionUpdateDialog(versionUpdateRespBean.data);//显示版本更新对话框
                    }
                    else
                    {
                        textViewVersionNew.setText(R.string.personal_settings_23);
                    }
                }
                // Runs for every reply with this tag, closing the progress started by a tap. The
                // check run on creation showed no progress.
                hideProgress();
                break;
            default:
                super.onHttpSuccessUI(tag, response);
                break;
        }
    }

    @Override
    public void onHttpFailedUI(int tag, int httpStatusCode, String errorMsg) {
        // A failed version check goes straight to the base class.
        super.onHttpFailedUI(tag, httpStatusCode, errorMsg);
    }

    /**
     * showClearCacheDialog:显示清除缓存对话框
     */
    private void showClearCacheDialog() {
        // The size is read once and used for the label, the dialog text and the confirm listener,
        // so all three agree. For example, a read of 0 updates the label and shows the no-cache
        // toast instead of a dialog.
        long cacheSize = CacheUtils.getCacheSize();
        String formattedCacheSize = CacheUtils.formatSize(cacheSize);
        textViewCache.setText(CacheUtils.formatSize(cacheSize));
        if (cacheSize <= 0)
        {
            AppNavigator.showErrorToast(this, getStringMethod(R.string.no_cache_files));
        }
        else
        {
            // The formatted size goes into the notice text, while CacheClearListener receives the
            // raw count read above.
            DialogUtils.showCheckDialog(this, 0, getStringMethod(R.string.clear_cache), MessageFormat.format(getStringMethod(R.string.dialog_clear_cache_notice), formattedCacheSize),
                    getStringMethod(R.string.btn_cancel), getStringMethod(R.string.btn_sure), new AboutDismissListener(this), new CacheClearListener(this, cacheSize), false, 0);
        }
    }

}
