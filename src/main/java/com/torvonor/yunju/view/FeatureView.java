/*
 * Runs a two-step choice screen. The user first taps a gender, which hides the gender row and
 * reveals the feature area. The user then taps one of nine feature labels and a number from a
 * horizontal list of 1 to 150, and the confirm button passes gender, number row and feature data
 * to the callback. The constructor inflates the layout, binds the annotated fields, wires clicks
 * and starts a welcome-data load through WelcomeFeatureCallback. choiceGender and gameFeaMode are
 * set by onClick, while choiceIndex and pickerBaseData are only read here and never reassigned by
 * this class.
 */
package com.torvonor.yunju.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torvonor.yunju.R;
import com.torvonor.yunju.bean.GameFeaMode;
import com.torvonor.yunju.bean.GameGenMode;
import com.torvonor.yunju.bean.GameOveMode;
import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog.PickerBaseData;
import com.torvonor.yunju.http.response.WelcomeDataRespBean.PersonalityData;
import com.torvonor.yunju.view.widget.HorizontalListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import quabelia.architecture.annotation.FindViewById;
import quabelia.architecture.base.adapter.GeneralAdapter;

import unnamed.DialogUtils;
import unnamed.FeatureItemBinder;
import unnamed.ReflectionHelper;
import unnamed.ResourceUtils;
import unnamed.AppDataManager;
import unnamed.WelcomeFeatureCallback;

public class FeatureView implements View.OnClickListener {

	//性别
	@FindViewById(id = R.id.textViewMale)
	private TextView textViewMale;
	@FindViewById(id = R.id.textViewFemale)
	private TextView textViewFemale;
	//人物
	@FindViewById(id = R.id.llyGender)
	private LinearLayout llyGender;
	@FindViewById(id = R.id.rlyFeature)
	private RelativeLayout rlyFeature;
	@FindViewById(id = R.id.textViewAge)
	private TextView textViewAge;
	@FindViewById(id = R.id.imageViewPerson)
	private ImageView imageViewPerson;
	//特征
	@FindViewById(id = R.id.listView)
	private HorizontalListView listView;
	//按钮
	@FindViewById(id = R.id.btnSure)
	private Button btnSure;

	private TorvonorBaseActivity activity;
	private ViewGroup rootView;
	private OnChoiceFeatureInterface onChoiceFeatureInterface;
	/**
	 * Rows for the number list, built once in initListView; the adapter works on the maps made
	 * from them in hashMapData, not on these objects.
	 */
	public List<PickerBaseData> dataPicker = new ArrayList<>();
	public PickerBaseData pickerBaseData = new PickerBaseData();
	private List<HashMap<String, Object>> hashMapData = new ArrayList<>();
	public GeneralAdapter adapter;
	public ArrayList<GameFeaMode> gameFeaModeList = new ArrayList<>();
	private ArrayList<GameOveMode> gameOveModeList;
	/**
	 * The selected feature; it starts as an empty model so onClick can compare it and read its
	 * data before any feature is tapped.
	 */
	private GameFeaMode gameFeaMode = new GameFeaMode();
	private GameGenMode gameGenMode = new GameGenMode();
	/**
	 * 1 means male and 2 female, set in onClick; -1 means no gender has been tapped yet.
	 */
	public int choiceGender = -1;
	/**
	 * Stays -1 unless set from outside this class, and -1 blocks confirmation with the age toast.
	 */
	public int choiceIndex = -1;

	private FeatureView(TorvonorBaseActivity activity, OnChoiceFeatureInterface onChoiceFeatureInterface) {
		this.activity = activity;
		this.onChoiceFeatureInterface = onChoiceFeatureInterface;
		rootView = (ViewGroup) View.inflate(activity, R.layout.players_features_gener_join, null);
		// The annotated fields are used right below, so binding must happen before the listeners
		// are set.
		ReflectionHelper.initFindViewById(rootView, this);
		textViewMale.setOnClickListener(this);
		textViewFemale.setOnClickListener(this);
		btnSure.setOnClickListener(this);
		// Exactly nine labels, resolved by the names tv_game_0 to tv_game_8; these names must
		// exist in the layout and match the case labels in onClick.
		for (int i = 0; i < 9; ++i) {
			GameFeaMode gameFeaMode = new GameFeaMode();
			gameFeaMode.textView = (TextView) rootView.findViewById(ResourceUtils.getIdId("tv_game_" + i));
			gameFeaMode.textView.setOnClickListener(this);
			gameFeaModeList.add(gameFeaMode);
		}
		initFeatureData();
		initListView();
	}

	public static FeatureView create(TorvonorBaseActivity activity, OnChoiceFeatureInterface onChoiceFeatureInterface) {
		return new FeatureView(activity, onChoiceFeatureInterface);
	}

	private void initFeatureData() {
		AppDataManager.loadWelcomeData(getBaseActivity(), new WelcomeFeatureCallback(this));
	}

