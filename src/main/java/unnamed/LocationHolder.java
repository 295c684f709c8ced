/*
 * Process-wide holder of a single HeaderUtils.LocationBean that is refreshed from AMap location
 * fixes.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.torvonor.yunju.http.utils.HeaderUtils;

public class LocationHolder {

	private static LocationHolder instance = null;

	private HeaderUtils.LocationBean locationBean = null;

	private LocationHolder() {
		this.locationBean = new HeaderUtils.LocationBean();
	}

	/**
	 * Created lazily under the class lock, so concurrent first calls share one instance.
	 */
	public static synchronized LocationHolder getInstance() {
		if(instance == null) {
			instance = new LocationHolder();
		}
		return instance;
	}

	/**
	 * Overwrites the fields of the same bean on every call and returns it. A reference kept by a
	 * caller therefore changes with the next update.
	 */
	public synchronized HeaderUtils.LocationBean updateLocation(AMapLocation location) {
		locationBean.lat = location.getLatitude(); //获取纬度
		locationBean.lng = location.getLongitude(); //获取经度
		locationBean.country = location.getCountry(); //国家信息
		locationBean.state = location.getProvince(); //省份信息
		locationBean.city = location.getCity(); //城市信息
		locationBean.subLocality = location.getDistrict(); //地区信息
		locationBean.street = location.getStreet(); //街道信息
		locationBean.subThoroughfare = location.getStreetNum(); //街道门牌号信息
		locationBean.address = location.getAddress(); //地址信息
		return locationBean;
	}

}
