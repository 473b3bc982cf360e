/*
 * Describes one page of offline stores. ShopData pairs a recordCount with a list of ShopItem rows,
 * and the outer class only groups the two nested types. Every field is a plain mutable value;
 * nothing is validated or derived.
 */
package com.zensario.mobile.weifan.response.offline;

import java.util.ArrayList;

/**
 * 线下店铺列表（shop/offline/category-store 等的 data）
 */
public class OffLineShopListResponse {
    public static class ShopData {
        /**
         * Held separately from dataList, and nothing here keeps it equal to dataList.size(). A
         * value of 35 alongside 10 rows is therefore possible, so paging should test against
         * recordCount.
         */
        private int recordCount;
        /**
         * Null when absent, so check it before iterating. The getter returns this same list, so
         * changing it changes this object.
         */
        private ArrayList<ShopItem> dataList;

        public int getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(int recordCount) {
            this.recordCount = recordCount;
        }

        public ArrayList<ShopItem> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<ShopItem> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * distance 单位为米
     */
    public static class ShopItem {
        private String id;
        private String storename;
        private String logo;
        private String address;
        /**
         * In metres as an int. For display, divide by 1000.0, e.g. 1500 gives 1.5 km; an absent
         * value reads as 0.
         */
        private int distance;
        /**
         * The rating is text, so parse it before drawing a numeric star bar.
         */
        private String star;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
