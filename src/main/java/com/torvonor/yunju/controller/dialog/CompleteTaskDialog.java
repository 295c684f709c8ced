package com.torvonor.yunju.controller.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;

import quabelia.architecture.annotation.FindViewById;

/**
 * 完成任务成功
 */
public class CompleteTaskDialog extends TorvonorBaseDialog {
    @FindViewById(id = 2131296396)
    private TextView textViewMoney;
    @FindViewById(click = true, id = 2131296395)
    private Button btnSure;

    public CompleteTaskDialog(TorvonorBaseActivity activity) {
        super(activity);
        onCreate(2131492893);
        addCenterView(2130903071, CompleteTaskDialog.class);
        setTitleString(2131427520);
        setTopLeftView(2130837596);
    }

    @Override
    public String getPageName() {
        return "完成任务";
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // The confirm button only closes the dialog; no result is reported.
            case 2131296395:
                dismiss();
                break;
            default:
                super.onClick(view);
                break;
        }
    }
    
    /**
     * The text is set before showing so the amount is visible on first draw; the currency sign is
     * added here, so pass the bare number.
     */
    public void show(String strMoney){
        textViewMoney.setText("¥"+strMoney);
        super.show();
    }
}
