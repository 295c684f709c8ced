/*
 * Drives a caller-supplied GridView of interest items. The constructor attaches an adapter over
 * hashMapData and then requests welcome data through WelcomeInterestCallback, which receives this
 * view. width and strokeWidth are public but not read in this class. getGameOveMode samples up to
 * three unchosen rows, using the two key fields to read each row map.
 */
package com.torvonor.yunju.view;

import android.widget.GridView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.GameOveMode;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.WelcomeDataRespBean.InterestHobbyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

import quabelia.architecture.base.adapter.GeneralAdapter;
import quabelia.architecture.utils.ScreenUtils;

import unnamed.AppDataManager;
import unnamed.FormatUtils;
import unnamed.InterestHobbyItemBinder;
import unnamed.ResourceUtils;
import unnamed.WelcomeInterestCallback;

/**
 * 兴趣爱好选择器
 */
public class InterestHobbyView {
	private TorvonorBaseActivity activity;
	private GridView gridView;
	public GeneralAdapter adapter;
	public ArrayList<InterestHobbyData> data = new ArrayList<>();
	public ArrayList<HashMap<String, Object>> hashMapData = new ArrayList<>();
	/**
	 * A quarter of the screen width after subtracting the horizontal margin, truncated to int; for
	 * example, 1080 px minus 30 px gives 262.5, stored as 262.
	 */
	public int width = (int) ((ScreenUtils.getScreenWidth() - ResourceUtils.getDimension2(R.dimen.horizontal_margin_all)) / 4.f);
	/**
	 * One dip converted to pixels.
	 */
	public int strokeWidth = ScreenUtils.dipTopx(1.0f);
	public String keyOfChoiced = "isChoiced";
	public String keyOfId = "id";
	private ArrayList<GameOveMode> gameOveModeList;
	/**
	 * Stored from the caller but not otherwise used in this class.
	 */
	public ArrayList<HashMap<String, Object>> choiceInterestHobby;

	private InterestHobbyView(TorvonorBaseActivity activity, GridView gridView, ArrayList<HashMap<String, Object>> choiceInterestHobby) {
		this.activity = activity;
		this.gridView = gridView;
		this.choiceInterestHobby = choiceInterestHobby;
		initGridView();
		initInterestHobbyData();
	}

	public static InterestHobbyView create(TorvonorBaseActivity activity, GridView gridView, ArrayList<HashMap<String, Object>> choiceInterestHobby) {
		return new InterestHobbyView(activity, gridView, choiceInterestHobby);
	}

	private TorvonorBaseActivity getBaseActivity() {
		return activity;
	}

	private void initGridView() {
		adapter = new GeneralAdapter(
				getBaseActivity(),
				hashMapData,
				R.layout.main_flagview_item,
				new String[]{"name", "", ""},
				new int[]{R.id.textViewInterest, R.id.imageViewInterest, R.id.textViewInterestEnsure});
		adapter.setPeculiarListener(new InterestHobbyItemBinder(this),
				R.id.textViewInterest,
				R.id.imageViewInterest,
				R.id.textViewInterestEnsure);
		gridView.setAdapter(adapter);
	}

	private void initInterestHobbyData() {
		AppDataManager.loadWelcomeData(getBaseActivity(), new WelcomeInterestCallback(this));
	}

	public ArrayList<GameOveMode> getGameOveMode() {
		// Built once and cached; if called before any rows arrive, the cached list stays empty.
		if (gameOveModeList == null) {
			gameOveModeList = new ArrayList<>();
			ArrayList<Integer> indexes = new ArrayList<>();
			Random random = new Random();
			int size = hashMapData.size();
			// up to three random items that were not chosen
			while (gameOveModeList.size() < 3 && indexes.size() < size) {
				int index = random.nextInt(size);
				if (!indexes.contains(index)) {
					indexes.add(index);
					HashMap<String, Object> data = hashMapData.get(index);
					// A row without the key counts as not chosen, because false is passed as the
					// default.
					boolean isChoiced = FormatUtils.toBoolean(data.get(keyOfChoiced), false);
					if (!isChoiced) {
						GameOveMode personalityData = new GameOveMode();
						personalityData.id = FormatUtils.getString(data.get(keyOfId));
						personalityData.name = FormatUtils.getString(data.get("name"));
						gameOveModeList.add(personalityData);
					}
				}
			}
		}
		return gameOveModeList;
	}
}
