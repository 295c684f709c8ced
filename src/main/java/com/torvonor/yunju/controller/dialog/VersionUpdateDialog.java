/*
 * Shows a version update prompt filled from the VersionUpdateData passed to show, and keeps the
 * prompt open when the update is forced. needUpdate is read as a boolean that defaults to false.
 * When it is true, the cancel button is hidden, cancelling is disabled and onClick ignores taps on
 * the outer area and on cancel, leaving only the update button active.
 */
package com.torvonor.yunju.controller.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;
import com.torvonor.yunju.http.response.VersionUpdateRespBean.VersionUpdateData;

import java.text.MessageFormat;

import quabelia.architecture.annotation.FindViewById;

import unnamed.FormatUtils;
import unnamed.PhoneHelper;

/**
 * Version update dialog
 * 
 *
 */
public class VersionUpdateDialog extends TorvonorBaseDialog
{
  // 数据
  private VersionUpdateData data = new VersionUpdateData();

  // 控制器
  @FindViewById(click = true, id = R.id.rly_other) private RelativeLayout rlyOther;
  @FindViewById(id = R.id.textView_best) private TextView textViewBest;
  @FindViewById(id = R.id.textView_infos) private TextView textViewInfos;
  @FindViewById(click = true, id = R.id.textView_update) private TextView textViewUpdate;
  @FindViewById(click = true, id = R.id.textView_cancle) private TextView textViewCancle;

  /**
   * Version update
   * 
   */
  public VersionUpdateDialog(TorvonorBaseActivity context)
  {
    super(context);
    onCreate(R.style.dialog_normal_bg_transparent);
    addCenterView(R.layout.view_version_update, VersionUpdateDialog.class);
    hideTopView();
    setBackGroundColor(R.color.lucency_background);
    initOnBaseDialogListener();
  }

  @Override
  public String getPageName()
  {
    return "版本更新";
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
      case R.id.rly_other:
      case R.id.textView_cancle:
        // Reads needUpdate again from the stored data, so a forced update keeps the dialog open
        // even when the user taps outside the panel.
        if (!FormatUtils.getBoolean(data.needUpdate, false))// false表示不强制更新
        {
          dismiss();
        }
        break;
      case R.id.textView_update:
        // Opens the apk URL without dismissing, so the prompt stays on screen.
        PhoneHelper.updateAppUrl(getBaseActivity(), data.apkUrl);
        break;
      default:
        super.onClick(view);
        break;
    }
  }

  public void show(VersionUpdateData data)
  {
    // The data must be stored before the flag is read and before any click, because onClick reads
    // the same field.
    this.data = data;
    boolean forcedUpdate = FormatUtils.getBoolean(this.data.needUpdate, false);
    textViewCancle.setVisibility(forcedUpdate ? View.GONE : View.VISIBLE);// 强制更新时隐藏取消按钮
    // For a forced update, cancelling is disabled along with hiding the cancel button.
    getDialog().setCancelable(!forcedUpdate);
    textViewBest.setText(MessageFormat.format(getStringMethod(R.string.hint_contact_best_version), this.data.versionName));
    textViewInfos.setText(MessageFormat.format(getStringMethod(R.string.hint_contact_best_version_infos), this.data.description));
    super.show();
  }

}
