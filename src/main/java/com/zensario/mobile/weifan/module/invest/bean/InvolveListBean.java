/*
 * One of the user's investment orders, read-only, with its project, store, share counts, amounts,
 * progress and payment time. Most values are strings; proportion is a double and paytime an
 * Object.
 */
package com.zensario.mobile.weifan.module.invest.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 功能描述：我的投资（investment/order）
 */
public class InvolveListBean extends JavaBean {

    private String id;              //订单ID
    private String investment_id;   //投资项目ID
    private String images;          //项目图片
    private String storename;       //商家名称
    private String title;           //投资项目标题
    private String ordersn;         //订单编号
    /**
     * Text, like the other counts and amounts; parse them before any arithmetic.
     */
    private String total;           //参与股数
    private String unit_price;      //每股金额
    private String money;           //总金额
    /**
     * A double already in percent, so 37.5 means 37.5%; don't multiply by 100 again for display.
     */
    private double proportion;      //筹建进度（百分比）
    private String invest_total;    //总股数
    private String surplus_total;   //剩余股数
    /**
     * Declared Object, so the parsed value may be a string or another type; test for null and
     * check its type before showing it.
     */
    private Object paytime;         //付款时间，未付款时为空

    public String getId() {
        return id;
    }

    public String getInvestment_id() {
        return investment_id;
    }

    public String getImages() {
        return images;
    }

    public String getStorename() {
        return storename;
    }

    public String getTitle() {
        return title;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getTotal() {
        return total;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public String getMoney() {
        return money;
    }

    public double getProportion() {
        return proportion;
    }

    public String getInvest_total() {
        return invest_total;
    }

    public String getSurplus_total() {
        return surplus_total;
    }

    public Object getPaytime() {
        return paytime;
    }
}
