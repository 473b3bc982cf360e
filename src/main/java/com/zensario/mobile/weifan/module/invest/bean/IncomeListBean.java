/*
 * One holding in the income list, with project id, image, title, shares held and today's income,
 * all as read-only strings.
 */
package com.zensario.mobile.weifan.module.invest.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 功能描述：我的收益列表
 */
public class IncomeListBean extends JavaBean {

    private String id;              //数据ID
    private String images;          //项目图片
    private String title;           //投资项目标题
    /**
     * Text; parse it before any arithmetic.
     */
    private String total;           //持有股数
    /**
     * Text; parse each record's value before adding them into a total.
     */
    private String daycredit1;      //当日收益

    public String getId() {
        return id;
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

    public String getDaycredit1() {
        return daycredit1;
    }
}
