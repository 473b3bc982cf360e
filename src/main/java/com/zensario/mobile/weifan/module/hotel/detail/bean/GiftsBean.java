/*
 * Describes one gift offer: an int id, a date range and date rules, the gift content and types, an
 * hour count with its type, how it is given, and a description. Every value except GiftId and
 * HourNumber is kept as a raw string, and none of these values is parsed, validated or checked
 * against another here. An unset string is null and an unset int is 0.
 */
package com.zensario.mobile.weifan.module.hotel.detail.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

public class GiftsBean extends JavaBean {

    /**
     * Int, so a bean whose id was never set reports 0 rather than null.
     */
    private int GiftId;
    /**
     * StartDate and EndDate are plain strings. No format is parsed and no check keeps StartDate at
     * or before EndDate.
     */
    private String StartDate;
    private String EndDate;
    /**
     * DateType and WeekSet are opaque strings. No meaning is applied to them in this class.
     */
    private String DateType;
    private String WeekSet;
    private String GiftContent;
    private String GiftTypes;
    /**
     * Int that defaults to 0, read together with the HourType string.
     */
    private int HourNumber;
    private String HourType;
    private String WayOfGiving;
    /**
     * A separate string that sits beside WayOfGiving. Setting one does not change the other.
     */
    private String WayOfGivingOther;
    private String Description;

    public int getGiftId() {
        return GiftId;
    }

    public void setGiftId(int GiftId) {
        this.GiftId = GiftId;
    }

    public String getStartDate() {
        return StartDate;
    }

    public void setStartDate(String StartDate) {
        this.StartDate = StartDate;
    }

    public String getEndDate() {
        return EndDate;
    }

    public void setEndDate(String EndDate) {
        this.EndDate = EndDate;
    }

    public String getDateType() {
        return DateType;
    }

    public void setDateType(String DateType) {
        this.DateType = DateType;
    }

    public String getWeekSet() {
        return WeekSet;
    }

    public void setWeekSet(String WeekSet) {
        this.WeekSet = WeekSet;
    }

    public String getGiftContent() {
        return GiftContent;
    }

    public void setGiftContent(String GiftContent) {
        this.GiftContent = GiftContent;
    }

    public String getGiftTypes() {
        return GiftTypes;
    }

    public void setGiftTypes(String GiftTypes) {
        this.GiftTypes = GiftTypes;
    }

    public int getHourNumber() {
        return HourNumber;
    }

    public void setHourNumber(int HourNumber) {
        this.HourNumber = HourNumber;
    }

    public String getHourType() {
        return HourType;
    }

    public void setHourType(String HourType) {
        this.HourType = HourType;
    }

    public String getWayOfGiving() {
        return WayOfGiving;
    }

    public void setWayOfGiving(String WayOfGiving) {
        this.WayOfGiving = WayOfGiving;
    }

    public String getWayOfGivingOther() {
        return WayOfGivingOther;
    }

    public void setWayOfGivingOther(String WayOfGivingOther) {
        this.WayOfGivingOther = WayOfGivingOther;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }
}
