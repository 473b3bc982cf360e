/*
 * Holds the store and deduction details used when paying by scan. The fields sit at the top level
 * rather than under a data wrapper. The store is a nested object holding only its name.
 */
package com.zensario.mobile.weifan.response.home;

/**
 * 扫码付款的店铺信息（order/scanpay 的 data）
 */
public class ScanCodeResponse {
    private StoreBean store;
    /**
     * Kept as text, so using it as an amount needs a parse.
     */
    private String deductcredit2;

    public StoreBean getStore() {
        return store;
    }

    public void setStore(StoreBean store) {
        this.store = store;
    }

    public String getDeductcredit2() {
        return deductcredit2;
    }

    public void setDeductcredit2(String deductcredit2) {
        this.deductcredit2 = deductcredit2;
    }

    public static class StoreBean {
        private String storename;

        public String getStorename() {
            return storename;
        }

        public void setStorename(String storename) {
            this.storename = storename;
        }
    }
}
