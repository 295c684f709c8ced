/*
 * Fetches a QR-code image URL from the server and shows the image, with a hint text that has a
 * styled segment. A long press goes to QrCodeLongClickListener. showSaveAndOpenWechatDialog offers
 * save_qr_code and open_wechat, and saveTheQrCodePhoto loads the bitmap from qrCodeUrl into
 * QrCodeBitmapTarget. When isJumpToWexin is set, the next onResume fetches the profile, and the
 * page finishes with RESULT_OK once isRpBound reports true.
 */
package com.torvonor.yunju.controller.activity.customer.details;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.MultiSelectDialog;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.http.response.UserRespBean;
import com.torvonor.yunju.utils.SpanTextViewUtils;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.common.Common;

import unnamed.ApiRequests;
import unnamed.GsonUtils;
import unnamed.SpanStyler;
import unnamed.AppNavigator;
import unnamed.UserSessionManager;
import unnamed.QrCodeLongClickListener;
import unnamed.QrCodeSpanStyle;
import unnamed.QrCodeSaveChoiceListener;
import unnamed.QrCodeBitmapTarget;

public class ShowQrCodeActivity extends TorvonorBaseActivity {
    /**
     * Tags that onHttpSuccessUI switches on to tell the QR-code reply from the profile reply.
     */
    private static final int TAG_GET_QR_CODE = 1;
    private static final int TAG_GET_USER_INFOS = 2;
    //@formatter:off
    @FindViewById(id = R.id.imageViewQrCode) private ImageView imageViewQrCode;
    @FindViewById(id = R.id.progressBar) private ProgressBar progressBar;
    @FindViewById(id = R.id.textViewInfos) private TextView textViewInfos;
    //@formatter:on

    public boolean isJumpToWexin;
    /**
     * Set only by a successful QR-code reply; saveTheQrCodePhoto loads from it.
     */
    private String qrCodeUrl = "";
    public MultiSelectDialog multiSelectDialog;

    private void getBindPublicWechatBarcode() {
        ApiRequests.getBarcode(this, TAG_GET_QR_CODE);
    }

    private void initView() {
        imageViewQrCode.setOnLongClickListener(new QrCodeLongClickListener(this));
        String qrString = getStringMethod(R.string.longTapQrCode);
        String[] qrStrings = { getStringMethod(R.string.deviceId) };
        SpanStyler[] spanStylers = { new QrCodeSpanStyle(this) };
        // Only the deviceId string inside the long-tap hint is styled, using QrCodeSpanStyle.
        SpanTextViewUtils.setMatchSpans(qrString, qrStrings, textViewInfos, spanStylers);
    }

    public final void saveTheQrCodePhoto(boolean isSave) {
        // Load the QR code as a bitmap, then hand it to the target for saving
        Glide.with(Common.application).load(qrCodeUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new QrCodeBitmapTarget(this, !isSave));
    }

    public final void showSaveAndOpenWechatDialog() {
        if (multiSelectDialog == null) {
            multiSelectDialog = new MultiSelectDialog(this);
            multiSelectDialog.setOnItemClickListener(new QrCodeSaveChoiceListener(this));
            // Built once, with items in the order save_qr_code then open_wechat; later calls only
            // show it again.
            multiSelectDialog.addItem(getStringMethod(R.string.save_qr_code), getStringMethod(R.string.open_wechat));
        }
        multiSelectDialog.show();
    }

    @Override
    public String getPageName() {
        return "绑定微信公众平台";
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.activity_show_qr_code, ShowQrCodeActivity.class);
        setTitleString(R.string.bindWechatNumber);
        setTopLeftView(R.drawable.btn_back);

        getBindPublicWechatBarcode();
        initView();
    }

    @Override
    public void onHttpFailedUI(int tag, int statusCode, String msg) {
        super.onHttpFailedUI(tag, statusCode, msg);
    }

    @Override
    public void onHttpSuccessUI(int tag, String result) {
        switch (tag) {
            case TAG_GET_QR_CODE:
                GeneralBaseRespBean respBean = GsonUtils.fromJsonResponse(result, GeneralBaseRespBean.class);
                // On an error reply, qrCodeUrl keeps its earlier value and no image load starts.
                if (AppNavigator.handleErrorResponse(this, respBean)) {
                    return;
                }
                qrCodeUrl = respBean.string;
                AppNavigator.loadImageWithPlaceholder(qrCodeUrl, imageViewQrCode, progressBar);
                break;
            case TAG_GET_USER_INFOS:
                UserRespBean resp = GsonUtils.fromJsonResponse(result, UserRespBean.class);
                if (AppNavigator.handleErrorResponse(this, resp)) {
                    return;
                }
                UserSessionManager.saveUserData(resp.data);
                // The refreshed profile is saved first. The page closes with RESULT_OK only when
                // isRpBound now reports true; otherwise it stays open.
                if (UserSessionManager.isRpBound()) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
            default:
                super.onHttpSuccessUI(tag, result);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (isJumpToWexin) {
            // The flag is cleared before the request, so each time it is set it triggers only one
            // profile check, even if onResume runs again while that check is pending.
            isJumpToWexin = false;
            showProgress();
            ApiRequests.getProfile(this, TAG_GET_USER_INFOS);
        }
    }
}
