/*
 * Holds one investment income record as string fields set through setters, with getters that shape
 * the values for display. Most numeric getters replace a null or empty field with "0" before
 * returning it, and they write that "0" back into the field, so later reads return "0" until a
 * setter stores a new value. The two share counts are returned through StringUtils.formatLocale
 * with a "%s股" pattern, and the total credit is returned through StringUtils.formatBalance. Those
 * getters therefore give display text rather than the raw stored value.
 */
package com.zensario.mobile.weifan.module.invest.bean;

import android.text.TextUtils;

import com.zensario.mobile.weifan.response.basic.JavaBean;
import com.zensario.mobile.weifan.utils.StringUtils;

/**
 * 功能描述：投资收益详情
 */
public class IncomeDetailBean extends JavaBean {

    private String id;              //数据ID
    private String investmentid;    //投资项目ID
    private String title;           //投资项目标题
    private String total;           //已售
    private String total_number;    //总股数
    private String nowcredit1;      //总计可分配赢积分
    private String daycredit1;      //当日可以分配赢积分
    private String totalcredit2;    //累计已转入赢余额
    private String nowcredit2;      //总可分配赢余额
    private String daycredit2;      //当日可分配赢余额
    private String storeid;       //商家id
    private String amountday;     //当日可分配余额
    private String amounttotal;   //总可分配余额
    private String day_credit;    //当日可得赢积分

    /**
     * Returns the raw value, which may be null because no default is applied; the same is true of
     * title, storeid and day_credit.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so a record without investmentid yields "0"
     * here, never null.
     */
    public String getInvestmentid() {
        if(TextUtils.isEmpty(investmentid)){
            investmentid = "0";
        }
        return investmentid;
    }

    public void setInvestmentid(String investmentid) {
        this.investmentid = investmentid;
    }

    /**
     * Returns formatted text, not the stored count; the empty case is defaulted to "0" first, so
     * the formatter always gets a non-null argument.
     */
    public String getTotal() {
        if(TextUtils.isEmpty(total)){
            total = "0";
        }
        return StringUtils.formatLocale("%s股", total);
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * Only this credit getter goes through formatBalance; the other credit and amount getters
     * return the defaulted raw string.
     */
    public String getNowcredit1() {
        if(TextUtils.isEmpty(nowcredit1)){
            nowcredit1 = "0";
        }
        return StringUtils.formatBalance(nowcredit1);
    }

    public void setNowcredit1(String nowcredit1) {
        this.nowcredit1 = nowcredit1;
    }

    public String getDaycredit1() {
        if(TextUtils.isEmpty(daycredit1)){
            daycredit1 = "0";
        }
        // Unlike the share and total credit getters, the value is returned as stored once
        // defaulted, with no formatting.
        return daycredit1;
    }

    public void setDaycredit1(String daycredit1) {
        this.daycredit1 = daycredit1;
    }

    public String getTotalcredit2() {
        if(TextUtils.isEmpty(totalcredit2)){
            totalcredit2 = "0";
        }
        return totalcredit2;
    }

    public void setTotalcredit2(String totalcredit2) {
        this.totalcredit2 = totalcredit2;
    }

    public String getNowcredit2() {
        if(TextUtils.isEmpty(nowcredit2)){
            nowcredit2 = "0";
        }
        return nowcredit2;
    }

    public void setNowcredit2(String nowcredit2) {
        this.nowcredit2 = nowcredit2;
    }

    public String getDaycredit2() {
        if(TextUtils.isEmpty(daycredit2)){
            daycredit2 = "0";
        }
        return daycredit2;
    }

    public void setDaycredit2(String daycredit2) {
        this.daycredit2 = daycredit2;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Formatted with the same pattern as getTotal, so the sold and total share figures come back
     * in the same shape.
     */
    public String getTotal_number() {
        if(TextUtils.isEmpty(total_number)){
            total_number = "0";
        }
        return StringUtils.formatLocale("%s股", total_number);
    }

    public void setTotal_number(String total_number) {
        this.total_number = total_number;
    }

    public String getStoreid() {
        return storeid;
    }

    public void setStoreid(String storeid) {
        this.storeid = storeid;
    }

    /**
     * The two amount getters follow the same rule: null or "" becomes "0" and is kept in the
     * field.
     */
    public String getAmountday() {
        if(TextUtils.isEmpty(amountday)){
            amountday = "0";
        }
        return amountday;
    }

    public void setAmountday(String amountday) {
        this.amountday = amountday;
    }

    public String getAmounttotal() {
        if(TextUtils.isEmpty(amounttotal)){
            amounttotal = "0";
        }
        return amounttotal;
    }

    public void setAmounttotal(String amounttotal) {
        this.amounttotal = amounttotal;
    }

    public String getDay_credit() {
        return day_credit;
    }

    public void setDay_credit(String day_credit) {
        this.day_credit = day_credit;
    }
}
