package com.zensario.mobile.weifan.module.invest.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * 功能描述：提现用的银行卡（investment/withdrawals/apply 的 member_bank）
 * toString() is what the picker and the confirm dialog show: the bank name and the card number.
 */
public class BankInfoBean extends JavaBean {

    private String id;              //银行卡ID
    private String is_default;      //"1"为默认银行卡
    private CardInfoBean card_info; //银行卡信息

    public String getId() {
        return id;
    }

    public String getIs_default() {
        return is_default;
    }

    @Override
    public String toString() {
        return card_info == null ? "" : card_info.back_name + " " + card_info.card_number;
    }

    /**
     * 银行卡信息
     */
    public static class CardInfoBean extends JavaBean {

        private String back_name;   //银行名称
        private String card_number; //卡号
    }
}
