/*
 * Resolves a region code to a display name once city data has loaded. The constructor stores the
 * code and listener, then asks AppDataManager to load city data with this object as the
 * CityDataListener. callBack searches the three-level tree of regions, cities and towns in data
 * order. It reports the names of each level down to the match, joined with no separator. If
 * nothing matches, the listener receives an empty string.
 */
package com.torvonor.yunju.view;

import com.torvonor.yunju.controller.base.TorvonorBaseActivity;
import com.torvonor.yunju.http.response.CityDataRespBean;

import quabelia.architecture.utils.LogUtils;

import unnamed.AppDataManager;
import unnamed.CityDataListener;
import unnamed.GsonUtils;

public class CityNameView implements CityDataListener {
	private String cityId = "";
	private String cityName = "";
	private CityNameView.OnGetCityNameInterface onGetCityNameInterface;
	
	public CityNameView(TorvonorBaseActivity activity, String _cityId, CityNameView.OnGetCityNameInterface onGetCityNameInterface) {
		this.cityId = _cityId;
		this.onGetCityNameInterface = onGetCityNameInterface;
		AppDataManager.getInstance().loadCityData(activity, this);
	}

	@Override
	public void callBack(CityDataRespBean cityDataRespBean) {
		// Without a listener the data is ignored and no search runs.
		if(onGetCityNameInterface != null) {
			LogUtils.defaultLog(GsonUtils.toJson2(cityDataRespBean));
			
			boolean bool = false, bool2 = false;
			
			for(CityDataRespBean.RegionData regionData : cityDataRespBean.data) {
				// A region-level match gives the region name alone. A city match gives region plus
				// city, e.g. "A" and "B" give "AB". A town match joins all three names.
				if(this.cityId.equals(regionData.code)) { // 直辖市
					bool = true;
					cityName = regionData.name;
					break;
				} else {
					for(CityDataRespBean.CityList cityList : regionData.list) { // 其他省份
						if(this.cityId.equals(cityList.code)) {
							bool = true;
							cityName = regionData.name + cityList.name;
							break;
						} else {
							for(CityDataRespBean.TownList townList : cityList.list) { // 具体到有区
								if(this.cityId.equals(townList.code)) {
									bool2 = true;
									bool = true;
									cityName = regionData.name + cityList.name + townList.name;
									break;
								}
							}
						}
						// bool2 carries a town match out of the city loop, and bool then ends the
						// region loop, so the first match in data order wins.
						if(bool2) {
							break;
						}
					}
				}
				
				if(bool) { // 大跳出
					break;
				}
			}
			
			onGetCityNameInterface.onChoiced(cityName);
		}
	}

	/**
	 * 获取到城市名称后的回调
	 */
	public interface OnGetCityNameInterface {
		public void onChoiced(String cityName);
	}
}
