/*
 * Holds a response made of a numeric code, a message and a nested data object. The data object
 * carries an activity part (money, surplus_money, end_time) and an admoun part (amount, amountday,
 * amounttotal). Every amount is kept as text, so callers must parse it before doing arithmetic.
 */
package com.zensario.mobile.weifan.response.home;

public class NewsMessageResponse {

    /**
     * An int here, while BossAccountResponse keeps its code as a String, so the two responses
     * cannot share code-checking logic unchanged.
     */
    private int code;
    private String message;

    /**
     * Stays null unless it is set, so getData callers must check for null before reaching activity
     * or admoun.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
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
             * Typed Object rather than String, so it holds whatever value the mapper assigns, and
             * callers must check the runtime type before using it.
             */
            private Object surplus_money;
            private String end_time;

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public Object getSurplus_money() {
                return surplus_money;
            }

            public void setSurplus_money(Object surplus_money) {
                this.surplus_money = surplus_money;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }

        /**
         * Three amount strings with no conversion; an empty or missing value stays empty or null.
         */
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
