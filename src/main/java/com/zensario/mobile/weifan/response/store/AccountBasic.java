/*
 * Holds the basic-information step of a merchant application. It extends SerializeBean and answers
 * that class's getSerializeKey hook with the fixed key in BASIC. The fields are plain getter and
 * setter pairs: type is an int, while the area codes, address and coordinates are strings.
 */
package com.zensario.mobile.weifan.response.store;

import com.zensario.mobile.weifan.response.basic.SerializeBean;

/**
 * 申请商家：基本信息（type 0 线上、1 线下；province/city/district 为地区编码）
 */
public class AccountBasic extends SerializeBean {
    /**
     * Every instance returns this same key from getSerializeKey, so changing the text changes the
     * key for all of them.
     */
    private static final String BASIC = "apply_shop_account_basic";

    @Override
    protected String getSerializeKey() {
        return BASIC;
    }

    /**
     * Per the class comment, 0 means online and 1 offline. A fresh object reads 0, i.e. online,
     * until setType is called.
     */
    private int type;
    private String storename;
    /**
     * province, city and district hold region codes, while areaname holds separate text, and
     * nothing here keeps the two consistent.
     */
    private String province;
    private String city;
    private String district;
    private String areaname;
    private String address;
    /**
     * Coordinates are text; parse them with Double.parseDouble before numeric use, which throws
     * for null or empty values.
     */
    private String lat;
    private String lng;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }
}
