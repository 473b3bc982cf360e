/*
 * Holds one saved-hotel record as strings, which HotelCollectionFragment fills with Gson from the
 * list response and HotelCollectionAdapter reads. Setters store values unchanged. Every getter
 * except getId replaces a null or empty value on read, so those getters never return null.
 */
package com.zensario.mobile.weifan.module.hotel.collection;

import android.text.TextUtils;

import com.zensario.mobile.weifan.response.basic.JavaBean;

public class HotelCollectionBean extends JavaBean {

    private String id;
    private String address;
    private String category;
    private String hotelname;
    private String features;
    private String image;
    private String hotelid;

    /**
     * Unlike the other getters, returns the raw field, which may be null.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAddress() {
        // The replacement is written back to the field, so after the first read the stored value
        // itself is "" rather than null.
        if (TextUtils.isEmpty(address)) {
            address = "";
        }
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCategory() {
        if (TextUtils.isEmpty(category)) {
            // Defaults to "0" rather than "" because the adapter runs this through
            // Float.parseFloat, and "0" maps to its no-star label.
            category = "0";
        }
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getHotelname() {
        if (TextUtils.isEmpty(hotelname)) {
            hotelname = "";
        }
        return hotelname;
    }

    public void setHotelname(String hotelname) {
        this.hotelname = hotelname;
    }

    public String getFeatures() {
        if (TextUtils.isEmpty(features)) {
            features = "";
        }
        return features;
    }

    public void setFeatures(String features) {
        this.features = features;
    }

    public String getImage() {
        if (TextUtils.isEmpty(image)) {
            image = "";
        }
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getHotelid() {
        if (TextUtils.isEmpty(hotelid)) {
            hotelid = "";
        }
        return hotelid;
    }

    public void setHotelid(String hotelid) {
        this.hotelid = hotelid;
    }
}
