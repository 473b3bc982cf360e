/*
 * Names the asset and order list entry as a MoneyListBean with nothing added.
 */
package com.zensario.mobile.weifan.response.message;

/**
 * 资产与订单消息
 */
public class MessageMoneyResponse {
    public static class DataBean {
        public static class DataListBean extends MoneyListBean {}
    }
}
