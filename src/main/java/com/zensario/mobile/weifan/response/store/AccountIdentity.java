/*
 * Holds identity fields for an account application as plain strings, which persist through
 * SerializeBean's shared preference file. serialize saves them and deserialize restores them.
 */
package com.zensario.mobile.weifan.response.store;

import com.zensario.mobile.weifan.response.basic.SerializeBean;

public class AccountIdentity extends SerializeBean {
    /**
     * Fixed key kept distinct from AccountBusiness's, so both records coexist in the same
     * preference file. Changing it makes any earlier saved identity data unreachable.
     */
    private static final String IDENTITY = "apply_shop_account_identity";
    @Override
    protected String getSerializeKey() {
        return IDENTITY;
    }

    private String license;
    private String license_number;
    private String idcard;
    private String id_number;
    private String realname;

    public String getLicense() {
        return license;
    }

    public void setLicense(String license) {
        this.license = license;
    }

    public String getLicense_number() {
        return license_number;
    }

    public void setLicense_number(String license_number) {
        this.license_number = license_number;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }
}
