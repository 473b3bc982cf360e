/*
 * Describes a shipping-address entry as a plain holder with no logic: AddressListBean keeps one
 * String per address part, each with its own getter and setter. The outer class has no fields of
 * its own and only encloses the entry type. OrderDetailResponse reuses that type for an order's
 * delivery address.
 */
package com.zensario.mobile.weifan.response;

import java.io.Serializable;

/**
 * 收货地址列表数据（shop/address，data.list 的条目为 AddressListBean）
 */
public class AddressResponse {
    /**
     * 收货地址，作为 Intent 的 "address"/"data" 附加数据传递
     */
    public static class AddressListBean implements Serializable {
        /**
         * All eight fields are Strings, so an instance can be Java-serialized into an Intent extra
         * as it is. Adding a field whose type is not Serializable would make that serialization
         * fail.
         */
        private String id;
        private String realname;
        private String mobile;
        private String province;
        private String city;
        private String area;
        private String address;
        /**
         * The default mark is kept as text, not as a boolean, so code that picks out the default
         * address has to compare strings.
         */
        private String isdefault;

        public String getId() {
            return id;
        }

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

        public String getIsdefault() {
            return isdefault;
        }

        public void setIsdefault(String isdefault) {
            this.isdefault = isdefault;
        }
    }
}
