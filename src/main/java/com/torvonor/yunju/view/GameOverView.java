/*
 * Shows a grid of items supplied through notifyDataSetChanged, plus a confirm button that hands
 * the money value to the callback only once enough items are chosen. The grid adapter works on
 * hashMapData. GameOverItemBinder receives this view and is attached to the name and choice cells.
 * choiceCount and money are public and only read in this class.
 */
package com.torvonor.yunju.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.GameOveMode;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;

import java.util.ArrayList;
import java.util.HashMap;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.DialogUtils;
import unnamed.GameOverItemBinder;
import unnamed.ReflectionHelper;
import unnamed.ResourceUtils;

public class GameOverView implements View.OnClickListener {
	@FindViewById(id = R.id.textViewMoney)
	public TextView textViewMoney;
	@FindViewById(id = R.id.gridView)
	private GridView gridView;
	//按钮
	@FindViewById(id = R.id.btnSure)
	private Button btnSure;

	private TorvonorBaseActivity activity;
	private ViewGroup rootView;
	private OnChoiceMemoryInterface onChoiceMemoryInterface;
	/**
	 * The adapter holds this list object, so notifyDataSetChanged clears and refills it instead of
	 * replacing it.
	 */
	private ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<>();
	public GeneralAdapter adapter;
	/** 最多可以选择的个数 */
	private final int maxChoiceCount = 6;
	/** 已选择的个数 */
	public int choiceCount = 0;
	public float money = 0;

	private GameOverView(TorvonorBaseActivity activity, OnChoiceMemoryInterface onChoiceMemoryInterface) {
		this.activity = activity;
		this.onChoiceMemoryInterface = onChoiceMemoryInterface;
		rootView = (ViewGroup) View.inflate(activity, R.layout.players_memory_join, null);
		ReflectionHelper.initFindViewById(rootView, this);
		btnSure.setOnClickListener(this);
		initGridView();
	}

	public static GameOverView create(TorvonorBaseActivity activity, OnChoiceMemoryInterface onChoiceMemoryInterface) {
		return new GameOverView(activity, onChoiceMemoryInterface);
	}

	private void initGridView() {
		adapter = new GeneralAdapter(
				getBaseActivity(),
				hashMapData,
				R.layout.player_memory_join_ad,
				new String[]{"name", "isChoiced"},
				new int[]{R.id.textViewName, R.id.textViewChoice});
		adapter.setPeculiarListener(new GameOverItemBinder(this), R.id.textViewName, R.id.textViewChoice);
		gridView.setAdapter(adapter);
	}

	public TorvonorBaseActivity getBaseActivity() {
		return activity;
	}

	public ViewGroup getRootView() {
		return rootView;
	}

	/**
	 * Replaces the rows only; choiceCount and money are left as they were.
	 */
	public void notifyDataSetChanged(ArrayList<GameOveMode> gameOveModeList) {
		hashMapData.clear();
		hashMapData.addAll(ReflectionHelper.listToMaps(gameOveModeList));
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.btnSure:
				if (onChoiceMemoryInterface != null) {
					// With the limit of 6, a choiceCount of 5 shows the toast and 6 or more calls
					// the callback.
					if (choiceCount < maxChoiceCount) {
						DialogUtils.showToast(
								getBaseActivity(),
								0,
								ResourceUtils.getString2(R.string.game_over_choice));
					} else {
						// Concatenating the float gives strings such as "12.5", or "0.0" when
						// nothing was added.
						onChoiceMemoryInterface.onChoiceMemory("" + money);
					}
				}
				break;
		}
	}

	public interface OnChoiceMemoryInterface {
		void onChoiceMemory(String money);
	}
}
