/*
 * DataBean carries the confirmed-order payload: address, store, goods list, and price and credit
 * figures. DataBean, StoreInfo and GoodsInfo implement Serializable so the whole object can travel
 * as an Intent extra. AddressInfo gets that only through its base class
 * AddressResponse.AddressListBean, which must itself be Serializable for writing to succeed.
 * Prices here are mostly strings, unlike the double and int fields in ShopCarBean.GoodsBean.
 */
package com.zensario.mobile.weifan.response.shopcar;

import com.zensario.mobile.weifan.response.AddressResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 确认订单（order/confirm 的 data）
 */
public class ConfirmOrderResponse {
    /**
     * 作为 Intent 的 "data" 附加数据传递
     */
    public static class DataBean implements Serializable {
        /**
         * Uses the address-list row type; null when absent.
         */
        private AddressInfo address;
        private StoreInfo store;
        /**
         * The list object held here must itself be Serializable at runtime (an ArrayList is),
         * because the List interface does not guarantee it and writing the Intent extra would fail
         * otherwise.
         */
        private List<GoodsInfo> goods;
        /**
         * The goods price is text, while total below is an int, so parse goodsprice before any
         * arithmetic.
         */
        private String goodsprice;
        private int total;
        /**
         * deductcredit is a double, but deductcredit2 is a String, so read each with its own type.
         */
        private double deductcredit;
        private String deductcredit2;
        private String dis_price;
        /**
         * Has no fixed shape, so callers must test it with instanceof before use. For Intent
         * passing, the object held here must be Serializable, otherwise writing throws
         * NotSerializableException.
         */
        private Object active_content;

        public AddressInfo getAddress() {
            return address;
        }

        public void setAddress(AddressInfo address) {
            this.address = address;
        }

        public StoreInfo getStore() {
            return store;
        }

        public void setStore(StoreInfo store) {
            this.store = store;
        }

        public List<GoodsInfo> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsInfo> goods) {
            this.goods = goods;
        }

        public String getGoodsprice() {
            return goodsprice;
        }

        public void setGoodsprice(String goodsprice) {
            this.goodsprice = goodsprice;
        }

        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public double getDeductcredit() {
            return deductcredit;
        }

        public void setDeductcredit(double deductcredit) {
            this.deductcredit = deductcredit;
        }

        public String getDeductcredit2() {
            return deductcredit2;
        }

        public void setDeductcredit2(String deductcredit2) {
            this.deductcredit2 = deductcredit2;
        }

        public String getDis_price() {
            return dis_price;
        }

        public void setDis_price(String dis_price) {
            this.dis_price = dis_price;
        }

        public Object getActive_content() {
            return active_content;
        }

        public void setActive_content(Object active_content) {
            this.active_content = active_content;
        }

        /** The same address as a row of the address list (AddressResponse). */
        public static class AddressInfo extends AddressResponse.AddressListBean {
        }

        /**
         * Nested type: inside DataBean, the name StoreInfo means this class and shadows the
         * top-level shopcar.StoreInfo in the same package.
         */
        public static class StoreInfo implements Serializable {
            private String id;
            private String storename;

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
        }

        /**
         * Nested type: inside DataBean, the name GoodsInfo means this class, not the top-level
         * shopcar.GoodsInfo. Every value is text, so a line total needs parsing, e.g. total "2"
         * and marketprice "9.90" give 19.80 with BigDecimal.
         */
        public static class GoodsInfo implements Serializable {
            private String id;
            private String optionid;
            private String optiontitle;
            private String title;
            private String thumb;
            private String total;
            private String marketprice;
            private String productprice;
            /**
             * The credit value is text, null when absent, so parse it before any arithmetic.
             */
            private String credit;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getMarketprice() {
                return marketprice;
            }

            public void setMarketprice(String marketprice) {
                this.marketprice = marketprice;
            }

            public String getProductprice() {
                return productprice;
            }

            public void setProductprice(String productprice) {
                this.productprice = productprice;
            }

            public String getCredit() {
                return credit;
            }

            public void setCredit(String credit) {
                this.credit = credit;
            }
        }
    }
}
