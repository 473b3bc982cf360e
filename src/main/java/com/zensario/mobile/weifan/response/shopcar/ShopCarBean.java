/*
 * Models the cart payload grouped by store: each DataBean pairs a StoreBean with that store's
 * GoodsBean list. In GoodsBean, total is an int and marketprice a double, matching the types of
 * GoodsInfo's count and price, whereas ConfirmOrderResponse keeps the same kinds of values as
 * strings. Every field is a plain mutable value with a getter and setter, and nothing is checked
 * or derived.
 */
package com.zensario.mobile.weifan.response.shopcar;

import java.util.List;

/**
 * 购物车（shop/cart 的 data 为 DataBean 数组）
 */
public class ShopCarBean {
    /**
     * One store group; the payload's data is an array of these.
     */
    public static class DataBean {
        private StoreBean store;
        /**
         * Null when absent, so check it before iterating. The getter returns this same list, so
         * changes through it alter the group.
         */
        private List<GoodsBean> goods;

        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        public static class StoreBean {
            private String id;
            private String storename;
            /**
             * Has no fixed shape, like the same field in StoreInfo and ConfirmOrderResponse, so
             * test it with instanceof before reading it.
             */
            private Object active_content;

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

            public Object getActive_content() {
                return active_content;
            }

            public void setActive_content(Object active_content) {
                this.active_content = active_content;
            }
        }

        public static class GoodsBean {
            private String goodsid;
            /**
             * Each goods row carries its own store id besides StoreBean.id, and nothing here
             * enforces that the two match.
             */
            private String storeid;
            private String title;
            private String thumb;
            /**
             * An int, so an absent quantity reads as 0.
             */
            private int total;
            /**
             * A double, so an absent price reads as 0.0 rather than null.
             */
            private double marketprice;
            /**
             * Text while total is an int: comparing total 4 with stock "3" needs
             * Integer.parseInt(stock), which throws NumberFormatException for null.
             */
            private String stock;
            private String optionid;
            private String optiontitle;
            /**
             * The option's stock, kept as text like stock.
             */
            private String optionstock;
            private String type;

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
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

            public int getTotal() {
                return total;
            }

            public void setTotal(int total) {
                this.total = total;
            }

            public double getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(double marketprice) {
                this.marketprice = marketprice;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getOptionid() {
                return optionid;
            }

            public void setOptionid(String optionid) {
                this.optionid = optionid;
            }

            public String getOptiontitle() {
                return optiontitle;
            }

            public void setOptiontitle(String optiontitle) {
                this.optiontitle = optiontitle;
            }

            public String getOptionstock() {
                return optionstock;
            }

            public void setOptionstock(String optionstock) {
                this.optionstock = optionstock;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
