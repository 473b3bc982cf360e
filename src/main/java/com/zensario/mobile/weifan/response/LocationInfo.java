package com.zensario.mobile.weifan.response;

import com.zensario.mobile.weifan.response.basic.SerializeBean;

/**
 * 当前定位信息（经纬度为文本，如 "39.915089"），保存在本地。Before any fix the city is "全国" (the
 * whole country), which the hotel home reads as no city picked.
 */
public class LocationInfo extends SerializeBean {

    private String latitude;
    private String longitude;
    private String city = "全国";
    private String address;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
