/*
 * Holds the home page list of goods exchanged for points. Here data is a bare list of DataBean
 * entries with no wrapper object or record count. Each entry keeps a points cost in credit next to
 * a cash marketprice and a sales figure, all as text.
 */
package com.zensario.mobile.weifan.response.home;

import java.util.List;

/**
 * 首页积分兑换商品（shop/index/credit-goods）
 */
public class HomeJifenStore {
    /**
     * Null until set. An empty list and a missing list are different states, and a caller must
     * handle both.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String storeid;
        private String title;
        private String thumb;
        /**
         * credit, marketprice and sales are Strings, so any sum or comparison needs a parse first,
         * and a null or non-numeric value fails at that parse.
         */
        private String credit;
        private String marketprice;
        private String sales;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStoreid() {
            return storeid;
        }

        public void setStoreid(String storeid) {
            this.storeid = storeid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(String marketprice) {
            this.marketprice = marketprice;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }
    }
}
