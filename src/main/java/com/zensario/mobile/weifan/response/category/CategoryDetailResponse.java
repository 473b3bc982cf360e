/*
 * Describes one page of category goods: CategoryData holds a record count and a list of
 * CategoryDataItem entries. Each entry carries ids, a title, a thumbnail, a market price, a credit
 * value, a sales figure and a type. All values are strings, so counts and prices must be parsed
 * before any arithmetic. The outer class has no fields, only the two nested types.
 */
package com.zensario.mobile.weifan.response.category;

import java.util.ArrayList;

/**
 * 分类商品列表（shop/goods/list、shop/goods/search 的 data）
 */
public class CategoryDetailResponse {
    public static class CategoryData {
        /**
         * Kept apart from dataList, so it is not derived from the list's size and the two need not
         * match.
         */
        private String recordCount;
        /**
         * Typed as ArrayList and null until set; each element is one goods entry.
         */
        private ArrayList<CategoryDataItem> dataList;

        public String getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(String recordCount) {
            this.recordCount = recordCount;
        }

        public ArrayList<CategoryDataItem> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<CategoryDataItem> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * 商品：type "1" 普通商品，"2" 积分商品
     */
    public static class CategoryDataItem {
        private String id;
        /**
         * storeid is a string like id and links the goods to its store.
         */
        private String storeid;
        private String title;
        private String thumb;
        private String marketprice;
        private String credit;
        private String sales;
        /**
         * Compared as a string, so callers must match "1" or "2" exactly, and any other value fits
         * neither kind.
         */
        private String type;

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

        public String getMarketprice() {
            return marketprice;
        }

        public void setMarketprice(String marketprice) {
            this.marketprice = marketprice;
        }

        public String getCredit() {
            return credit;
        }

        public void setCredit(String credit) {
            this.credit = credit;
        }

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
