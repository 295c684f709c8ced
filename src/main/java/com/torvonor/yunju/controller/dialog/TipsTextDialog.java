/*
 * Tips dialog that shows a title above a web view. setData fills both, and getPageName then
 * reports the title last set, or a default one. The background, the close image and the "know"
 * text each dismiss it.
 */
package com.torvonor.yunju.controller.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;
import com.torvonor.yunju.view.widget.GeneralWebView;

import quabelia.architecture.annotation.FindViewById;

public class TipsTextDialog extends TorvonorBaseDialog {
	
	@FindViewById(id = R.id.dialog_tips_text_rly_other, click = true)
	private RelativeLayout rlyOther;
	
	@FindViewById(id = R.id.dialog_tips_text_btn_other, click = true)
	private Button btnOther;
	
	@FindViewById(id = R.id.dialog_tips_text_imageview_closed, click = true)
	private ImageView imageViewClosed;
	
	@FindViewById(id = R.id.dialog_tips_text_textview_title)
	private TextView textViewTitle;
	
	@FindViewById(id = R.id.dialog_tips_text_textview_know, click = true)
	private TextView textViewKnow;
	
	@FindViewById(id = R.id.dialog_tips_text_web_view)
	private GeneralWebView webView;
	
	/**
	 * Default page name until setData replaces it.
	 */
	private String title = "文字提示";
	
	public TipsTextDialog(TorvonorBaseActivity activity) {
		super(activity);
		onCreate(R.style.dialog_notitle);
		addCenterView(R.layout.dialog_tips_text, TipsTextDialog.class);
		hideTopView();
		
		setBackGroundColor(R.color.transparent);
		
		initOnBaseCenterDialogListener();
	}
	
	@Override
	public String getPageName() {
		return title;
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.dialog_tips_text_rly_other:
			case R.id.dialog_tips_text_imageview_closed:
			case R.id.dialog_tips_text_textview_know:
				this.dismiss();
				break;
			default:
				super.onClick(view);
				break;
		}
	}
	
	/**
	 * Resolves the string resource, then delegates to the String overload.
	 */
	public void setData(int titleId, String url) {
		setData(getStringMethod(titleId), url);
	}
	
	public void setData(String title, String url) {
		this.title = title;
		textViewTitle.setText(title);
		// The url is stored on the web view before initWebViewwithoutload and loadDataWithBaseURL
		// run, and neither call takes a url argument.
		webView.url = url;
		webView.initWebViewwithoutload(null, this);
		webView.loadDataWithBaseURL();
	}
}
