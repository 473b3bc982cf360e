/*
 * Holds business-scope fields for an account application and can save and restore them through
 * SerializeBean's shared preference storage.
 */
package com.zensario.mobile.weifan.response.store;

import com.zensario.mobile.weifan.response.basic.SerializeBean;

public class AccountBusiness extends SerializeBean {
    /**
     * A fixed key replaces the default class-name hash, so saved data survives a class rename and
     * stays apart from AccountIdentity's entry.
     */
    private static final String BUSINESS = "apply_shop_account_business";
    @Override
    protected String getSerializeKey() {
        return BUSINESS;
    }

    private String pacte;
    private String ccate;
    private String rangeName;
    /**
     * A primitive, so it reads as 0 when it is never set or when the stored JSON lacks it.
     */
    private int rate;

    public String getPacte() {
        return pacte;
    }

    public void setPacte(String pacte) {
        this.pacte = pacte;
    }

    public String getCcate() {
        return ccate;
    }

    public void setCcate(String ccate) {
        this.ccate = ccate;
    }

    public String getRangeName() {
        return rangeName;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public int getRate() {
        return rate;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }
}
