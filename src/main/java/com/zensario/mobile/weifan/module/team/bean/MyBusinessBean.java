package com.zensario.mobile.weifan.module.team.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * A merchant of the user's team: logo (relative or absolute URL), store name, creation timestamp
 * and type text.
 */
public class MyBusinessBean extends JavaBean {

    private String logo;
    private String storename;
    private String createtime;
    private String type;

    public String getLogo() {
        return logo;
    }

    public String getStorename() {
        return storename;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getType() {
        return type;
    }
}
