/*
 * Builds a three-column cascading picker from region data: left lists top-level regions, center
 * lists the chosen region's city list, right lists the chosen city's town list. The constructor
 * asks AppDataManager for the data, with this object as listener. callBack turns the result into
 * picker rows, fills center and right for the first region and first city, then builds the dialog.
 * The change listeners get the same list objects the dialog shows, and the update methods clear
 * and refill those objects in place instead of assigning new ones.
 */
package com.torvonor.yunju.view;

import android.os.Handler;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog;
import com.torvonor.yunju.controller.dialog.ChoicePickerDialog.PickerBaseData;
import com.torvonor.yunju.http.response.CityDataRespBean;
import com.torvonor.yunju.http.response.CityDataRespBean.CityList;
import com.torvonor.yunju.http.response.CityDataRespBean.RegionData;
import com.torvonor.yunju.http.response.CityDataRespBean.TownList;

import java.util.ArrayList;

import unnamed.AppDataManager;
import unnamed.CityDataListener;
import unnamed.CityPickerCenterChangeListener;
import unnamed.CityPickerLeftChangeListener;
import unnamed.CityPickerShowRunnable;
import unnamed.CityPickerSureListener;

public class CityPickerView implements CityDataListener {
	/**
	 * Stays null until callBack gets a non-empty region list; show does nothing while it is null.
	 */
	public ChoicePickerDialog choicePickerDialog;
	private TorvonorBaseActivity activity;
	public OnChoiceCityInterface onChoiceCityInterface;

	public CityPickerView(TorvonorBaseActivity activity, OnChoiceCityInterface onChoiceCityInterface) {
		this.activity = activity;
		this.onChoiceCityInterface = onChoiceCityInterface;

		AppDataManager.getInstance().loadCityData(getBaseActivity(), this);
	}

	private TorvonorBaseActivity getBaseActivity() {
		return activity;
	}

	@Override
	public void callBack(CityDataRespBean cityDataRespBean) {
		ArrayList<RegionData> data = cityDataRespBean.data;
		if (data != null && data.size() > 0) {
			ArrayList<PickerBaseData> dataLeftChild = new ArrayList<>();
			ArrayList<PickerBaseData> dataLeftCenter = new ArrayList<>();
			ArrayList<PickerBaseData> dataLeftRight = new ArrayList<>();
			for (int i = 0; i < data.size(); i++) {
				RegionData regionData = data.get(i);
				PickerBaseData pickerBaseData = new PickerBaseData();
				pickerBaseData.stringId = regionData.code;
				pickerBaseData.name = regionData.name;
				pickerBaseData.intId = i;
				dataLeftChild.add(pickerBaseData);
			}
			// Indexes 0 and 0 preselect the first region and its first city, so the dialog opens
			// with the center and right columns already filled.
			updateTheCenterRightData(data, dataLeftChild, dataLeftCenter, dataLeftRight, 0, 0);
			choicePickerDialog = new ChoicePickerDialog(
					getBaseActivity(),
					dataLeftChild,
					new CityPickerLeftChangeListener(
							this,
							dataLeftCenter,
							dataLeftRight,
							data,
							dataLeftChild),
					dataLeftCenter,
					new CityPickerCenterChangeListener(
							this,
							dataLeftRight,
							data,
							dataLeftCenter),
					dataLeftRight,
					new CityPickerSureListener(this));
		}
	}

	public void show() {
		if (choicePickerDialog != null) {
			// The no-argument Handler binds to the calling thread's Looper, so show must be called
			// on a thread that has one; the runnable runs after 100 ms.
			Handler handler = new Handler();
			handler.postDelayed(new CityPickerShowRunnable(this), 100);
		}
	}

	public final void updateTheCenterRightData(
			ArrayList<RegionData> dataLeftAll,
			ArrayList<PickerBaseData> dataLeft,
			ArrayList<PickerBaseData> dataCenter,
			ArrayList<PickerBaseData> dataRight,
			int indexLeft,
			int indexCenter) {
		// dataLeft is used only for this bound check while rows come from dataLeftAll, so both
		// must have the same length and order; an out-of-range indexLeft leaves center and right
		// unchanged.
		if (dataLeft.size() > indexLeft) {
			dataCenter.clear();
			RegionData regionData = dataLeftAll.get(indexLeft);
			for (int i = 0; i < regionData.list.size(); i++) {
				CityList cityList = regionData.list.get(i);
				PickerBaseData pickerBaseData = new PickerBaseData();
				pickerBaseData.stringId = cityList.code;
				pickerBaseData.name = cityList.name;
				pickerBaseData.intId = i;
				dataCenter.add(pickerBaseData);
			}
			updateTheRightData(dataLeftAll, dataCenter, dataRight, indexLeft, indexCenter);
		}
	}

	public final void updateTheRightData(
			ArrayList<RegionData> dataCenterAll,
			ArrayList<PickerBaseData> dataCenter,
			ArrayList<PickerBaseData> dataRight,
			int indexLeft,
			int indexCenter) {
		// If indexCenter is out of range, for example for a region with no cities, the right
		// column keeps whatever rows it had before.
		if (dataCenter.size() > indexCenter) {
			dataRight.clear();
			// dataCenterAll is the full region list, so the city is reached through indexLeft
			// first; indexLeft 2 and indexCenter 1 read the second city of the third region.
			CityList cityList = dataCenterAll.get(indexLeft).list.get(indexCenter);
			for (int i = 0; i < cityList.list.size(); i++) {
				TownList townList = cityList.list.get(i);
				PickerBaseData pickerBaseData = new PickerBaseData();
				pickerBaseData.stringId = townList.code;
				pickerBaseData.name = townList.name;
				pickerBaseData.intId = i;
				dataRight.add(pickerBaseData);
			}
		}
	}

	public interface OnChoiceCityInterface {
		void onChoiced(String cityId, String cityName);
	}
}
