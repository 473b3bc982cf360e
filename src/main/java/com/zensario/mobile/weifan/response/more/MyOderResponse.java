/*
 * Holds a paged order list that is shared by two replies: data wraps a recordCount and a list of
 * orders. Each order carries its status, price and shipping fields plus a MyOderStore and a list
 * of MyOderGoods lines. Each line nests a MyOderGood with the product's title, image and
 * marketprice. All nested types are static members of this class, so they can be created apart
 * from the wrapper.
 */
package com.zensario.mobile.weifan.response.more;

import java.util.ArrayList;

/**
 * 订单列表（order/list、shop/store/s-order）
 */
public class MyOderResponse {
    /**
     * Null until set, so every walk down to the orders starts with a null check here.
     */
    private MyOderData data;

    public MyOderData getData() {
        return data;
    }

    public void setData(MyOderData data) {
        this.data = data;
    }

    public static class MyOderData {
        /**
         * A String here, unlike the int count in HomeNewShops. Turning it into a number needs a
         * parse, and a null value reads as missing rather than zero.
         */
        private String recordCount;
        /**
         * The getter returns this same ArrayList object, so a caller that sorts or edits it
         * changes what this bean holds.
         */
        private ArrayList<MyOderListItem> dataList;

        public String getRecordCount() {
            return recordCount;
        }

        public void setRecordCount(String recordCount) {
            this.recordCount = recordCount;
        }

        public ArrayList<MyOderListItem> getDataList() {
            return dataList;
        }

        public void setDataList(ArrayList<MyOderListItem> dataList) {
            this.dataList = dataList;
        }
    }

    /**
     * 订单：status "0" 待付款，"1" 待发货，"2" 待收货，"3" 已完成
     */
    public static class MyOderListItem {
        private String id;
        private String storeid;
        /**
         * Kept as text, so the four listed values are compared as strings. Anything else,
         * including null, falls outside them.
         */
        private String status;
        private String price;
        /**
         * ordertype and recharge sit beside status, and no rule here links them; each is stored as
         * given.
         */
        private String ordertype;
        private String recharge;
        /**
         * Text, not a boolean, so any yes-or-no test is a string comparison.
         */
        private String iscomment;
        /**
         * Both may be null, and nothing here requires them for any status value.
         */
        private String express;
        private String expresssn;
        /**
         * Holds its own id beside the order's storeid. The two are set separately, and nothing
         * here keeps them equal.
         */
        private MyOderStore store;
        /**
         * One entry per goods line. The list may be null or empty.
         */
        private ArrayList<MyOderGoods> ordergoods;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getOrdertype() {
            return ordertype;
        }

        public void setOrdertype(String ordertype) {
            this.ordertype = ordertype;
        }

        public String getRecharge() {
            return recharge;
        }

        public void setRecharge(String recharge) {
            this.recharge = recharge;
        }

        public String getIscomment() {
            return iscomment;
        }

        public void setIscomment(String iscomment) {
            this.iscomment = iscomment;
        }

        public String getExpress() {
            return express;
        }

        public void setExpress(String express) {
            this.express = express;
        }

        public String getExpresssn() {
            return expresssn;
        }

        public void setExpresssn(String expresssn) {
            this.expresssn = expresssn;
        }

        public MyOderStore getStore() {
            return store;
        }

        public void setStore(MyOderStore store) {
            this.store = store;
        }

        public ArrayList<MyOderGoods> getOrdergoods() {
            return ordergoods;
        }

        public void setOrdergoods(ArrayList<MyOderGoods> ordergoods) {
            this.ordergoods = ordergoods;
        }
    }

    public static class MyOderStore {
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

    public static class MyOderGoods {
        private String goodsid;
        private String optionname;
        /**
         * The line's price sits beside a total, both as text. MyOderGood keeps a separate
         * marketprice, so the line price and the product price are two distinct values.
         */
        private String price;
        private String total;
        /**
         * Nested product details. When this is null, the line has only goodsid, optionname, price
         * and total to show.
         */
        private MyOderGood goods;

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getOptionname() {
            return optionname;
        }

        public void setOptionname(String optionname) {
            this.optionname = optionname;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public MyOderGood getGoods() {
            return goods;
        }

        public void setGoods(MyOderGood goods) {
            this.goods = goods;
        }
    }

    public static class MyOderGood {
        private String title;
        private String thumb;
        private String marketprice;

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
    }
}
