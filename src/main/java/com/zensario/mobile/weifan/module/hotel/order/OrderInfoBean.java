/*
 * Read-only view of one unpaid hotel order: hotel name, order id, stay dates and price, each
 * exposed only through a getter.
 */
package com.zensario.mobile.weifan.module.hotel.order;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * The hotel order to pay, from hotel/order/order-info. The dates are "yyyy-MM-dd".
 */
public class OrderInfoBean extends JavaBean {

    private String hotelname;
    private String orderid;
    /**
     * Text, not a date; parse both dates before comparing them or counting nights.
     */
    private String arrival_date;
    private String departure_date;
    /**
     * Text; parse it before any arithmetic.
     */
    private String realprice;

    public String getHotelname() {
        return hotelname;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getArrival_date() {
        return arrival_date;
    }

    public String getDeparture_date() {
        return departure_date;
    }

    public String getRealprice() {
        return realprice;
    }
}
