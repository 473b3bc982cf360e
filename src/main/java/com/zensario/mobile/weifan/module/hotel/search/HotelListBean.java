/*
 * Carries one hotel of the search result list; HotelListAdapter reads it when a row is bound.
 * Coordinates, price, review count and review score are strings, shown or passed on as they are,
 * while Distance, StarRate and Category are numbers.
 */
package com.zensario.mobile.weifan.module.hotel.search;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * Plain getters and setters with no checks: the object fields may be null, and the number fields
 * start at 0.
 */
public class HotelListBean extends JavaBean {
    private String HotelId;
    private String LowRate;
    /**
     * The adapter treats 0 as unknown and then computes the distance itself from the current
     * location and Latitude/Longitude.
     */
    private double Distance;
    private String HotelName;
    private float StarRate;
    /**
     * Passed straight to the row's RatingBar as its rating.
     */
    private float Category;
    private String Latitude;
    private String Longitude;
    private String ThumbNailUrl;
    private String ReviewCount;
    private String ReviewScore;
    /**
     * Declared as Object because the adapter accepts either a comma-separated String or a List,
     * and it ignores any other type.
     */
    private Object HotelFlags;

    public String getHotelId() {
        return HotelId;
    }

    public void setHotelId(String HotelId) {
        this.HotelId = HotelId;
    }

    public String getLowRate() {
        return LowRate;
    }

    public void setLowRate(String LowRate) {
        this.LowRate = LowRate;
    }

    public double getDistance() {
        return Distance;
    }

    public void setDistance(double Distance) {
        this.Distance = Distance;
    }

    public String getHotelName() {
        return HotelName;
    }

    public void setHotelName(String HotelName) {
        this.HotelName = HotelName;
    }

    public float getStarRate() {
        return StarRate;
    }

    public void setStarRate(float StarRate) {
        this.StarRate = StarRate;
    }

    public float getCategory() {
        return Category;
    }

    public void setCategory(float Category) {
        this.Category = Category;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String Latitude) {
        this.Latitude = Latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String Longitude) {
        this.Longitude = Longitude;
    }

    public String getThumbNailUrl() {
        return ThumbNailUrl;
    }

    public void setThumbNailUrl(String ThumbNailUrl) {
        this.ThumbNailUrl = ThumbNailUrl;
    }

    public String getReviewCount() {
        return ReviewCount;
    }

    public void setReviewCount(String ReviewCount) {
        this.ReviewCount = ReviewCount;
    }

    public String getReviewScore() {
        return ReviewScore;
    }

    public void setReviewScore(String ReviewScore) {
        this.ReviewScore = ReviewScore;
    }

    public Object getHotelFlags() {
        return HotelFlags;
    }

    public void setHotelFlags(Object HotelFlags) {
        this.HotelFlags = HotelFlags;
    }
}
