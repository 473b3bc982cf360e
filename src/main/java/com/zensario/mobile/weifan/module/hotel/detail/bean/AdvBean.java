/*
 * Holds a watermark string, an integer size type and a URL, each with a getter and setter. It has
 * the same fields as PictureBean but extends JavaBean directly, so PictureListAdapter cannot take
 * it.
 */
package com.zensario.mobile.weifan.module.hotel.detail.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

public class AdvBean extends JavaBean {

    private String WaterMark;
    /**
     * Int, so an unset size type reads as 0.
     */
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

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
