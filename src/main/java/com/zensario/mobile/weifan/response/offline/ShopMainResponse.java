/*
 * Models the store home page. ShopMainData groups a list of ShopAdvert images, a ShopDetailSet
 * with the store profile and a GoodsTotal with three goods counts. Every value is text or a list,
 * held in a plain mutable field with a getter and setter, and nothing is computed here.
 */
package com.zensario.mobile.weifan.response.offline;

import java.util.ArrayList;

/**
 * 店铺首页（shop/store 的 data）
 */
public class ShopMainResponse {
    public static class ShopMainData {
        /**
         * Null or empty when the store has no adverts, so guard it before binding a banner. Each
         * entry carries only a thumb.
         */
        private ArrayList<ShopAdvert> advs;
        private ShopDetailSet set;
        /**
         * An object with three counts, unlike ShopDetailResponse, whose goods_total is a single
         * string.
         */
        private GoodsTotal goods_total;

        public ArrayList<ShopAdvert> getAdvs() {
            return advs;
        }

        public void setAdvs(ArrayList<ShopAdvert> advs) {
            this.advs = advs;
        }

        public ShopDetailSet getSet() {
            return set;
        }

        public void setSet(ShopDetailSet set) {
            this.set = set;
        }

        public GoodsTotal getGoods_total() {
            return goods_total;
        }

        public void setGoods_total(GoodsTotal goods_total) {
            this.goods_total = goods_total;
        }
    }

    public static class ShopAdvert {
        private String thumb;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }
    }

    /**
     * favorite 为 "0" 表示未收藏
     */
    public static class ShopDetailSet {
        private String storename;
        private String logo;
        private String img;
        private String address;
        private String star;
        private String collection;
        /**
         * Text, with "0" meaning not favourited per the class comment. Because null is not "0", a
         * test like !"0".equals(favorite) treats a missing value as favourited, whereas
         * "0".equals(favorite) treats it as not favourited.
         */
        private String favorite;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }

        public String getCollection() {
            return collection;
        }

        public void setCollection(String collection) {
            this.collection = collection;
        }

        public String getFavorite() {
            return favorite;
        }

        public void setFavorite(String favorite) {
            this.favorite = favorite;
        }
    }

    /**
     * Holds three counts as text: all goods, recommended goods and new goods. Parse each one, e.g.
     * Integer.parseInt("20") gives 20, and expect null when a count is absent.
     */
    public static class GoodsTotal {
        private String all_total;
        private String isrecom_total;
        private String isnew_total;

        public String getAll_total() {
            return all_total;
        }

        public void setAll_total(String all_total) {
            this.all_total = all_total;
        }

        public String getIsrecom_total() {
            return isrecom_total;
        }

        public void setIsrecom_total(String isrecom_total) {
            this.isrecom_total = isrecom_total;
        }

        public String getIsnew_total() {
            return isnew_total;
        }

        public void setIsnew_total(String isnew_total) {
            this.isnew_total = isnew_total;
        }
    }
}
