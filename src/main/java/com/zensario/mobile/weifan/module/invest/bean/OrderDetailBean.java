/*
 * Read-only detail of one investment order: ids of the order, project and store, the store name,
 * image, title, share count, amounts, order number and times, all as strings.
 */
package com.zensario.mobile.weifan.module.invest.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 功能描述：投资订单详情（investment/order/details）
 */
public class OrderDetailBean extends JavaBean {

    private String id;              //订单ID
    private String investment_id;   //投资项目ID
    private String storeid;         //商家ID
    private String storename;       //商家名称
    private String images;          //项目图片
    private String title;           //投资项目标题
    private String total;           //参与股数
    /**
     * The per-share amount, kept under a different key from the order list's unit_price.
     */
    private String one_money;       //每股金额
    private String money;           //总金额
    /**
     * A String here, whereas the order list keeps paytime as Object; test for null or empty to
     * spot an unpaid order.
     */
    private String paytime;         //付款时间，未付款时为空
    private String ordersn;         //订单编号
    private String createtime;      //下单时间

    public String getId() {
        return id;
    }

    public String getInvestment_id() {
        return investment_id;
    }

    public String getStoreid() {
        return storeid;
    }

    public String getStorename() {
        return storename;
    }

    public String getImages() {
        return images;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal() {
        return total;
    }

    public String getOne_money() {
        return one_money;
    }

    public String getMoney() {
        return money;
    }

    public String getPaytime() {
        return paytime;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public String getCreatetime() {
        return createtime;
    }
}
