package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocation: one fix handed to
 * {@link BDLocationListener#onReceiveLocation}, with the coordinates and address parts of the
 * place in {@link LocationSetting}.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String city;
    private final String district;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String city, String district, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.city = city;
        this.district = district;
        this.addrStr = addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    /**
     * 城市，未要求地址时为 null
     */
    public String getCity() {
        return city;
    }

    /**
     * 区县，未要求地址时为 null
     */
    public String getDistrict() {
        return district;
    }

    /**
     * 详细地址，未要求地址时为 null
     */
    public String getAddrStr() {
        return addrStr;
    }
}
