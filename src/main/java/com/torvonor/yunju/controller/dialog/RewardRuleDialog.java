/*
 * Shows a static reward rule panel over a transparent background and closes it when the user taps
 * either the area around the panel or the acknowledge button.
 */
package com.torvonor.yunju.controller.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.annotation.FindViewById;

/**
 * Reward rule dialog
 * 
 *
 */
public class RewardRuleDialog extends TorvonorBaseDialog
{
  // 控制器
  @FindViewById(click = true, id = R.id.rly_other) private RelativeLayout rlyOther;
  @FindViewById(click = true, id = R.id.textView_know) private TextView textViewKnow;

  /**
   * RewardRule
   * 
   */
  public RewardRuleDialog(TorvonorBaseActivity context)
  {
    super(context);
    onCreate(R.style.dialog_normal_bg_transparent);
    addCenterView(R.layout.view_reward_rule, RewardRuleDialog.class);
    hideTopView();
    setBackGroundColor(R.color.lucency_background);
    initOnBaseDialogListener();
  }

  @Override
  public String getPageName()
  {
    return "奖励规则";
  }

  @Override
  public void onClick(View view)
  {
    // The outer area and the acknowledge button both only dismiss; any other view id falls through
    // to the base dialog's handling.
    switch (view.getId())
    {
      case R.id.rly_other:
      case R.id.textView_know:
        dismiss();
        break;
      default:
        super.onClick(view);
        break;
    }
  }

}
