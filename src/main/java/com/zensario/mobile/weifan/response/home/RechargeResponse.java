/*
 * Describes one top-up option as a nested DataBean with id, price and describe. The outer class
 * itself declares no fields, so the elements of a reply's data array are read as DataBean objects
 * directly.
 */
package com.zensario.mobile.weifan.response.home;

/**
 * 充值面额（话费、流量、油卡，data 为 DataBean 数组）
 */
public class RechargeResponse {
    public static class DataBean {
        private String id;
        private String price;
        private String describe;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }
    }
}
