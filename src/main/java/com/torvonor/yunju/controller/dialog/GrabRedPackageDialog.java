/*
 * Shows one red packet in a dialog whose layout is picked from the packet's numeric status, and
 * lets the user open it only while that status is 1. The constructor builds the base dialog,
 * stores the packet and the caller's tag, then initAllView hides either the grab panel or the end
 * panel. Pressing the grab button disables it and sends an open request tagged
 * TAG_GRAB_REDPACKAGE. A failed request re-enables the button; a successful reply writes the
 * returned money and status "2" into the packet and passes it to AppNavigator.openRedPacket.
 */
package com.torvonor.yunju.controller.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;
import com.torvonor.yunju.http.response.GrapRedPackageRespBean;
import com.torvonor.yunju.http.response.RedPacketRespBean;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.GsonUtils;
import unnamed.FormatUtils;
import unnamed.AppNavigator;
import unnamed.SoundPlayer;

public class GrabRedPackageDialog extends TorvonorBaseDialog {

	@FindViewById(id = R.id.lly_red_package_end)
	private LinearLayout llyRedPackageEnd;
	@FindViewById(id = R.id.rly_grap_red_package)
	private RelativeLayout rlyGrapRedPackage;
	@FindViewById(click = true, id = R.id.rly_other)
	private RelativeLayout rlyOther;
	@FindViewById(click = true, id = R.id.btn_grap_red_package)
	private Button btnGrapRedPackage;
	@FindViewById(id = R.id.iv_head)
	private ImageView imageViewHead;
	@FindViewById(id = R.id.tv_name)
	private TextView textViewName;
	@FindViewById(id = R.id.tv_infos)
	private TextView textViewInfos;
	@FindViewById(id = R.id.iv_head_end)
	private ImageView imageViewHeadEnd;
	@FindViewById(id = R.id.tv_name_end)
	private TextView textViewNameEnd;
	@FindViewById(id = R.id.tv_infos_end)
	private TextView textViewInfosEnd;
	@FindViewById(click = true, id = R.id.iv_close)
	private ImageView imageViewClose;
	@FindViewById(click = true, id = R.id.iv_close_end)
	private ImageView imageViewCloseEnd;
	@FindViewById(click = true, id = R.id.tv_check)
	private TextView textViewCheck;

	/**
	 * Packet shown by this dialog. Its status picks the layout and gates the grab button, and
	 * after a successful open its money and status are overwritten in place before it is passed
	 * on.
	 */
	private RedPacketRespBean.RedPacketItemData redPacketItemData;
	/**
	 * Caller-supplied value passed unchanged to AppNavigator.openRedPacket. Inside the HTTP
	 * callbacks a parameter of the same name hides it, so it must be read there as this.tag.
	 */
	private int tag;

	/**
	 * Request tag for the open call; both HTTP callbacks match on it and pass every other tag to
	 * the base dialog.
	 */
	private static final int TAG_GRAB_REDPACKAGE = 1;

	public GrabRedPackageDialog(TorvonorBaseActivity context,
			RedPacketRespBean.RedPacketItemData redPacketItemData, int tag) {
		super(context);
		this.onCreate(R.style.PhotoSelectorDialogStyle);
		this.addCenterView(R.layout.dialog_grab_red_package,
				GrabRedPackageDialog.class);
		this.hideTopView();
		this.setBackGroundColor(R.color.text_main);
		this.redPacketItemData = redPacketItemData;
		this.tag = tag;
		this.initOnBaseDialogListener();
		// Runs last because it reads redPacketItemData and the views of the layout added above.
		this.initAllView();
	}

	private void grabRedPackage() {
		showProgress();
		ApiRequests.openRedPackage(this, TAG_GRAB_REDPACKAGE,
				redPacketItemData.id);
	}

	private void initAllView() {
		// The string status is converted with FormatUtils.getInt. Only 1, 4 and 5 have a case; any
		// other value hides neither panel and fills no text.
		switch (FormatUtils.getInt(redPacketItemData.status)) {
		case 1:
			initGrapRedPackageView();
			break;

		case 4:
			initEndRedRackageView();
			break;

		case 5:
			initOverRedPackageView();
			break;
		}
	}

