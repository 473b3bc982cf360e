/*
 * Holds a store's transaction records under data, with one DataListBean per entry carrying a
 * title, an amount and a creation time, all as text. The classes only store and return values;
 * nothing here parses, sorts or formats them.
 */
package com.zensario.mobile.weifan.response;

import java.util.List;

/**
 * 店铺交易（提现）记录（shop/store/with-log）
 */
public class DealResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Declared as the List interface, so any List implementation can be set. It stays null
         * until set.
         */
        private List<DataListBean> dataList;

        public List<DataListBean> getDataList() {
            return dataList;
        }

        public void setDataList(List<DataListBean> dataList) {
            this.dataList = dataList;
        }

        public static class DataListBean {
            private String title;
            /**
             * The amount stays a string as received, so any sum or comparison needs a parse at the
             * caller.
             */
            private String money;
            private String createtime;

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
        }
    }
}
