/*
 * Wraps the store's withdrawable-amount payload in one DataBean that holds a single money string.
 * data is null until set, so check getData() first.
 */
package com.zensario.mobile.weifan.response.more.myshop;

/**
 * 店铺可提现金额（member/deposit/store-index）
 */
public class SelectGetMoney {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Kept as text, so parse it, e.g. with new BigDecimal(money), before comparing it with an
         * entered amount.
         */
        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
