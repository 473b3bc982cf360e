/*
 * Wraps the logistics message entry type. DataBean adds nothing, while its DataListBean inherits
 * every ExpressListBean field and adds one express string.
 */
package com.zensario.mobile.weifan.response.message;

/**
 * 物流消息
 */
public class MessageExpressResponse {
    public static class DataBean {
        public static class DataListBean extends ExpressListBean {
            private String express;

            public String getExpress() {
                return express;
            }

            public void setExpress(String express) {
                this.express = express;
            }
        }
    }
}
