/*
 * Groups an insurance order with its delivery address. order is read-only, while address has a
 * setter, so an AddressBean fetched on its own can replace the one that came with the order. Both
 * nested types extend JavaBean like the outer class.
 */
package com.zensario.mobile.weifan.module.insurance.bean;

import com.zensario.mobile.weifan.response.basic.JavaBean;

/**
 * The insurance order to pay, from insurance/order/order-info, with its delivery address (null
 * until one is bound). insurance/order/address answers an AddressBean alone.
 */
public class OrderDetailBean extends JavaBean {

    /**
     * Read-only; there is no setter, so it only holds what was filled in.
     */
    private OrderBean order;
    /**
     * Check for null before reading its fields; setAddress may also store null.
     */
    private AddressBean address;

    public OrderBean getOrder() {
        return order;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    /**
     * The order's id, number and price.
     */
    public static class OrderBean extends JavaBean {

        private String id;
        private String ordersn;
        /**
         * Text, not a number; parse it before comparing or adding prices.
         */
        private String price;

        public String getId() {
            return id;
        }

        public String getOrdersn() {
            return ordersn;
        }

        public String getPrice() {
            return price;
        }
    }

    /**
     * The delivery address of the policy.
     */
    public static class AddressBean extends JavaBean {

        /**
         * Set-only: there is no getter, so an id can be assigned here but not read back through
         * this class.
         */
        private String id;
        private String realname;
        private String mobile;
        private String province;
        private String city;
        private String area;
        /**
         * Held apart from province, city and area, so showing a full address means joining the
         * separate fields.
         */
        private String address;

        public void setId(String id) {
            this.id = id;
        }

        public String getRealname() {
            return realname;
        }

        public void setRealname(String realname) {
            this.realname = realname;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
