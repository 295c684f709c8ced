/*
 * Shows a full-screen translucent dialog holding a date picker with its calendar view hidden.
 * Cancel, a tap outside the content area, or confirm each close it. Only confirm also hands the
 * picked date to the callback as a year-month-day string.
 */
package com.torvonor.yunju.controller.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.annotation.FindViewById;

import unnamed.FormatUtils;

/**
 * 选择日期
 */
public class ChoiceDateDialog extends TorvonorBaseDialog {
    /**
     * The plain date_picker view is only read. The three views marked click = true are the ids
     * that onClick switches on.
     */
    @FindViewById(id = R.id.date_picker)
    private DatePicker datePicker;
    @FindViewById(click = true, id = R.id.date_btn_cancel)
    private Button buttonCancle;
    @FindViewById(click = true, id = R.id.date_btn_sure)
    private Button buttonSure;
    @FindViewById(click = true, id = R.id.date_view_other)
    private View viewOther;

    private ChoiceDateDialog.OnChoiceDateInterface onChoiceDateInterface;

    public ChoiceDateDialog(TorvonorBaseActivity activity, ChoiceDateDialog.OnChoiceDateInterface onChoiceDateInterface) {
        super(activity);
        onCreate(R.style.dialog_full_translucent);
        addCenterView(R.layout.choice_date_view, ChoiceDateDialog.class);
        hideTopView();
        setBackGroundColor(R.color.torvonor_color_transparent);

        this.onChoiceDateInterface = onChoiceDateInterface;
        // datePicker is used directly after addCenterView, so the annotated fields must already be
        // bound by the time that call returns.
        datePicker.setCalendarViewShown(false);

        initOnBaseDialogListener();
    }

    @Override
    public String getPageName() {
        return "选择日期";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.date_btn_cancel:
            // A tap on the area around the picker counts as cancel: the dialog closes and no date
            // is reported.
            case R.id.date_view_other:
                dismiss();
                break;
            case R.id.date_btn_sure:
                // The dialog is dismissed before the callback runs, so the listener sees it
                // already closed. A null listener makes confirm act like cancel.
                dismiss();

                if (onChoiceDateInterface != null) {
                    // DatePicker months are zero-based, so a picker month index of 2 is reported
                    // as 3. Year, month and day are joined with hyphens.
                    String strTemp = datePicker.getYear() + "-" + FormatUtils.getStringFromDate(datePicker.getMonth() + 1) + "-" + FormatUtils.getStringFromDate(datePicker.getDayOfMonth());
                    onChoiceDateInterface.onChoiceDate(strTemp);
                }
                break;
            default:
                // Ids this dialog does not handle fall through to the base dialog.
                super.onClick(view);
                break;
        }
    }

    public interface OnChoiceDateInterface {
        void onChoiceDate(String strDate);
    }
}
