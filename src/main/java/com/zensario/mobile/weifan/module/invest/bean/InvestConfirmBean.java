/*
 * Read-only facts for confirming an investment: the project title, share counts and price per
 * share, and the user's purchase limits.
 */
package com.zensario.mobile.weifan.module.invest.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 功能描述：参与投资的项目信息（investment/confirm）
 */
public class InvestConfirmBean extends JavaBean {

    private String title;           //投资项目标题
    /**
     * Unsold shares are this minus summary, for example 100 − 40 = 60, after both are parsed from
     * text.
     */
    private String total_number;    //总股数
    private String summary;         //已售股数
    private String money;           //每股金额
    /**
     * The only int here, so it can bound an entered share count directly; a missing value reads as
     * 0.
     */
    private int member_surplus;     //当前用户还可购买的股数
    /**
     * Text, unlike member_surplus; parse it before comparing the two.
     */
    private String single_number;   //每人最多可购买的股数

    public String getTitle() {
        return title;
    }

    public String getTotal_number() {
        return total_number;
    }

    public String getSummary() {
        return summary;
    }

    public String getMoney() {
        return money;
    }

    public int getMember_surplus() {
        return member_surplus;
    }

    public String getSingle_number() {
        return single_number;
    }
}
