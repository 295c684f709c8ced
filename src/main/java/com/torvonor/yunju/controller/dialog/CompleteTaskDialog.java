/*
 * Shows a task completion dialog with a title and a top-left view; confirm only closes it. Callers
 * open it through show(String), which puts the amount, prefixed with ¥, into the money text before
 * displaying.
 */
package com.torvonor.yunju.controller.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.annotation.FindViewById;

/**
 * 完成任务成功
 */
public class CompleteTaskDialog extends TorvonorBaseDialog {
    @FindViewById(id = R.id.text_money)
    private TextView textViewMoney;
    @FindViewById(click = true, id = R.id.complete_btn_sure)
    private Button btnSure;

    public CompleteTaskDialog(TorvonorBaseActivity activity) {
        super(activity);
        onCreate(R.style.dialog_complete_task);
        addCenterView(R.layout.complete_task_view, CompleteTaskDialog.class);
        setTitleString(R.string.complete_task_title);
        setTopLeftView(R.drawable.btn_left);
    }

    @Override
    public String getPageName() {
        return "完成任务";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.complete_btn_sure:
                dismiss();
                break;
            default:
                super.onClick(view);
                break;
        }
    }
    
    public void show(String strMoney){
        // The text is set before super.show, so the amount is in place when the dialog appears.
        // Passing 12.50, for example, displays ¥12.50.
        textViewMoney.setText("¥"+strMoney);
        super.show();
    }
}
