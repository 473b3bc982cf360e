package com.zensario.mobile.weifan.module.airticket.person;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * A contact or passenger as sent with air/order (Contact_user, OrderUser). The field names are the
 * JSON keys.
 */
public class JPPersonInfoBean extends JavaBean {

    private String name;
    private String mobile;
    private String card;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setCard(String card) {
        this.card = card;
    }
}
