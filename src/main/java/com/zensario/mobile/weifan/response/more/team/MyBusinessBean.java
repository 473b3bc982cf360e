/*
 * Holds one merchant-list row as four text values, each with a getter and a setter. Because it
 * extends JavaBean, it also carries whatever that base class declares.
 */
package com.zensario.mobile.weifan.response.more.team;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 我的商家（member/team/store）
 */
public class MyBusinessBean extends JavaBean {
    private String storename;
    private String logo;
    /**
     * Raw text with no mapping in this class, so compare it as a string; it is null when absent.
     */
    private String type;
    private String createtime;

    public String getStorename() {
        return storename;
    }

    public void setStorename(String storename) {
        this.storename = storename;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
