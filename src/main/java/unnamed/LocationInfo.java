/*
 * Holds the latest location fix and its address parts for LocationHelper. updateLocation stores
 * the fix, converts its coordinates in place with the AMap CoordinateConverter, and then copies
 * latitude, longitude and the address fields into public fields that callers read directly.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;

import quabelia.architecture.common.Common;
import quabelia.architecture.utils.LogUtils;

public class LocationInfo {
    final LocationHelper owner;
    public AMapLocation location;
    public double latitude, longitude;
    public String country;
    public String province;
    public String city;
    public String street;
    public String address;//完整地址

    public LocationInfo(LocationHelper owner) {
        this.owner = owner;
        // Address fields start as empty strings, so they are not null before the first fix.
        country = "";
        province = "";
        city = "";
        street = "";
        address = "";
        location = new AMapLocation("torvonor");
    }

    public void updateLocation(AMapLocation location) {
        if (null != location) {
            this.location = location;
            //以GPS坐标系为源进行坐标转换
            convertCoordinate(CoordinateConverter.CoordType.GPS);
            latitude = this.location.getLatitude();
            longitude = this.location.getLongitude();
            country = this.location.getCountry();
            province = this.location.getProvince();
            city = this.location.getCity();
            street = this.location.getStreet();
            address = this.location.getAddress();
        }
    }

    public synchronized void convertCoordinate(CoordinateConverter.CoordType coordType) {
        try {
            CoordinateConverter converter = new CoordinateConverter(Common.application);
            converter.from(coordType);
            // 待转换坐标
            converter.coord(new DPoint(location.getLatitude(), location.getLongitude()));
            DPoint endPoint = converter.convert();
            location.setLatitude(endPoint.getLatitude());
            location.setLongitude(endPoint.getLongitude());
        } catch (Exception e) {
            LogUtils.defaultLog(e);
        }
    }
}
