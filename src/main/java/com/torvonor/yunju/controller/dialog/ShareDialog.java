/*
 * Presents a row of share targets and hands one shared PayloadBean to DialogLauncher for the
 * platform the user taps. Callers fill the payload with updataShareData, choose the visible
 * platforms with setSharePlatform and register a listener. updataShareData and
 * setOnShareCallBackListener return the dialog for chaining; setSharePlatform does not. The dialog
 * passes itself as the callback, so WeChat, Weibo and Tencent completions all arrive here and are
 * forwarded through onShareCallBack to the optional listener.
 */
package com.torvonor.yunju.controller.dialog;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.annotation.FindViewById;

import unnamed.AppNavigator;
import unnamed.DialogLauncher;
import unnamed.PayloadBean;
import unnamed.TencentLoginCallback;
import unnamed.TencentManager;
import unnamed.TencentResult;
import unnamed.WeChatShareCallback;
import unnamed.WeiboShareCallback;

/**
 * 公共分享页面
 */
public class ShareDialog extends TorvonorBaseDialog implements WeiboShareCallback, TencentLoginCallback, WeChatShareCallback
{
  // 数据
  private PayloadBean shareData = new PayloadBean();

  // 控制器
  @FindViewById(click = true, id = R.id.rly_other) private RelativeLayout rlyOther;
  @FindViewById(click = true, id = R.id.btn_share_wechat) private Button btnShareWechat;
  @FindViewById(click = true, id = R.id.btn_share_wm) private Button btnShareWm;
  @FindViewById(click = true, id = R.id.btn_share_sina) private Button btnShareSina;
  @FindViewById(click = true, id = R.id.btn_share_qq) private Button btnShareQQ;
  @FindViewById(click = true, id = R.id.btn_share_qzone) private Button btnShareQzone;
  @FindViewById(click = true, id = R.id.textView_cancle) private TextView textViewCancle;

  // 回调监听
  private OnShareCallBackListener onShareCallBackListener;

  /**
   * 公共分享
   */
  public ShareDialog(TorvonorBaseActivity context)
  {
    super(context);
    onCreate(R.style.dialog_normal_bg_black_transparent);
    addCenterView(R.layout.view_share, ShareDialog.class);
    hideTopView();
    setBackGroundColor(R.color.lucency_background);
    initOnBaseDialogListener();
  }

  /**
   * Single funnel for all three platform callbacks; with no listener set, the result is dropped.
   */
  private void onShareCallBack(int result, String message)
  {
    if (onShareCallBackListener != null)
    {
      onShareCallBackListener.onShareCallBack(result, message);
    }
  }

  /**
   * Receives the platform's result code and message unchanged.
   */
  public interface OnShareCallBackListener
  {

    public void onShareCallBack(int result, String message);
  }

  @Override
  public String getPageName()
  {
    return "分享弹窗";
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    super.onActivityResult(requestCode, resultCode, data);
    // Also forwards every activity result to TencentManager, with a null listener argument.
    TencentManager.onActivityResult(requestCode, resultCode, data, null);
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
      case R.id.btn_share_wechat:
        // This dialog closes before the launcher opens the platform flow, but it still passes
        // itself as the callback, so completions reach it after dismissal.
        dismiss();
        // The WeChat and btn_share_wm targets use the same launcher call and differ only in the
        // boolean, false here and true below; QQ and QZone follow the same pattern with
        // showFlagDialog.
        DialogLauncher.showOptionsDialog(getBaseActivity(), shareData, false, this);
        break;
      case R.id.btn_share_wm:
        dismiss();
        DialogLauncher.showOptionsDialog(getBaseActivity(), shareData, true, this);
        break;
      case R.id.btn_share_sina:
        dismiss();
        // Weibo uses the launcher entry that takes no flag.
        DialogLauncher.showBasicDialog(getBaseActivity(), shareData, this);
        break;
      case R.id.btn_share_qq:
        dismiss();
        DialogLauncher.showFlagDialog(getBaseActivity(), shareData, false, this);// 分享给好友
        break;
      case R.id.btn_share_qzone:
        dismiss();
        DialogLauncher.showFlagDialog(getBaseActivity(), shareData, true, this);// 分享到空间
        break;
      case R.id.rly_other:
      case R.id.textView_cancle:
        dismiss();
        break;
      default:
        super.onClick(view);
        break;
    }
  }

  // 微信第三方平台分享返回
  @Override
  public void onWexinShareComplete(int result, String message)
  {
    onShareCallBack(result, message);
  }

  // 腾讯第三方平台分享返回
  @Override
  public void onTencentComplete(TencentResult tencentResult)
  {
    // Tencent reports a result object, which is unpacked into the same code and message pair the
    // other platforms pass directly.
    onShareCallBack(tencentResult.getCode(), tencentResult.getMessage());
  }

  // 新浪第三方平台分享返回
  @Override
  public void onWeiboShareComplete(int result, String message)
  {
    onShareCallBack(result, message);
  }

  // 更新分享数据
  public ShareDialog updataShareData(String title, String subtitle, String content, int position, String remark)
  {
    // Writes into the single PayloadBean instance that every tap passes on, so the values set last
    // before a tap are the ones shared.
    shareData.title = title;
    shareData.subtitle = subtitle;
    shareData.content = content;
    shareData.position = position;
    shareData.remark = remark;
    return this;
  }

  public ShareDialog setOnShareCallBackListener(OnShareCallBackListener onShareCallBackListener)
  {
    this.onShareCallBackListener = onShareCallBackListener;
    return this;
  }

  /**
   * 设置支持的分享平台
   * 
   * @param supportWechat
   *          微信
   * @param supportWm
   *          微信朋友圈
   * @param supportXl
   *          新浪
   * @param supportQQ
   *          QQ
   * @param supportQzone
   *          QZONE
   */
  public void setSharePlatform(boolean supportWechat, boolean supportWm, boolean supportXl, boolean supportQQ, boolean supportQzone)
  {
    // A false flag sets its button to GONE, which removes it from the layout; true makes it
    // VISIBLE.
    AppNavigator.setVisibilityIfChanged(btnShareQQ, supportQQ ? View.VISIBLE : View.GONE);
    AppNavigator.setVisibilityIfChanged(btnShareWechat, supportWechat ? View.VISIBLE : View.GONE);
    AppNavigator.setVisibilityIfChanged(btnShareSina, supportXl ? View.VISIBLE : View.GONE);
    AppNavigator.setVisibilityIfChanged(btnShareQzone, supportQzone ? View.VISIBLE : View.GONE);
    AppNavigator.setVisibilityIfChanged(btnShareWm, supportWm ? View.VISIBLE : View.GONE);
  }

}
