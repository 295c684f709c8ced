/*
 * Lets the user pick interests in a grid built by InterestHobbyView from a list passed in by the
 * caller, and returns that list once it holds at least three entries. The list is read from the
 * starting intent on first creation and from saved state after recreation. The same list object is
 * handed to InterestHobbyView.create, counted by onClickSureEvent, returned as the result and
 * saved in onSaveInstanceStating.
 */
package com.torvonor.yunju.controller.activity.customer.details;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.view.InterestHobbyView;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;

import unnamed.DialogUtils;

/**
 * 选择兴趣
 * 
 */
public class ChooseInterestHobbyActivity extends TorvonorBaseActivity {
	/**
	 * A single key serves the input intent extra, the result extra and the saved-state entry.
	 */
	public static final String KEY_GET_CHOICE_DATA = "key_get_choice_data";

	@FindViewById(id = R.id.gridView)
	private GridView gridView;

	private ArrayList<HashMap<String, Object>> choiceInterestHobby;

	@Override
	public String getPageName() {
		return "兴趣爱好";
	}

	@Override
	public void onClick(final View view) {
		switch (view.getId()) {
		case R.id.hd:
			onClickSureEvent();
			break;
		default:
			super.onClick(view);
			break;
		}
	}

	@Override
	protected void onCreating(final Bundle savedInstanceState) {
		// Saved state wins over the intent when present. The caller must supply the list under
		// KEY_GET_CHOICE_DATA, since the size check dereferences it.
		if (savedInstanceState == null)
			choiceInterestHobby = (ArrayList<HashMap<String, Object>>) getIntent()
					.getSerializableExtra(KEY_GET_CHOICE_DATA);
		else
			choiceInterestHobby = (ArrayList<HashMap<String, Object>>) savedInstanceState
					.getSerializable(KEY_GET_CHOICE_DATA);
		addCenterView(R.layout.activity_choose_interest_hobby,
				ChooseInterestHobbyActivity.class);
		setTitleString(R.string.wish_username_text);
		setTopLeftView(R.drawable.back_blue);
		setTopRightViewText(getStringMethod(R.string.over_text));
		InterestHobbyView.create(this, gridView, choiceInterestHobby);
	}

	/**
	 * 点击完成，判断是否至少选择了三个
	 */
	private void onClickSureEvent() {
		// Worked example: 2 entries shows the at_least3_hint toast and keeps the page open; 3 or
		// more returns RESULT_OK with the list and finishes.
		if (choiceInterestHobby.size() < 3)
			DialogUtils.showToast(this, 0, getStringMethod(R.string.at_least3_hint));
		else {
			final Intent intent = new Intent();
			intent.putExtra(KEY_GET_CHOICE_DATA, choiceInterestHobby);
			setResult(RESULT_OK, intent);
			finish();
		}
	}

	/**
	 * Save key infos.
	 */
	@Override
	public void onSaveInstanceStating(final Bundle outState) {
		// Saves the current list so that onCreating restores it instead of the intent's original.
		outState.putSerializable(KEY_GET_CHOICE_DATA, choiceInterestHobby);
	}
}
