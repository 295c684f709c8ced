/*
 * Shows the user's invite code and QR image in a dialog, fetching them on the first show. show()
 * sends the request while no data is stored. onHttpSuccessUI stores the reply and calls show()
 * again, which now fills the views and opens the dialog. Later calls reuse the stored data without
 * a new request.
 */
package com.torvonor.yunju.controller.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.base.TorvonorBaseDialog;
import com.torvonor.yunju.http.response.CustomerInviteRespBean;

import java.text.MessageFormat;

import quabelia.architecture.annotation.FindViewById;

import unnamed.ApiRequests;
import unnamed.GsonUtils;
import unnamed.AppNavigator;

public class PromoteQrCodeDialog extends TorvonorBaseDialog {

	@FindViewById(id = R.id.imageview_code)
	private ImageView imageViewCode;
	@FindViewById(click = true, id = R.id.imageview_closed)
	private ImageView imageViewClosed;
	@FindViewById(id = R.id.progressbar)
	private ProgressBar progressBar;
	@FindViewById(click = true, id = R.id.rly_other)
	private RelativeLayout rlyOther;
	@FindViewById(id = R.id.tv_id)
	private TextView textViewId;

	/**
	 * Null until the first good reply; whether it is null decides if show() requests or displays.
	 */
	private CustomerInviteRespBean.CustomerInviteData customerInviteData;
	private static final int TAG_GET_CUSTOMER_INVITE_CODE = 1;

	public PromoteQrCodeDialog(TorvonorBaseActivity context) {
		super(context);
		this.onCreate(R.style.PhotoSelectorDialogStyle);
		this.addCenterView(R.layout.dialog_promote_qr_code,
				PromoteQrCodeDialog.class);
		this.hideTopView();
		this.setBackGroundColor(R.color.text_main);
		this.initOnBaseDialogListener();
	}

	/** 获得邀请相关信息 */
	private void getInviteInfos() {
		showProgress();
		ApiRequests.getDownloadBarcode(this, TAG_GET_CUSTOMER_INVITE_CODE);
	}

	@Override
	public String getPageName() {
		return "推广二维码";
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imageview_closed:
		case R.id.rly_other:
			dismiss();
			break;

		default:
			super.onClick(view);
			break;
		}
	}

	@Override
	public void onHttpFailedUI(int tag, int statusCode, String response) {
		// Failures go to the base dialog. The data stays null, so the next show() requests again.
		super.onHttpFailedUI(tag, statusCode, response);
	}

	@Override
	public void onHttpSuccessUI(int tag, String response) {
		switch (tag) {
		case TAG_GET_CUSTOMER_INVITE_CODE:
			CustomerInviteRespBean customerInviteRespBean = GsonUtils
					.fromJsonResponse(response, CustomerInviteRespBean.class);
			if (AppNavigator.handleErrorResponse(getBaseActivity(),
					customerInviteRespBean)) {
				// An error reply stores nothing and does not open the dialog.
				return;
			}
			customerInviteData = customerInviteRespBean.data;
			// The second call takes the display branch because the data is now set.
			show();
			break;

		default:
			super.onHttpSuccessUI(tag, response);
			break;
		}
	}

	@Override
	public void show() {
		if (customerInviteData == null) {
			getInviteInfos();
		} else {
			// The invite code fills placeholder {0} of promote_id. The progress bar is handed to
			// the image loader along with the image view.
			textViewId.setText(MessageFormat.format(getStringMethod(R.string.promote_id), customerInviteData.inviteCode));
			AppNavigator.loadImageWithPlaceholder(customerInviteData.imgUrl,
					imageViewCode, progressBar);
			super.show();
		}
	}

}
