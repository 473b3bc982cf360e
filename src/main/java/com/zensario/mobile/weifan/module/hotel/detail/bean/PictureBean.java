/*
 * Base bean for one picture: a watermark string, an integer size type and a URL. ExteriorBean,
 * RoomImageBean and RestaurantBean extend it without adding fields.
 */
package com.zensario.mobile.weifan.module.hotel.detail.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

public class PictureBean extends JavaBean {

    private String WaterMark;
    private int SizeType;
    private String Url;

    public String getWaterMark() {
        return WaterMark;
    }

    public void setWaterMark(String WaterMark) {
        this.WaterMark = WaterMark;
    }

    public int getSizeType() {
        return SizeType;
    }

    public void setSizeType(int SizeType) {
        this.SizeType = SizeType;
    }

    /**
     * PictureListAdapter passes this value to ImageUtils.loadUrl for each cell. It is null until
     * set.
     */
    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