	/**
	 * End layout: hides the grab panel and fills the end panel. It takes the image from
	 * companyLogo, while the other two layouts use logo.
	 */
	private void initEndRedRackageView() {
		rlyGrapRedPackage.setVisibility(View.GONE);
		textViewNameEnd.setText(redPacketItemData.companyShortName);
		textViewInfosEnd.setText(R.string.red_package_end_content);
		AppNavigator.loadImage(redPacketItemData.companyLogo, imageViewHeadEnd);
	}

	private void initGrapRedPackageView() {
		llyRedPackageEnd.setVisibility(View.GONE);
		textViewName.setText(redPacketItemData.companyShortName);
		textViewInfos.setText(redPacketItemData.introduce1);
		AppNavigator.loadImage(redPacketItemData.logo, imageViewHead);
	}

	/**
	 * Over layout: reuses the grab panel but turns the button into a disabled label 20 dp lower,
	 * shows the check link, and moves the info text 10 dp down.
	 */
	private void initOverRedPackageView() {
		llyRedPackageEnd.setVisibility(View.GONE);
		// The cast assumes the button's parent is a RelativeLayout; any other parent would throw
		// ClassCastException here.
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) btnGrapRedPackage
				.getLayoutParams();
		params.topMargin = ScreenUtils.dipTopx(20.0F);
		btnGrapRedPackage.setLayoutParams(params);
		btnGrapRedPackage.setBackgroundColor(getColorMethod(R.color.text_main));
		btnGrapRedPackage.setTextColor(getColorMethod(R.color.half_white));
		btnGrapRedPackage.setText(R.string.red_package_over);
		btnGrapRedPackage.setEnabled(false);
		textViewCheck.setVisibility(View.VISIBLE);
		textViewName.setText(redPacketItemData.companyShortName);
		RelativeLayout.LayoutParams paramsInfo = (RelativeLayout.LayoutParams) textViewInfos.getLayoutParams();
		paramsInfo.topMargin = ScreenUtils.dipTopx(10.0F);
		textViewInfos.setLayoutParams(paramsInfo);
		textViewInfos.setText(redPacketItemData.introduce1);
		AppNavigator.loadImage(redPacketItemData.logo, imageViewHead);
	}

	@Override
	public String getPageName() {
		return "";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rly_other:
		case R.id.iv_close:
		case R.id.iv_close_end:
			dismiss();
			break;

		// The check link is made visible only by the over layout. It closes the dialog and opens
		// the packet screen with the packet data unchanged.
		case R.id.tv_check:
			dismiss();
			AppNavigator.openRedPacket(getBaseActivity(), redPacketItemData,
					tag);
			break;

		case R.id.btn_grap_red_package:
			// Only status 1 sends a request. Disabling the button first stops a second tap from
			// sending another open while the first is pending.
			switch (FormatUtils.getInt(redPacketItemData.status)) {
			// 抢红包
			case 1:
				view.setEnabled(false);
				grabRedPackage();
				break;

			default:
				break;
			}
			break;

		default:
			super.onClick(view);
			break;
		}
	}

	@Override
	public void onHttpFailedUI(int tag, int statusCode, String response) {
		switch (tag) {
		case TAG_GRAB_REDPACKAGE:
			// Re-enabling lets the user try again; on success the dialog closes instead.
			btnGrapRedPackage.setEnabled(true);
			break;

		default:
			super.onHttpFailedUI(tag, statusCode, response);
			break;
		}
	}

	@Override
	public void onHttpSuccessUI(int tag, String response) {
		switch (tag) {
		case TAG_GRAB_REDPACKAGE:
			GrapRedPackageRespBean redPackageRespBean = GsonUtils
					.fromJsonResponse(response, GrapRedPackageRespBean.class);
			// On an error reply the dialog still closes and sets RESULT_OK on the activity, as the
			// success branch does, but it opens no packet screen.
			if (AppNavigator.handleErrorResponse(getBaseActivity(),
					redPackageRespBean)) {
				dismiss();
				getBaseActivity().setResult(Activity.RESULT_OK);
				return;
			}
			// 成功
			dismiss();
			SoundPlayer.playSound(0);
			getBaseActivity().setResult(Activity.RESULT_OK);
			// The packet is updated before it is handed on, so the next screen receives the
			// returned money and status "2" rather than the original values.
			redPacketItemData.money = redPackageRespBean.data.money;
			redPacketItemData.status = "2";
			AppNavigator
					.openRedPacket(getBaseActivity(), redPacketItemData, this.tag);
			break;

		default:
			super.onHttpSuccessUI(tag, response);
			break;
		}
	}

}
