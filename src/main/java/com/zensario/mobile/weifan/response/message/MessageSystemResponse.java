/*
 * Names the system list entry as a SystemListBean with nothing added.
 */
package com.zensario.mobile.weifan.response.message;

/**
 * 系统消息
 */
public class MessageSystemResponse {
    public static class DataBean {
        public static class DataListBean extends SystemListBean {}
    }
}
