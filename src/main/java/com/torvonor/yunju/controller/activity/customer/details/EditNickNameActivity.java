/*
 * Edits the nickname received under KEY_EDIT_DOWND_NICK_NAME and returns the trimmed result under
 * the same key with RESULT_OK. The value survives recreation: onSaveInstanceStating stores it and
 * onCreating restores it before filling the text field.
 */
package com.torvonor.yunju.controller.activity.customer.details;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.view.widget.ClearEditText;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.DialogUtils;

public class EditNickNameActivity extends TorvonorBaseActivity {
    public static final String KEY_EDIT_DOWND_NICK_NAME = "key_edit_downd_nick_name";

    @FindViewById(id = R.id.editTextNickName) private ClearEditText editTextNickName;
    @FindViewById(id = R.id.btnSure) private Button btnSure;

    private String nickName = "";

    @Override
    public String getPageName() {
        return "设置昵称";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSure:
                // Input is trimmed, so text of only spaces counts as empty. In that case a toast
                // is shown, focus and the keyboard return to the field, and the page stays open.
                nickName = editTextNickName.getText().toString().trim();
                if (TextUtils.isEmpty(nickName)) {
                    DialogUtils.showToast(this, 0, getStringMethod(R.string.please_enter_nick_name));
                    editTextNickName.requestFocus();
                    ScreenUtils.showSoftKeyboard();
                    return;
                }

                Intent data = new Intent();
                data.putExtra(KEY_EDIT_DOWND_NICK_NAME, nickName);
                setResult(RESULT_OK, data);
                finish();
                break;
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onCreating(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // The intent value is used on first creation; after recreation the saved value is used
            // instead.
            nickName = getIntent().getStringExtra(KEY_EDIT_DOWND_NICK_NAME);
        } else {
            nickName = savedInstanceState.getString(KEY_EDIT_DOWND_NICK_NAME);
        }
        addCenterView(R.layout.activity_edit_nick_name, EditNickNameActivity.class);
        setTitleString(R.string.edit_nick_name);
        setTopLeftView(R.drawable.btn_back);

        btnSure.setOnClickListener(this);
        editTextNickName.setText(nickName);
    }

    @Override
    public void onSaveInstanceStating(Bundle outState) {
        // Saves nickName, which holds the intent value or the last trimmed confirm attempt (even
        // an empty one), not text typed but not yet confirmed.
        outState.putString(KEY_EDIT_DOWND_NICK_NAME, nickName);
    }
}
