/*
 * Holds one line of a points or coin history with a remark, an order number, a signed amount and a
 * time, all as text.
 */
package com.zensario.mobile.weifan.response.more;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 积分、微币明细条目；credits 以 "+" 开头为新增
 */
public class AssetsDetailBean extends JavaBean {
    private String remark;
    private String ordersn;
    /**
     * For example, "+20" starts with "+" and counts as added, while "-5" does not. Calling
     * startsWith on a null value throws.
     */
    private String credits;
    private String createtime;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
}