	private void initListView() {
		for (int i = 1; i <= 150; ++i) {
			PickerBaseData pickerBaseData = new PickerBaseData();
			// Ids and names are the strings "1" to "150"; intId is left unset.
			pickerBaseData.stringId = "" + i;
			pickerBaseData.name = "" + i;
			dataPicker.add(pickerBaseData);
		}
		hashMapData.addAll(ReflectionHelper.listToMaps(dataPicker));
		adapter = new GeneralAdapter(
				getBaseActivity(),
				hashMapData,
				R.layout.player_features_gener_join_ad,
				new String[]{"", "name"},
				new int[]{R.id.id_text, R.id.tv_giv});
		adapter.setPeculiarListener(new FeatureItemBinder(this), R.id.id_text, R.id.tv_giv);
		listView.setAdapter(adapter);
	}

	private void updateView() {
		llyGender.setVisibility(View.GONE);
		rlyFeature.setVisibility(View.VISIBLE);
		textViewAge.setVisibility(View.VISIBLE);
		listView.setVisibility(View.VISIBLE);
		btnSure.setVisibility(View.VISIBLE);
	}

	public TorvonorBaseActivity getBaseActivity() {
		return activity;
	}

	public ArrayList<GameOveMode> getGameOveMode() {
		// Built once and cached, so later gender or feature changes do not alter the returned
		// list.
		if (gameOveModeList == null) {
			gameOveModeList = new ArrayList<>();
			ArrayList<Integer> indexes = new ArrayList<>();
			Random random = new Random();
			int gameFeaSize = gameFeaModeList.size();
			// the opposite gender of the one chosen
			GameOveMode general = new GameOveMode();
			// Any gender other than 1, including -1 when none was chosen, yields id "1" with the
			// male string.
			boolean isMale = choiceGender == 1;
			general.id = isMale ? "2" : "1";
			general.name = isMale ? ResourceUtils.getString2(R.string.feature_female) : ResourceUtils.getString2(R.string.feature_male);
			gameOveModeList.add(general);
			// Keeps drawing until one feature other than the selected one is added, giving exactly
			// two entries. Drawing the selected index records it and skips it, so with nine labels
			// at most nine distinct indexes are needed.
			while (gameOveModeList.size() < 2) {
				int index = random.nextInt(gameFeaSize);
				if (!indexes.contains(index)) {
					indexes.add(index);
					GameFeaMode gameFeaMode = gameFeaModeList.get(index);
					if (this.gameFeaMode != gameFeaMode) {
						GameOveMode feature = new GameOveMode();
						feature.id = gameFeaMode.data.id;
						feature.name = gameFeaMode.data.name;
						gameOveModeList.add(feature);
					}
				}
			}
		}
		return gameOveModeList;
	}

	public ViewGroup getRootView() {
		return rootView;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.textViewMale:
				choiceGender = 1;
				gameGenMode.id = "1";
				gameGenMode.name = ResourceUtils.getString2(R.string.feature_male);
				updateView();
				imageViewPerson.setImageResource(R.drawable.man);
				btnSure.setBackgroundResource(R.drawable.btn_mnn_blue_selector);
				btnSure.setTextColor(ResourceUtils.getColor2(R.color.btn_male_text));
				break;
			case R.id.textViewFemale:
				choiceGender = 2;
				gameGenMode.id = "2";
				gameGenMode.name = ResourceUtils.getString2(R.string.feature_female);
				updateView();
				imageViewPerson.setImageResource(R.drawable.woman);
				btnSure.setBackgroundResource(R.drawable.btn_mnn_pink_selector);
				btnSure.setTextColor(ResourceUtils.getColor2(R.color.btn_female_text));
				break;
			case R.id.tv_game_0:
			case R.id.tv_game_1:
			case R.id.tv_game_2:
			case R.id.tv_game_3:
			case R.id.tv_game_4:
			case R.id.tv_game_5:
			case R.id.tv_game_6:
			case R.id.tv_game_7:
			case R.id.tv_game_8:
				// Tapping the label that is already selected does nothing; otherwise every label's
				// background is reset and the tapped one gets the highlighted drawable.
				if (gameFeaMode.textView != view) {
					for (GameFeaMode mode : gameFeaModeList) {
						boolean isSelf = mode.textView == view;
						gameFeaMode = isSelf ? mode : gameFeaMode;
						int resId;
						// Any choiceGender other than 1 uses the girl drawables, including -1.
						if (choiceGender == 1) {
							resId = isSelf ? R.drawable.main_sex1 : R.drawable.main_sex;
						} else {
							resId = isSelf ? R.drawable.main_sex_girl1 : R.drawable.main_sex_girl;
						}
						mode.textView.setBackgroundResource(resId);
					}
				}
				break;
			case R.id.btnSure:
				if (onChoiceFeatureInterface != null) {
					// Checks run in order: a selection without data gives the feature toast, then
					// a choiceIndex of -1 gives the age toast; gender itself is not checked here,
					// and data is never assigned in this class.
					if (gameFeaMode.data == null) {
						DialogUtils.showToast(
								getBaseActivity(),
								0,
								ResourceUtils.getString2(R.string.feature_choice_man));
					} else if (choiceIndex == -1) {
						DialogUtils.showToast(
								getBaseActivity(),
								0,
								ResourceUtils.getString2(R.string.feature_choice_age));
					} else {
						onChoiceFeatureInterface.onChoiceFeature(gameGenMode, pickerBaseData, gameFeaMode.data);
					}
				}
				break;
		}
	}

	public interface OnChoiceFeatureInterface {
		void onChoiceFeature(GameGenMode general, PickerBaseData age, PersonalityData feature);
	}
}
