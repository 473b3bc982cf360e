/*
 * Models the store-details payload: a top-level goods_total string plus a SetBean with the store
 * profile, which in turn holds a CommentBean with three rating strings. Every field is a plain
 * mutable value with a getter and setter, and nothing is validated or derived. favorite is an int
 * here, while ShopMainResponse.ShopDetailSet keeps favorite as a String, so code that handles both
 * must read each with its own type.
 */
package com.zensario.mobile.weifan.response.offline;

/**
 * 店铺详情（shop/store/details 的 data）
 */
public class ShopDetailResponse {
    /**
     * Null until set, so check it before reading any store field.
     */
    private SetBean set;
    /**
     * A single text value here, whereas ShopMainResponse holds goods_total as a GoodsTotal object
     * with three counts.
     */
    private String goods_total;

    public SetBean getSet() {
        return set;
    }

    public void setSet(SetBean set) {
        this.set = set;
    }

    public String getGoods_total() {
        return goods_total;
    }

    public void setGoods_total(String goods_total) {
        this.goods_total = goods_total;
    }

    /**
     * 店铺设置：type "0" 为线上店铺；favorite 为 0 表示未收藏
     */
    public static class SetBean {
        private String id;
        /**
         * Per the class comment, "0" means an online store. "0".equals(type) returns false for
         * null instead of throwing.
         */
        private String type;
        private String storename;
        private String logo;
        private String img;
        private String address;
        /**
         * Coordinates are text and must be parsed before use with a map. Double.parseDouble throws
         * NumberFormatException for an empty string and NullPointerException for null, so check
         * lat and lng first.
         */
        private String lat;
        private String lng;
        private String phone;
        private String qrcode;
        private String description;
        /**
         * The rating is text, so parse it before any numeric use.
         */
        private String star;
        private String collection;
        /**
         * Per the class comment, 0 means not favourited. Since an int defaults to 0, a payload
         * that omits favorite also reads as not favourited.
         */
        private int favorite;
        private String createtime;
        /**
         * Null when absent, so check it before reading any of the three ratings.
         */
        private CommentBean comment;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public String getLng() {
            return lng;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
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

        public int getFavorite() {
            return favorite;
        }

        public void setFavorite(int favorite) {
            this.favorite = favorite;
        }

        public String getCreatetime() {
            return createtime;
        }

        public void setCreatetime(String createtime) {
            this.createtime = createtime;
        }

        public CommentBean getComment() {
            return comment;
        }

        public void setComment(CommentBean comment) {
            this.comment = comment;
        }

        /**
         * Holds three rating values, each as text and null when absent.
         */
        public static class CommentBean {
            private String comprehensive;
            private String service_fraction;
            /**
             * The double underscore appears in the field, getter and setter alike, so keep all
             * three in step when renaming.
             */
            private String logistics__fraction;

            public String getComprehensive() {
                return comprehensive;
            }

            public void setComprehensive(String comprehensive) {
                this.comprehensive = comprehensive;
            }

            public String getService_fraction() {
                return service_fraction;
            }

            public void setService_fraction(String service_fraction) {
                this.service_fraction = service_fraction;
            }

            public String getLogistics__fraction() {
                return logistics__fraction;
            }

            public void setLogistics__fraction(String logistics__fraction) {
                this.logistics__fraction = logistics__fraction;
            }
        }
    }
}
