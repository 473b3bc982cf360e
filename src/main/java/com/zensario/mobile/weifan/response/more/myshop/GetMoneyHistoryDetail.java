/*
 * Declares an empty holder: neither the outer class nor its nested DataListBean has any fields or
 * methods.
 */
package com.zensario.mobile.weifan.response.more.myshop;

/**
 * 提现记录详情
 */
public class GetMoneyHistoryDetail {
    public static class DataListBean {
    }
}
