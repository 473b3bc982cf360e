package com.zensario.mobile.weifan.module.hotel.order;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * One hotel order of hotel/order/orderlist. showstatus is the status text ("未支付", "取消订单" ...);
 * hotelId is the hotel to book again. The dates are "yyyy-MM-dd".
 */
public class OrderListBean extends JavaBean {

    private String id;
    private String hotelId;
    private String showstatus;
    private String hotelname;
    private String realprice;
    private String arrival_date;
    private String departure_date;

    public String getId() {
        return id;
    }

    public String getHotelId() {
        return hotelId;
    }

    public String getShowstatus() {
        return showstatus;
    }

    public String getHotelname() {
        return hotelname;
    }

    public String getRealprice() {
        return realprice;
    }

    public String getArrival_date() {
        return arrival_date;
    }

    public String getDeparture_date() {
        return departure_date;
    }
}
