package com.torvonor.yunju.view;

/**
 * 获取到城市名称后的回调
 */
public interface CityNameView$OnGetCityNameInterface {
	/**
	 * Receives the resolved name, or "" when the code was not found.
	 */
	public void onChoiced(String cityName);
}
