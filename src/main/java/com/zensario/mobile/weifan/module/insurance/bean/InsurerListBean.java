/*
 * Read-only entry of one insurer, with id, logo, title and describe kept as strings and exposed
 * only through getters.
 */
package com.zensario.mobile.weifan.module.insurance.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * A partner insurer of insurance/index.
 */
public class InsurerListBean extends JavaBean {

    private String id;
    private String logo;
    private String title;
    private String describe;

    public String getId() {
        return id;
    }

    public String getLogo() {
        return logo;
    }

    public String getTitle() {
        return title;
    }

    public String getDescribe() {
        return describe;
    }
}
