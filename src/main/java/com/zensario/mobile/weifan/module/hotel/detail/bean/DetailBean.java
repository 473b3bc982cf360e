/*
 * Holds one hotel's detail values as read-only data: every field has a getter and none has a
 * setter, so instances are filled outside this class, and the nested review comes back as its own
 * object.
 */
package com.zensario.mobile.weifan.module.hotel.detail.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * The Detail object of hotel/index/detail. Category is the star level 1 to 5; Latitude and
 * Longitude are number strings; GeneralAmenities is comma-separated.
 */
public class DetailBean extends JavaBean {

    private String HotelName;
    private String Address;
    private String Phone;
    /**
     * An int, so a missing value reads as 0, which is outside the 1 to 5 range; check it before
     * using it as a star count.
     */
    private int Category;
    private String ThumbNailUrl;
    /**
     * Kept as text, like Longitude; parse both before using them as map coordinates, and expect
     * empty text to fail parsing.
     */
    private String Latitude;
    private String Longitude;
    private String Features;
    private String GeneralAmenities;
    private String Traffic;
    /**
     * Null unless it was filled in, so guard before reading from it.
     */
    private ReviewBean Review;

    public String getHotelName() {
        return HotelName;
    }

    public String getAddress() {
        return Address;
    }

    public String getPhone() {
        return Phone;
    }

    public int getCategory() {
        return Category;
    }

    public String getThumbNailUrl() {
        return ThumbNailUrl;
    }

    public String getLatitude() {
        return Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getFeatures() {
        return Features;
    }

    public String getGeneralAmenities() {
        return GeneralAmenities;
    }

    public String getTraffic() {
        return Traffic;
    }

    public ReviewBean getReview() {
        return Review;
    }
}
