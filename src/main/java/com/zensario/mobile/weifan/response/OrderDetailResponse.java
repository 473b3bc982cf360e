/*
 * Models an order's detail as three parts under data: the order itself, the store that sold it and
 * the list of goods lines. OrderBean keeps every order value as text, from the order number and
 * status to postage and cut, so none of them is parsed or checked here. Two nested types reuse
 * shapes from elsewhere: AddressBean extends AddressResponse.AddressListBean and GoodsBean extends
 * MyOderResponse.MyOderGood. Neither adds anything, so an instance can be handed to code written
 * for the parent type.
 */
package com.zensario.mobile.weifan.response;

import com.zensario.mobile.weifan.response.more.MyOderResponse;

import java.util.ArrayList;

/**
 * 订单详情（order/detail）
 */
public class OrderDetailResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private OrderBean order;
        private StoreBean store;
        /**
         * Typed as ArrayList rather than List, so callers can rely on ArrayList methods. Each
         * element is one goods line of the order, and the field is null until set.
         */
        private ArrayList<GoodsBeanX> goods;

        public OrderBean getOrder() {
            return order;
        }

        public void setOrder(OrderBean order) {
            this.order = order;
        }

        public StoreBean getStore() {
            return store;
        }

        public void setStore(StoreBean store) {
            this.store = store;
        }

        public ArrayList<GoodsBeanX> getGoods() {
            return goods;
        }

        public void setGoods(ArrayList<GoodsBeanX> goods) {
            this.goods = goods;
        }

        public static class OrderBean {
            private String id;
            private String ordersn;
            /**
             * The status stays as text, so code that branches on it must match the exact strings.
             */
            private String status;
            /**
             * Price, like postage and cut, is a string. Adding them up requires parsing each one
             * first, and a null or non-numeric value makes that parse fail.
             */
            private String price;
            private String storeid;
            private String createtime;
            /**
             * express and expresssn are independent strings; nothing here ties one to the other.
             */
            private String express;
            private String expresssn;
            private String recharge;
            private String iscomment;
            private String cut;
            private String postage;
            /**
             * Typed as AddressBean, so the address reads through the same getters as an
             * address-list row. Being Serializable through its parent, it can also go into an
             * Intent extra.
             */
            private AddressBean address;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getOrdersn() {
                return ordersn;
            }

            public void setOrdersn(String ordersn) {
                this.ordersn = ordersn;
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

            public String getStoreid() {
                return storeid;
            }

            public void setStoreid(String storeid) {
                this.storeid = storeid;
            }

            public String getCreatetime() {
                return createtime;
            }

            public void setCreatetime(String createtime) {
                this.createtime = createtime;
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

            public String getCut() {
                return cut;
            }

            public void setCut(String cut) {
                this.cut = cut;
            }

            public String getPostage() {
                return postage;
            }

            public void setPostage(String postage) {
                this.postage = postage;
            }

            public AddressBean getAddress() {
                return address;
            }

            public void setAddress(AddressBean address) {
                this.address = address;
            }

            /** The same address as a row of the address list. */
            public static class AddressBean extends AddressResponse.AddressListBean {
            }
        }

        /**
         * Only the store name and phone are kept here; the store's id is on OrderBean as storeid.
         */
        public static class StoreBean {
            private String storename;
            private String phone;

            public String getStorename() {
                return storename;
            }

            public void setStorename(String storename) {
                this.storename = storename;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }

        public static class GoodsBeanX {
            private String goodsid;
            private String optionname;
            /**
             * Price and total are kept as received; nothing here multiplies or sums them.
             */
            private String price;
            private String total;
            /**
             * Typed as the empty subclass GoodsBean, so it offers exactly what
             * MyOderResponse.MyOderGood offers.
             */
            private GoodsBean goods;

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

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            /** The same goods summary as an order-list row's. */
            public static class GoodsBean extends MyOderResponse.MyOderGood {
            }
        }
    }
}
