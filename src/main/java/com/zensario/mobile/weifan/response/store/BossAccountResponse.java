/*
 * Holds a response with a code, a message and a nested data object. The data object has an
 * activity part (money, surplus_money, end_time) and an admoun part (amount, amountday,
 * amounttotal). Each value is kept as a string, so callers parse numbers themselves. Its field
 * layout matches NewsMessageResponse except for the types of code and surplus_money.
 */
package com.zensario.mobile.weifan.response.store;

/**
 * 老板总店铺信息数据
 */

public class BossAccountResponse {

    /**
     * A String here, unlike the int code in NewsMessageResponse, so success checks must compare
     * text.
     */
    private String code;
    private String message;

    /**
     * Null until it is set, so it must be checked before reading activity or admoun.
     */
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private ActivityBean activity;

        private AdmounBean admoun;

        public ActivityBean getActivity() {
            return activity;
        }

        public void setActivity(ActivityBean activity) {
            this.activity = activity;
        }

        public AdmounBean getAdmoun() {
            return admoun;
        }

        public void setAdmoun(AdmounBean admoun) {
            this.admoun = admoun;
        }

        public static class ActivityBean {
            private String money;
            /**
             * Typed String here, where NewsMessageResponse keeps the same field as Object, so a
             * value shaped for one class may not fit the other.
             */
            private String surplus_money;
            private String end_time;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getSurplus_money() {
                return surplus_money;
            }

            public void setSurplus_money(String surplus_money) {
                this.surplus_money = surplus_money;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }

        public static class AdmounBean {
            private String amount;
            private String amountday;
            private String amounttotal;

            public String getAmount() {
                return amount;
            }

            public void setAmount(String amount) {
                this.amount = amount;
            }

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
    }
}
