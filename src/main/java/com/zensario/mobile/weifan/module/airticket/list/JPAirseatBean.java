package com.zensario.mobile.weifan.module.airticket.list;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * One seat class of a flight. parPrice is the fare as a number string.
 */
public class JPAirseatBean extends JavaBean {

    private String seatCode;
    private String seatMsg;
    private String parPrice;

    public String getSeatCode() {
        return seatCode;
    }

    public String getSeatMsg() {
        return seatMsg;
    }

    public String getParPrice() {
        return parPrice;
    }
}
