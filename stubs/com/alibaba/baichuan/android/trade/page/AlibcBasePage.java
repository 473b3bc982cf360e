/*
 * Stand-in for the Baichuan trade SDK page base (AlibcBasePage): a Taobao page that
 * AlibcTrade.show opens, known by its H5 address.
 */
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {

    private final String url;

    protected AlibcBasePage(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

}
