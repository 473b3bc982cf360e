/*
 * Carries a store's withdrawable amount and its title under data, both as text with no numeric
 * parsing.
 */
package com.zensario.mobile.weifan.response;

/**
 * 店铺可提现额度（member/store-info/writ-type）
 */
public class GetShopMoneyResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The amount is a string, so callers that compute with it must parse it first.
         */
        private String money;
        private String title;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
