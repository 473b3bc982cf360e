package com.zensario.mobile.weifan.module.hotel.person;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * A saved guest of hotel/index/gustlist. checked is the list's own tick state and is not sent by
 * the server.
 */
public class PersonListBean extends JavaBean {

    private String id;
    private String name;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
