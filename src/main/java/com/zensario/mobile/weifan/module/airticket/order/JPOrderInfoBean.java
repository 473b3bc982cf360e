/*
 * Read-only holder for the order being paid, with getters only. Every field, including the price
 * and both timestamps, stays a string that callers parse themselves.
 */
package com.zensario.mobile.weifan.module.airticket.order;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * The order to pay, from air/order/order-info. fromDate and createtime are timestamps (10 digits
 * for seconds) read through DateTimeUtils.parseStamp; form_floor keeps the server's spelling.
 */
public class JPOrderInfoBean extends JavaBean {

    private String fromDate;
    private String depTime;
    private String arriTime;
    /**
     * The getters follow the field names, so getForm_floor and getTo_floor keep the underscore
     * too.
     */
    private String form_floor;
    private String to_floor;
    private String companyName;
    private String planeType;
    /**
     * Kept as text like every other field, so any formatting or arithmetic needs parsing first.
     */
    private String realprice;
    private String createtime;

    public String getFromDate() {
        return fromDate;
    }

    public String getDepTime() {
        return depTime;
    }

    public String getArriTime() {
        return arriTime;
    }

    public String getForm_floor() {
        return form_floor;
    }

    public String getTo_floor() {
        return to_floor;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getPlaneType() {
        return planeType;
    }

    public String getRealprice() {
        return realprice;
    }

    public String getCreatetime() {
        return createtime;
    }
}
