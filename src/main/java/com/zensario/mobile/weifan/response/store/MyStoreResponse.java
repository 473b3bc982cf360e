/*
 * Model for the store page response: the outer class wraps one DataBean in data, which groups the
 * store profile, the amounts, the order values and a qrcode string. Every leaf is a String with no
 * parsing or checks, so formatting and number conversion happen wherever the values are shown.
 */
package com.zensario.mobile.weifan.response.store;

/**
 * 我的店铺（shop/store/dayprice）
 */
public class MyStoreResponse {
    /**
     * Null until set; getData returns it with no fallback, so readers must check it before
     * reaching into store, amount or order.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each nested bean is its own static class, so it can be created and filled without an
     * enclosing instance.
     */
    public static class DataBean {
        private StoreBean store;
        private AmountBean amount;
        private OrderBean order;
        private String qrcode;

        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        public AmountBean getAmount() {
            return amount;
        }

        public void setAmount(AmountBean amount) {
            this.amount = amount;
        }

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        /**
         * Store profile strings, stored exactly as given.
         */
        public static class StoreBean {
            private String storename;
            private String logo;
            private String phone;

            public String getStorename() {
                return storename;
            }

            public void setStorename(String storename) {
                this.storename = storename;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        public static class AmountBean {
            /**
             * Both amounts are strings; StringUtils.formatBalance turns "12.5" into "12.50" and
             * null or non-numeric text into "0.00".
             */
            private String amountday;
            private String amounttotal;

            public String getAmountday() {
                return amountday;
            }

            public void setAmountday(String amountday) {
                this.amountday = amountday;
            }

            public String getAmounttotal() {
                return amounttotal;
            }

            public void setAmounttotal(String amounttotal) {
                this.amounttotal = amounttotal;
            }
        }

        /**
         * Four values all0 to all3, each a string passed through unchanged; each field stays null
         * until its setter is called.
         */
        public static class OrderBean {
            private String all0;
            private String all1;
            private String all2;
            private String all3;

            public String getAll0() {
                return all0;
            }

            public void setAll0(String all0) {
                this.all0 = all0;
            }

            public String getAll1() {
                return all1;
            }

            public void setAll1(String all1) {
                this.all1 = all1;
            }

            public String getAll2() {
                return all2;
            }

            public void setAll2(String all2) {
                this.all2 = all2;
            }

            public String getAll3() {
                return all3;
            }

            public void setAll3(String all3) {
                this.all3 = all3;
            }
        }
    }
}
