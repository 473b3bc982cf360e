package com.zensario.mobile.weifan.module.invest.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 功能描述：提现用的支付宝账号（investment/withdrawals/apply 的 member_bank）
 * toString() is what the picker and the confirm dialog show: the Alipay account.
 */
public class AlipayInfoBean extends JavaBean {

    private String id;              //账号ID
    private String is_default;      //"1"为默认账号
    private CardInfoBean card_info; //账号信息

    public String getId() {
        return id;
    }

    public String getIs_default() {
        return is_default;
    }

    @Override
    public String toString() {
        return card_info == null ? "" : card_info.alipay;
    }

    /**
     * 支付宝账号信息
     */
    public static class CardInfoBean extends JavaBean {

        private String alipay;      //支付宝账号
    }
}
