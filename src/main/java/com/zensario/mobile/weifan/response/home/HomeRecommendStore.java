/*
 * Holds the home page list of recommended stores as a bare list under data. Each entry carries an
 * id, a display name, a logo and a sales figure.
 */
package com.zensario.mobile.weifan.response.home;

import java.util.List;

/**
 * 首页推荐店（shop/recom-store）
 */
public class HomeRecommendStore {
    /**
     * Null until set. The getter returns this same list object.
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
        private String storename;
        private String logo;
        /**
         * Kept as a String like the other fields, so any numeric use needs a parse.
         */
        private String sales;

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

        public String getSales() {
            return sales;
        }

        public void setSales(String sales) {
            this.sales = sales;
        }
    }
}
