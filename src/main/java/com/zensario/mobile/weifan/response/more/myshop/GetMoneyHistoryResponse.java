/*
 * Models one withdrawal-history entry as a plain mutable holder nested two levels deep. Neither
 * the outer class nor DataBean stores anything, so Item is the only type that carries data: four
 * text values, each with a getter and a setter.
 */
package com.zensario.mobile.weifan.response.more.myshop;

/**
 * 个人提现记录（member/credit/credit 的 data.dataList）
 */
public class GetMoneyHistoryResponse {
    public static class DataBean {
        /**
         * status：-1 失败，1 处理中，2 成功
         */
        public static class Item {
            private String title;
            /**
             * The amount is text, so parse it before any arithmetic; an absent value stays null.
             */
            private String money;
            private String createtime;
            /**
             * Status is text, so the codes -1, 1 and 2 must be compared as strings, e.g.
             * "-1".equals(status), which also returns false instead of throwing when status is
             * null.
             */
            private String status;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getMoney() {
                return money;
            }

            public void setMoney(String money) {
                this.money = money;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }
        }
    }
}
