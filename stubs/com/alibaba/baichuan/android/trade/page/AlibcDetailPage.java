/*
 * Stand-in for the Baichuan trade SDK goods detail page (AlibcDetailPage): the H5 detail page of
 * one item; AlibcTrade.show adds the rebate PID to it.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {

    public AlibcDetailPage(String itemId) {
        super("https://h5.m.taobao.com/awp/core/detail.htm?id=" + itemId);
    }

}
