/*
 * Pop-up menu with five entries plus a background area. Any tap closes the menu first, then opens
 * the chosen target. Entries one and two hand off to AppUtils. Entry three opens a play-guide
 * dialog that is created once and then reused. Entries four and five show a text tips dialog while
 * its field is set; while it is still null, they load config data through AppDataManager with a
 * listener for that dialog.
 */
package com.torvonor.yunju.controller.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;
import com.torvonor.yunju.controller.base.TorvonorBaseFragment;

import quabelia.architecture.annotation.FindViewById;

import unnamed.MenuDialogReadyListener;
import unnamed.QuestionTipsListener;
import unnamed.PaymentsTipsListener;
import unnamed.AppUtils;
import unnamed.AppDataManager;

public class PopMenuDialog extends TorvonorBaseDialog {
	
	@FindViewById(id = R.id.dialog_menu_center_view_textview_other2_line)
	public View viewLine2;
	
	@FindViewById(id = R.id.dialog_menu_center_view_rly_other, click = true)
	private RelativeLayout rlyOther;
	
	@FindViewById(id = R.id.dialog_menu_center_view_btn_other, click = true)
	private Button btnMenuBgs;
	
	@FindViewById(id = R.id.dialog_menu_center_view_textview_other1, click = true)
	private TextView textView0;
	
	@FindViewById(id = R.id.dialog_menu_center_view_textview_other2, click = true)
	private TextView textView1;
	
	@FindViewById(id = R.id.dialog_menu_center_view_textview_other3, click = true)
	public TextView textView2;
	
	@FindViewById(id = R.id.dialog_menu_center_view_textview_other4, click = true)
	private TextView textView3;
	
	@FindViewById(id = R.id.dialog_menu_center_view_textview_other5, click = true)
	private TextView textView4;
	
	/**
	 * Stays null until assigned outside this class; while it is null, each tap on the question
	 * entry triggers another config load instead of showing the dialog.
	 */
	public TipsTextDialog tipsTextDialogQuestion;
	
	/**
	 * Same pattern for the payments entry: while null, each tap reloads config through
	 * PaymentsTipsListener.
	 */
	public TipsTextDialog tipsTextDialogPayments;
	
	private TipsPlayDialog tipsPlayDialog;
	
	/**
	 * Passed to the play-guide dialog as its background fragment when that dialog is first
	 * created.
	 */
	public TorvonorBaseFragment fragment;
	
	public PopMenuDialog(TorvonorBaseActivity activity, TorvonorBaseFragment fragment) {
		super(activity);
		onCreate(R.style.dialog);
		addCenterView(R.layout.dialog_menu_center_view, PopMenuDialog.class);
		hideTopView();
		
		setBackGroundColor(R.color.transparent);
		
		this.fragment = fragment;
		
		// Further menu setup is left to MenuDialogReadyListener once the config is loaded.
		AppDataManager.getInstance().loadConfigData(activity, new MenuDialogReadyListener(this));
	}
	
	/** 充值/提现介绍 **/
	private void showPaymentsTipsTextDialog() {
		if (tipsTextDialogPayments == null) {
			AppDataManager.getInstance().loadConfigData(getBaseActivity(), new PaymentsTipsListener(this));
		}
		else {
			tipsTextDialogPayments.show();
		}
	}
	
	private void showQuestionTipsTextDialog() {
		if (tipsTextDialogQuestion == null) {
			AppDataManager.getInstance().loadConfigData(getBaseActivity(), new QuestionTipsListener(this));
		}
		else {
			tipsTextDialogQuestion.show();
		}
	}
	
	/** 玩法介绍 **/
	private void showTipsPlayDialog() {
		// Built lazily on first use and reused afterwards, so the fragment is attached only once.
		if (tipsPlayDialog == null) {
			tipsPlayDialog = new TipsPlayDialog(getBaseActivity());
			tipsPlayDialog.setBackGroundFragment(fragment);
		}
		tipsPlayDialog.show();
	}
	
	@Override
	public String getPageName() {
		return "弹出菜单";
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.dialog_menu_center_view_rly_other:
				// Tapping the background area only closes the menu.
				this.dismiss();
				break;
			case R.id.dialog_menu_center_view_textview_other1:
				// The menu is dismissed before the next screen opens, so it never stays open
				// underneath.
				this.dismiss();
				
				AppUtils.openItemOne(getBaseActivity());
				
				break;
			case R.id.dialog_menu_center_view_textview_other2:
				this.dismiss();
				
				AppUtils.openItemTwo(getBaseActivity());
				
				break;
			case R.id.dialog_menu_center_view_textview_other3:// 玩法介绍
				this.dismiss();
				
				showTipsPlayDialog();
				
				break;
			case R.id.dialog_menu_center_view_textview_other4:// 常见问题
				this.dismiss();
				
				showQuestionTipsTextDialog();
				
				break;
			case R.id.dialog_menu_center_view_textview_other5:// 充值/提现介绍
				this.dismiss();
				
				showPaymentsTipsTextDialog();
				
				break;
			default:
				// Ids not handled here fall through to the base dialog.
				super.onClick(view);
				break;
		}
	}
}
