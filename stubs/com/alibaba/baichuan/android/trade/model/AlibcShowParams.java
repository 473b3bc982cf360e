/*
 * Stand-in for the Baichuan trade SDK display options (AlibcShowParams): how a page opens. The
 * stand-in always opens pages in the caller's WebView, so the options are only kept.
 */
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {

    private final OpenType openType;
    private final boolean closeAfterTrade;

    public AlibcShowParams(OpenType openType, boolean closeAfterTrade) {
        this.openType = openType;
        this.closeAfterTrade = closeAfterTrade;
    }

}
