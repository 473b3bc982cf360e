/*
 * One line of the points or coins history, with remark, amount and time as strings read through
 * getters.
 */
package com.zensario.mobile.weifan.module.invest.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 功能描述：积分/微币收支明细
 */
public class CreditHistoryBean extends JavaBean {

    private String remark;          //说明
    /**
     * Text; parse it before summing several records.
     */
    private String credits;         //数量
    private String createtime;      //时间（原样显示）

    public String getRemark() {
        return remark;
    }

    public String getCredits() {
        return credits;
    }

    public String getCreatetime() {
        return createtime;
    }
}
