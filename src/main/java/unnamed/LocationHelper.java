/*
 * Runs one shared AMap location client and keeps the latest good fix in a single LocationInfo.
 * getInstance creates the helper lazily. startLocation builds the client and options on first use
 * and starts repeated updates; each update arrives at onLocationChanged and goes on to
 * handleLocation. stopLocation destroys the client and clears both fields, so the next
 * startLocation builds new ones.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import quabelia.architecture.common.Common;

/**
 * 定位工具
 */
public class LocationHelper implements AMapLocationListener {
    private static LocationHelper instance;

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;
    //定位数据
    private LocationInfo locationData = new LocationInfo(this);

    public static synchronized LocationHelper getInstance() {
        if (null == instance) {
            instance = new LocationHelper();
        }
        return instance;
    }

    private void initClient() {
        if (null == locationClient) {
            locationClient = new AMapLocationClient(Common.application);
            locationClient.setLocationListener(this);
        }
    }

    private void initOption() {
        if (null == clientOption) {
            clientOption = new AMapLocationClientOption();
            clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            clientOption.setNeedAddress(true);
            clientOption.setGpsFirst(false);
            // Asks for a fix every 30000 ms, that is every 30 seconds, with GPS not given priority
            // and address lookup on.
            clientOption.setInterval(30000);
        }
    }

    public synchronized void handleLocation(AMapLocation location) {
        if (null != location) {
            int errorCode = location.getErrorCode();
            // Only error code 0 updates the data; other codes are dropped, so the last good fix
            // remains.
            switch (errorCode) {
                case 0:
                    locationData.updateLocation(location);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        handleLocation(aMapLocation);
    }

    public synchronized void startLocation() {
        initClient();
        initOption();
        locationClient.setLocationOption(clientOption);
        locationClient.startLocation();
    }

    public synchronized void stopLocation() {
        if (null != locationClient) {
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
    }

    /**
     * Returns the same object on every call, so holders see later updates.
     */
    public LocationInfo getLocationData() {
        return locationData;
    }
}
