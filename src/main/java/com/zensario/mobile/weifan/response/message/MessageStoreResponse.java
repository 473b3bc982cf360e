/*
 * Names the store list entry as a StoreListBean with nothing added.
 */
package com.zensario.mobile.weifan.response.message;

/**
 * 商家消息
 */
public class MessageStoreResponse {
    public static class DataBean {
        public static class DataListBean extends StoreListBean {}
    }
}
