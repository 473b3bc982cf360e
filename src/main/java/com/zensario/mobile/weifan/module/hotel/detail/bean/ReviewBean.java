package com.zensario.mobile.weifan.module.hotel.detail.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * A review summary with Count, Good, Poor and Score, all kept as strings. Numeric use, such as
 * Good divided by Count, needs parsing first. An unset field is null.
 */
public class ReviewBean extends JavaBean {

    private String Count;
    private String Good;
    private String Poor;
    private String Score;

    public String getCount() {
        return Count;
    }

    public void setCount(String Count) {
        this.Count = Count;
    }

    public String getGood() {
        return Good;
    }

    public void setGood(String Good) {
        this.Good = Good;
    }

    public String getPoor() {
        return Poor;
    }

    public void setPoor(String Poor) {
        this.Poor = Poor;
    }

    public String getScore() {
        return Score;
    }

    public void setScore(String Score) {
        this.Score = Score;
    }
}
