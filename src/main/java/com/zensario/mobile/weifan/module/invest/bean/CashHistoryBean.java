/*
 * One withdrawal record with a read-only title, status, amount and time, all kept as strings.
 */
package com.zensario.mobile.weifan.module.invest.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 功能描述：提现记录
 */
public class CashHistoryBean extends JavaBean {

    private String title;           //标题
    /**
     * Compare as text, for example "2" for success; any other string matches none of the listed
     * states.
     */
    private String status;          //状态：-1失败 1申请中 2成功
    private String money;           //提现金额
    /**
     * A timestamp string; convert it before showing it as a date.
     */
    private String createtime;      //申请时间戳

    public String getTitle() {
        return title;
    }

    public String getStatus() {
        return status;
    }

    public String getMoney() {
        return money;
    }

    public String getCreatetime() {
        return createtime;
    }
}
