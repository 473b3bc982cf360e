/*
 * Declares an empty DataBean with an empty nested CardInfoBean; neither holds any value.
 */
package com.zensario.mobile.weifan.response;

/**
 * 绑定微信提现账号的返回数据
 */
public class BindWXCardResponse {
    public static class DataBean {
        public static class CardInfoBean {
        }
    }
}
