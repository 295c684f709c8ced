/*
 * Collects a name, phone number and partner type, then submits a partner application and replaces
 * the form with a success notice once the server accepts it. Tapping the type row, or submitting
 * without a type, calls showChoicePartnerTag, which loads config data on first use. callBack then
 * turns the returned apply types into a ChoicePickerDialog and keeps it for later taps. choicedId
 * is the field the submit check reads; it starts empty and is not assigned in this class. The
 * application response arrives in onHttpSuccessUI under TAG_BECOME_PARTNER_CODE.
 */
package com.torvonor.yunju.controller.activity.customer;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;
import com.torvonor.yunju.http.request.BecomePartnerBean;
import com.torvonor.yunju.http.response.ConfigDataRespBean;
import com.torvonor.yunju.http.response.GeneralBaseRespBean;
import com.torvonor.yunju.view.widget.ClearEditText;

import java.util.ArrayList;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.ApiRequests;
import unnamed.AppDataManager;
import unnamed.AppNavigator;
import unnamed.ConfigDataListener;
import unnamed.DialogUtils;
import unnamed.GsonUtils;
import unnamed.PartnerTypePickerListener;

/**
 * 成为合作伙伴Activity。
 */
public class BecomePartnerActivity extends TorvonorBaseActivity implements ConfigDataListener {
    /**
     * Request tag sent with the application call and matched in onHttpSuccessUI; any other tag
     * falls through to the base class.
     */
    private static final int TAG_BECOME_PARTNER_CODE = 1;
    @FindViewById(id = R.id.linearLayout1)
    private ScrollView scrollView;
    @FindViewById(id = R.id.editText1)
    private ClearEditText editTextName;
    @FindViewById(id = R.id.editText2)
    private ClearEditText editTextPhone;
    @FindViewById(id = R.id.linearLayout2, click = true)
    private LinearLayout llyTagChoice;
    @FindViewById(id = R.id.button1)
    private Button btnSure;
    @FindViewById(id = R.id.linearLayout3)
    private LinearLayout llyTipsSuccess;
    @FindViewById(id = R.id.textView1)
    public TextView textViewTag;
    /**
     * Filled by callBack; a picker entry's intId is its index in this list.
     */
    public ArrayList<ConfigDataRespBean.ApplyTypes> applyTypes;
    /**
     * Starts empty, so becomePartner refuses to submit until some other code stores a type id
     * here.
     */
    public String choicedId = "";
    /**
     * Stays null until the first config load completes, and showChoicePartnerTag uses that to
     * decide whether to load or just show.
     */
    private ChoicePickerDialog choicePickerDialog;

    /**
     * 申请入驻合作伙伴。
     */
    private void becomePartner() {
        // Both inputs are trimmed, so input made only of spaces counts as empty.
        String name = editTextName.getText().toString().trim();
        String phone = editTextPhone.getText().toString().trim();
        // Checks run in the order name, phone, type and stop at the first gap. A missing text
        // field gets focus and the soft keyboard so the user can type at once.
        if (TextUtils.isEmpty(name)) {
            DialogUtils.showToast(this, 0, getStringMethod(R.string.input_cus_of_name_hint));
            editTextName.requestFocus();
            ScreenUtils.showSoftKeyboard();
        } else if (TextUtils.isEmpty(phone)) {
            DialogUtils.showToast(this, 0, getStringMethod(R.string.these_phone_cannot_be_empty));
            editTextPhone.requestFocus();
            ScreenUtils.showSoftKeyboard();
        } else if (TextUtils.isEmpty(choicedId)) {
            DialogUtils.showToast(this, 0, getStringMethod(R.string.please_choice_partner_type));
            // A missing type opens the picker directly instead of focusing a field.
            showChoicePartnerTag();
        } else {
            // Progress is shown before the request, and choicedId is sent unchanged as the type.
            showProgress();
            BecomePartnerBean params = new BecomePartnerBean();
            params.name = name;
            params.phoneNumber = phone;
            params.type = choicedId;
            ApiRequests.applyPartner(this, TAG_BECOME_PARTNER_CODE, params);
        }
    }

    /**
     * 显示选择合作伙伴类型框。
     */
    private void showChoicePartnerTag() {
        // The first tap starts a config load with this activity as listener; the dialog then
        // appears from callBack, not here.
        if (choicePickerDialog == null) {
            AppDataManager.getInstance().loadConfigData(BecomePartnerActivity.this, BecomePartnerActivity.this);
        } else {
            choicePickerDialog.show();
        }
    }

    @Override
    public void callBack(ConfigDataRespBean response) {
        // Each apply type becomes one picker entry named by applyName, with intId set to its
        // position. For example, three types give intIds 0, 1 and 2 in the same order.
        applyTypes = response.data.applyTypes;
        int len = applyTypes.size();
        ArrayList<ChoicePickerDialog.PickerBaseData> array = new ArrayList<ChoicePickerDialog.PickerBaseData>();
        for (int i = 0; i < len; i++) {
            ConfigDataRespBean.ApplyTypes item = applyTypes.get(i);
            ChoicePickerDialog.PickerBaseData data = new ChoicePickerDialog.PickerBaseData();
            data.intId = i;
            data.name = item.applyName;
            array.add(data);
        }
        // The dialog is kept so later taps reuse it; another callBack would replace it with a new
        // one.
        choicePickerDialog = new ChoicePickerDialog(this, array, new PartnerTypePickerListener(this));
        choicePickerDialog.show();
    }

    @Override
    public String getPageName() {
        return "成为合作伙伴";
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The type row is handled here even though onCreating gives a listener only to btnSure;
        // the row's field annotation carries click = true.
        if (id == R.id.linearLayout2) {
            showChoicePartnerTag();
        } else if (id == R.id.button1) {
            becomePartner();
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        addCenterView(R.layout.become_partner_layout, BecomePartnerActivity.class);
        setTitleString(R.string.become_partner_title_value);
        setTopLeftView(R.drawable.ic_back_normal);

        btnSure.setOnClickListener(this);
    }

    @Override
    public void onHttpFailedUI(int what, int errCode, String url) {
        super.onHttpFailedUI(what, errCode, url);
    }

    @Override
    public void onHttpSuccessUI(int what, String response) {
        switch (what) {
            case TAG_BECOME_PARTNER_CODE:
                GeneralBaseRespBean generalBaseRespBean = GsonUtils.fromJsonResponse(response, GeneralBaseRespBean.class);
                // handleErrorResponse returning false is treated as success: the form's scroll
                // view is hidden and the success tips layout is shown.
                if (!AppNavigator.handleErrorResponse(this, generalBaseRespBean)) {
                    scrollView.setVisibility(View.GONE);
                    llyTipsSuccess.setVisibility(View.VISIBLE);
                }
                break;
            default:
                super.onHttpSuccessUI(what, response);
                break;
        }
    }
}
