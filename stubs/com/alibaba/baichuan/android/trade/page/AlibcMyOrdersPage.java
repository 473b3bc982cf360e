/*
 * Stand-in for the Baichuan trade SDK order list page (AlibcMyOrdersPage): the user's Taobao
 * orders. The app opens only the full list (status 0), so the arguments are only kept.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {

    private final int status;
    private final boolean allOrder;

    public AlibcMyOrdersPage(int status, boolean allOrder) {
        super("https://h5.m.taobao.com/mlapp/olist.html");
        this.status = status;
        this.allOrder = allOrder;
    }

}
