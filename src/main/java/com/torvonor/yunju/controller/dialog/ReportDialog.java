/*
 * Shows a report sheet with six selectable reasons, lets the user pick at most one, and submits it
 * for the business id passed to the constructor. Each tap on a reason walks textViewList, restyles
 * only the items whose checked flag changed, and keeps reportType equal to the label of the one
 * checked item, or empty when none is. Submit checks reportType, then shows progress and sends a
 * CommonReportBean. The reply comes back through onHttpSuccessUI under
 * TAG_REPORT_ONLINE_CONTENT_CODE.
 */
package com.torvonor.yunju.controller.dialog;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;
import com.torvonor.yunju.http.request.CommonReportBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;

import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.AppNavigator;
import unnamed.DialogUtils;
import unnamed.GsonUtils;
import unnamed.ReportItem;

/**
 * Report dialog
 * 
 */
public class ReportDialog extends TorvonorBaseDialog
{
  /**
   * Request code that ties the request sent in reportOnlineContent to its branch in
   * onHttpSuccessUI; replies with any other code go to the base class.
   */
  private static final int TAG_REPORT_ONLINE_CONTENT_CODE = 0;

  // 控制器
  @FindViewById(click = true, id = R.id.rly_other) private RelativeLayout rlyOther;
  @FindViewById(click = true, id = R.id.textView_cancle) private TextView textViewCancle;
  @FindViewById(click = true, id = R.id.textView_submit) private TextView textViewSubmit;

  @FindViewById(click = true, id = R.id.textView_item0) private TextView textViewItem0;
  @FindViewById(click = true, id = R.id.textView_item1) private TextView textViewItem1;
  @FindViewById(click = true, id = R.id.textView_item2) private TextView textViewItem2;
  @FindViewById(click = true, id = R.id.textView_item3) private TextView textViewItem3;
  @FindViewById(click = true, id = R.id.textView_item4) private TextView textViewItem4;
  @FindViewById(click = true, id = R.id.textView_item5) private TextView textViewItem5;

  /**
   * Pairs each reason view with its label "1" to "6" and a checked flag; the click loop visits the
   * items in the order they are added here.
   */
  private ArrayList<ReportItem> textViewList = new ArrayList<ReportItem>(6);

  // 原始数据
  private String busId = "";
  /**
   * Label of the currently checked reason, or empty when nothing is selected; submit refuses to
   * send while it is empty.
   */
  private String reportType = "";

  /**
   * Report
   * 
   */
  public ReportDialog(TorvonorBaseActivity context, String busId)
  {
    super(context);
    onCreate(R.style.dialog_normal_bg_transparent);
    addCenterView(R.layout.view_report, ReportDialog.class);
    hideTopView();
    setBackGroundColor(R.color.lucency_background);
    initOnBaseDialogListener();

    // Labels follow the view order: textViewItem0 reports as "1" and textViewItem5 as "6".
    textViewList.add(new ReportItem(this, "1", textViewItem0));
    textViewList.add(new ReportItem(this, "2", textViewItem1));
    textViewList.add(new ReportItem(this, "3", textViewItem2));
    textViewList.add(new ReportItem(this, "4", textViewItem3));
    textViewList.add(new ReportItem(this, "5", textViewItem4));
    textViewList.add(new ReportItem(this, "6", textViewItem5));

    this.busId = busId;
  }

  @Override
  public String getPageName()
  {
    return "举报页面";
  }

  @Override
  public void onClick(View view)
  {
    switch (view.getId())
    {
      case R.id.rly_other:
      case R.id.textView_cancle:
        dismiss();
        break;
      case R.id.textView_item0:
      case R.id.textView_item1:
      case R.id.textView_item2:
      case R.id.textView_item3:
      case R.id.textView_item4:
      case R.id.textView_item5:
        for (ReportItem item : textViewList)
        {
          boolean oldValue = item.checked;
          // The tapped item toggles and every other item is forced off, so tapping the selected
          // reason a second time leaves nothing selected.
          item.checked = (view == item.titleView) ? !item.checked : false;
          // Color and background are reset only for items whose state actually changed.
          if (item.checked != oldValue)
          {
            item.titleView.setTextColor(getColorMethod(item.checked ? R.color.color_ff6a00 : R.color.color_333333));
            item.titleView.setBackgroundResource(item.checked ? R.drawable.bg_monitor_report_item_checked : R.drawable.bg_monitor_report_item_normal);
          }
          // The label check matters because items are visited in list order: with "4" selected,
          // tapping "2" first sets reportType to "2", then unchecks item "4", whose label no
          // longer matches, so "2" survives.
          if (oldValue && !item.checked)
          {
            // only clear the selection if it still belongs to this item
            if (item.label.equals(reportType))
            {
              reportType = "";
            }
          }
          else if (item.checked)
          {
            reportType = item.label;
          }
        }
        break;
      case R.id.textView_submit:
        if (TextUtils.isEmpty(reportType))
        {
          // Shows a toast with icon 0 and sends no request.
          DialogUtils.showToast(getBaseActivity(), 0, getStringMethod(R.string.error_please_select_report_item));
        }
        else
        {
          reportOnlineContent();
        }
        break;
      default:
        super.onClick(view);
        break;
    }
  }

  private void reportOnlineContent()
  {
    // Progress is shown before the request; the payload is the fixed busType plus the stored busId
    // and reportType.
    showProgress();
    CommonReportBean postObj = new CommonReportBean();
    postObj.busType = "2";
    postObj.busId = busId;
    postObj.reportType = reportType;
    ApiRequests.reportCommon(this, TAG_REPORT_ONLINE_CONTENT_CODE, postObj);
  }

  @Override
  public void onHttpFailedUI(int requestCode, int stateCode, String errorMsg)
  {
    super.onHttpFailedUI(requestCode, stateCode, errorMsg);
  }

  @Override
  public void onHttpSuccessUI(int requestCode, String response)
  {
    switch (requestCode)
    {
      case TAG_REPORT_ONLINE_CONTENT_CODE:
        GeneralBaseRespBean respObj = GsonUtils.fromJsonResponse(response, GeneralBaseRespBean.class);
        // The success toast appears and the dialog closes only when the error check returns false;
        // otherwise the dialog stays open.
        if (!AppNavigator.handleErrorResponse(getBaseActivity(), respObj))
        {
          DialogUtils.showToast(getBaseActivity(), R.drawable.toast_success, getStringMethod(R.string.success_report_online_content));
          dismiss();
        }
        break;
      default:
        super.onHttpSuccessUI(requestCode, response);
        break;
    }

  }

}
