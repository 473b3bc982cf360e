package com.zensario.mobile.weifan.module.hotel.person;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * The contact or a guest as sent with a hotel order (Contact_user, OrderRoom). The field names are
 * the JSON keys.
 */
public class PersonInfoBean extends JavaBean {

    private String name;
    private String mobile;

    public void setName(String name) {
        this.name = name;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
