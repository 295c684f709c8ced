/*
 * Shows professions as a list, where each row holds a grid of at most six sub-professions, and
 * returns the chosen item to the caller. onCreating first builds the list adapter over the
 * initially empty hashMapData, then asks AppDataManager for the welcome data through a
 * ProfessionDataCallback holding this activity. hashMapData, adapter and initItemGridView are
 * public, and the listeners receive this activity. choiceDataCallBack finishes the screen with the
 * chosen map, and onActivityResult forwards a result under JUMP_TO_CHOOSE_MORE_PAGER to it.
 */
package com.torvonor.yunju.controller.activity.customer.details;

import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.ListView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.WelcomeDataRespBean.SubProfessionData;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.ReflectionHelper;
import unnamed.AppDataManager;
import unnamed.OccupationGridListener;
import unnamed.OccupationItemListener;
import unnamed.ProfessionDataCallback;

/**
 * 选择职业
 * 
 * 
 */
public class ChooseOccupationActivity extends TorvonorBaseActivity {
	/**
	 * Same string as ChooseOccupationMoreActivity.KEY_GET_CHOICE_DATA, so a map returned by that
	 * page is read with this constant.
	 */
	public static final String KEY_GET_CHOICE_DATA = "key_get_choice_data";
	/**
	 * Request code whose OK result onActivityResult forwards to choiceDataCallBack.
	 */
	private static final int JUMP_TO_CHOOSE_MORE_PAGER = 1;

	@FindViewById(id = R.id.listview)
	private ListView listView;

	/**
	 * Starts empty so the adapter can be built in onCreating before the welcome data is loaded.
	 */
	public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<HashMap<String, Object>>();
	public GeneralAdapter adapter;

	/**
	 * 获得选择的数据，然后做回调
	 * 
	 * @param hashMap
	 */
	public final void choiceDataCallBack(final HashMap<String, Object> hashMap) {
		// The chosen map goes back under KEY_GET_CHOICE_DATA with RESULT_OK, and the page closes.
		final Intent intent = new Intent();
		intent.putExtra(KEY_GET_CHOICE_DATA, hashMap);
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 生成gridView，最多显示前6个子职业
	 * 
	 * @param gvSubProfessionList
	 * @param subProfessionList
	 */
	public final void initItemGridView(final GridView gvSubProfessionList,
			final ArrayList<SubProfessionData> subProfessionList) {
		final ArrayList<HashMap<String, Object>> hashMapList = new ArrayList<HashMap<String, Object>>();
		final ArrayList<SubProfessionData> list = new ArrayList<SubProfessionData>();
		// Worked example: 8 sub-professions give the first 6, 4 give all 4, and null gives an
		// empty grid. The null check comes before size() so a null list is never dereferenced.
		for (int i = 0; i < 6 && subProfessionList != null && subProfessionList.size() > i; i++)
			list.add(subProfessionList.get(i));
		// Each SubProfessionData is turned into a map, and its "name" key is bound to text_name_id
		// below.
		hashMapList.addAll(ReflectionHelper.listToMaps(list));
		final GeneralAdapter generalAdapter = new GeneralAdapter(this,
				hashMapList, R.layout.common_string_item_layout,
				new String[] { "name" },
				new int[] { R.id.text_name_id });
		// The listener receives the full, untrimmed subProfessionList, not just the six items
		// shown.
		generalAdapter.setPeculiarListener(new OccupationItemListener(this,
				subProfessionList), R.id.text_name_id);
		gvSubProfessionList.setAdapter(generalAdapter);
	}

	@Override
	protected void onActivityResult(final int requestCode,
			final int resultCode, final Intent resultData) {
		super.onActivityResult(requestCode, resultCode, resultData);
		switch (requestCode) {
		case JUMP_TO_CHOOSE_MORE_PAGER:
			// A cancel or a null intent leaves this page open without a result.
			if (resultCode == RESULT_OK && resultData != null)
				choiceDataCallBack((HashMap<String, Object>) resultData
						.getSerializableExtra(KEY_GET_CHOICE_DATA));
			break;
		}
	}

	@Override
	protected void onCreating(final Bundle savedInstanceState) {
		addCenterView(R.layout.activity_choose_occupation,
				ChooseOccupationActivity.class);
		setTitleString(R.string.my_occupation_text);
		setTopLeftView(R.drawable.back_blue);
		// 生成数据
		initListView();
		initProfessionData();
	}

	/**
	 * 初始化职业总的数据
	 */
	private void initListView() {
		listView.setDividerHeight(0);
		// Keys map by position: "name" goes to text_common_name and "subProfession" goes to
		// gv_profession_list, and that grid id also gets OccupationGridListener.
		adapter = new GeneralAdapter(this, hashMapData,
				R.layout.profession_list_item_layout, new String[] {
						"name", "subProfession" },
				new int[] { R.id.text_common_name, R.id.gv_profession_list });
		adapter.setPeculiarListener(new OccupationGridListener(this),
				R.id.gv_profession_list);
		listView.setAdapter(adapter);
	}

	private void initProfessionData() {
		AppDataManager.loadWelcomeData(this, new ProfessionDataCallback(this));
	}

	@Override
	public String getPageName() {
		return "选择职业";
	}
}
