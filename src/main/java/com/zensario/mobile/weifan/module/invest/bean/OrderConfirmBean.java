/*
 * Carries the fields of a confirmed investment order as plain string properties, read and written
 * through getters and setters with no defaults or formatting.
 */
package com.zensario.mobile.weifan.module.invest.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 功能描述：确认订单
 */
public class OrderConfirmBean extends JavaBean {

    /**
     * Every getter returns its field as stored, so any value absent from the source data stays
     * null and callers must handle that.
     */
    private String orderid;         //订单ID
    private String title;           //投资项目标题
    private String investment_id;        //投资项目ID
    private String ordersn;         //订单编号
    /**
     * Kept as a string next to total and one_money; nothing here checks that price agrees with
     * total times one_money.
     */
    private String price;           //实际付款
    private String total;           //股数
    private String one_money;       //每股金额

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getInvestment_id() {
        return investment_id;
    }

    public void setInvestment_id(String investment_id) {
        this.investment_id = investment_id;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getOne_money() {
        return one_money;
    }

    public void setOne_money(String one_money) {
        this.one_money = one_money;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
