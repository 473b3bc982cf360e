/*
 * Holds a recommended offline store as an id, a name and a logo, all text. ShopItem is a smaller
 * row than OffLineShopListResponse.ShopItem, with no address, distance or star.
 */
package com.zensario.mobile.weifan.response.offline;

/**
 * 推荐线下店铺
 */
public class SuggestShopResponse {
    public static class ShopItem {
        /**
         * A string, like the store ids in the other store types.
         */
        private String id;
        private String storename;
        private String logo;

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
    }
}
