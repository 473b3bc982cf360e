/*
 * Holds one followed store with its id, name, logo, a star value and a type, all as text.
 */
package com.zensario.mobile.weifan.response.more;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 关注的店铺（member/favorite/favorite-store）；type "0" 为线上店铺
 */
public class CollectStoreBean extends JavaBean {
    private String id;
    private String storename;
    private String logo;
    /**
     * A String, so using it as a number needs a parse, and null or non-numeric text fails there.
     */
    private String star;
    /**
     * Only "0" is given a meaning above. Compare it as text, since a null type matches nothing.
     */
    private String type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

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

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
