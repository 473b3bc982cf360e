/*
 * One per-night entry in a RatePlansBean's NightlyRates list. Member, Cost, AddBed, Date and
 * coupon are kept as strings with no parsing, so arithmetic on them needs conversion first. Status
 * is a boolean that stays false until set.
 */
package com.zensario.mobile.weifan.module.hotel.detail.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

public class NightlyRatesBean extends JavaBean {

    private String Member;
    private String Cost;
    private boolean Status;
    private String AddBed;
    private String Date;
    /**
     * Unlike the other fields, this one is lower-case. Its accessors are still getCoupon and
     * setCoupon.
     */
    private String coupon;

    public String getMember() {
        return Member;
    }

    public void setMember(String Member) {
        this.Member = Member;
    }

    public String getCost() {
        return Cost;
    }

    public void setCost(String Cost) {
        this.Cost = Cost;
    }

    /**
     * Named with the is prefix because the field is a boolean. An unset entry reports false.
     */
    public boolean isStatus() {
        return Status;
    }

    public void setStatus(boolean Status) {
        this.Status = Status;
    }

    public String getAddBed() {
        return AddBed;
    }

    public void setAddBed(String AddBed) {
        this.AddBed = AddBed;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String Date) {
        this.Date = Date;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }
}
