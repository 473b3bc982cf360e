/*
 * Holds one favourite flight as read from the server. Every field is a string with a getter and no
 * setter, so values are set only when the object is filled from that data. Numbers such as price
 * stay text and must be parsed before any arithmetic.
 */
package com.zensario.mobile.weifan.module.airticket.collection;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * One favourite flight of air/index/collection-list. time is "MM月dd日" and timeDay its weekday;
 * from and to are the city names, orgCity and dstCity the city codes.
 */
public class JPCollectionBean extends JavaBean {

    private String id;
    private String time;
    private String timeDay;
    private String depTime;
    private String arriTime;
    private String companyName;
    private String flightNo;
    private String planeType;
    /**
     * Kept as text, so it has to be parsed before it can be compared or summed.
     */
    private String price;
    private String from;
    private String to;
    private String orgCity;
    private String dstCity;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public String getTimeDay() {
        return timeDay;
    }

    public String getDepTime() {
        return depTime;
    }

    public String getArriTime() {
        return arriTime;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getFlightNo() {
        return flightNo;
    }

    public String getPlaneType() {
        return planeType;
    }

    public String getPrice() {
        return price;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public String getOrgCity() {
        return orgCity;
    }

    public String getDstCity() {
        return dstCity;
    }
}
