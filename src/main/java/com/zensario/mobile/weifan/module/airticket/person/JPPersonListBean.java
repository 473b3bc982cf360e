package com.zensario.mobile.weifan.module.airticket.person;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * A saved passenger of air/index/guest-list. checked is the list's own tick state and is not sent
 * by the server.
 */
public class JPPersonListBean extends JavaBean {

    private String id;
    private String name;
    private String card;
    private String mobile;
    private boolean checked;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCard() {
        return card;
    }

    public String getMobile() {
        return mobile;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
