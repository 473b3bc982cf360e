/*
 * Holds one parsed city, which GeoUtils fills through the setters and other code reads through the
 * getters for its name, code and three area lists. Country, province name and province id have
 * setters but no getters, so they can be stored but not read back through this class.
 */
package com.zensario.mobile.weifan.module.hotel.geopicker;

import java.util.List;

/**
 * One city of assets/hotel_geo.xml with its districts, business zones and landmarks, as parsed by
 * GeoUtils.
 */
public class HotelGeo {

    private String country;
    private String provinceName;
    private String provinceId;
    private String cityName;
    private String cityCode;
    /**
     * Null until setDistrictses is called; the setter keeps the given list itself, so later
     * changes to that list show here.
     */
    private List<Districts> districtses;
    /**
     * Like districtses, null until its setter is called.
     */
    private List<CommericalLocations> commericalLocationses;
    /**
     * Like districtses, null until its setter is called.
     */
    private List<LandmarkLocations> landmarkLocationses;

    public void setCountry(String country) {
        this.country = country;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public List<Districts> getDistrictses() {
        return districtses;
    }

    public void setDistrictses(List<Districts> districtses) {
        this.districtses = districtses;
    }

    public List<CommericalLocations> getCommericalLocationses() {
        return commericalLocationses;
    }

    public void setCommericalLocationses(List<CommericalLocations> commericalLocationses) {
        this.commericalLocationses = commericalLocationses;
    }

    public List<LandmarkLocations> getLandmarkLocationses() {
        return landmarkLocationses;
    }

    public void setLandmarkLocationses(List<LandmarkLocations> landmarkLocationses) {
        this.landmarkLocationses = landmarkLocationses;
    }
}
