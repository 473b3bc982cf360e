/*
 * Carries the one withdrawable balance as a string; parse it before checking an entered amount
 * against it.
 */
package com.zensario.mobile.weifan.module.invest.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 功能描述：可提现金额（investment/withdrawals）
 */
public class CashAvailableBean extends JavaBean {

    private String nowcredit2;      //可提现的赢余额

    public String getNowcredit2() {
        return nowcredit2;
    }
}
