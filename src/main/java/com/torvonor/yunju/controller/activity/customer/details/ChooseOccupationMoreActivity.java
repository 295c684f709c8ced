/*
 * Shows the sub-profession maps passed by the caller in a grid and returns the one that is picked.
 * The list is read from the intent under KEY_GET_HASHMAP_DATA, or from saved state after
 * recreation, and onSaveInstanceStating writes it back under the same key.
 * OccupationMoreItemListener, holding this activity, is attached to three views per grid item.
 * choiceDataCallBack finishes with the chosen map under KEY_GET_CHOICE_DATA.
 */
package com.torvonor.yunju.controller.activity.customer.details;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.OccupationMoreItemListener;

/**
 * 选择更多职业
 * 
 */
public class ChooseOccupationMoreActivity extends TorvonorBaseActivity {
	/**
	 * Input key, used for both the intent extra and the saved state.
	 */
	public static final String KEY_GET_HASHMAP_DATA = "key_get_hashmap_data";
	/**
	 * Result key, the same string as ChooseOccupationActivity.KEY_GET_CHOICE_DATA so that page can
	 * read the result.
	 */
	public static final String KEY_GET_CHOICE_DATA = "key_get_choice_data";

	@FindViewById(id = R.id.gv_profession_list_id)
	private GridView gridView;

	public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();
	private GeneralAdapter adapter;

	/**
	 * 获得选择的数据，然后做回调
	 * 
	 * @param hashMap
	 */
	public final void choiceDataCallBack(final HashMap<String, Object> hashMap) {
		final Intent intent = new Intent();
		intent.putExtra(KEY_GET_CHOICE_DATA, hashMap);
		setResult(RESULT_OK, intent);
		finish();
	}

	@Override
	public String getPageName() {
		return "选择职业更多";
	}

	@Override
	protected void onCreating(final Bundle savedInstanceState) {
		// Saved state wins over the intent. Either way, the initial empty list is replaced, and it
		// becomes null if the extra is missing.
		if (savedInstanceState == null)
			hashMapData = (ArrayList<HashMap<String, Object>>) getIntent()
					.getSerializableExtra(KEY_GET_HASHMAP_DATA);
		else
			hashMapData = (ArrayList<HashMap<String, Object>>) savedInstanceState
					.getSerializable(KEY_GET_HASHMAP_DATA);
		addCenterView(R.layout.activity_choose_occupation_more,
				ChooseOccupationMoreActivity.class);
		setTitleString(R.string.more_occupation_text);
		setTopLeftView(R.drawable.back_blue);
		initGridView();
	}

	/**
	 * 初始化gridView
	 */
	private void initGridView() {
		// Keys pair with ids by position. Only "name" names a field; osition0 and osition1 get
		// empty keys and are also passed to setPeculiarListener.
		adapter = new GeneralAdapter(this, hashMapData,
				R.layout.occupation_more_item,
				new String[] { "name", "", "", }, new int[] {
						R.id.text_occupation_name_id, R.id.osition0,
						R.id.osition1 });
		adapter.setPeculiarListener(new OccupationMoreItemListener(this),
				R.id.text_occupation_name_id, R.id.osition0, R.id.osition1);
		gridView.setAdapter(adapter);
	}

	/**
	 * Save key infos.
	 */
	@Override
	public void onSaveInstanceStating(final Bundle outState) {
		// Keeps the list across recreation so onCreating can restore it without the intent.
		outState.putSerializable(KEY_GET_HASHMAP_DATA, hashMapData);
	}
}
