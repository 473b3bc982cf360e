/*
 * Holds the account fields a shop applicant enters, each a plain string set through its own
 * setter. It extends SerializeBean and supplies one fixed key through getSerializeKey.
 */
package com.zensario.mobile.weifan.response.store;

import com.zensario.mobile.weifan.response.basic.SerializeBean;

/**
 * 申请商家：账号信息；agreed 为 "true"/"false" 字符串
 */
public class AccountUser extends SerializeBean {
    /**
     * Every instance returns this same key from getSerializeKey.
     */
    private static final String USER = "apply_shop_account_user";

    @Override
    protected String getSerializeKey() {
        return USER;
    }

    private String username;
    private String mobile;
    private String password;
    /**
     * Kept beside password as entered; no method here compares the two.
     */
    private String repassword;
    private String code;
    private String agreed;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRepassword() {
        return repassword;
    }

    public void setRepassword(String repassword) {
        this.repassword = repassword;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    /**
     * Despite the is prefix this returns the raw string, so callers must compare it with "true"
     * rather than use it as a boolean; it is null when never set.
     */
    public String isAgreed() {
        return agreed;
    }

    public void setAgreed(String agreed) {
        this.agreed = agreed;
    }
}
