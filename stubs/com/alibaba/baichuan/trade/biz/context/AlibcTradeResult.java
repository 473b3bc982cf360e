/*
 * Stand-in for the Baichuan trade SDK trade result (AlibcTradeResult): what a trade screen
 * reports to its AlibcTradeCallback.
 */
package com.alibaba.baichuan.trade.biz.context;

public class AlibcTradeResult {

    public AlibcResultType resultType;
    /** Set for AlibcResultType.TYPEPAY. */
    public AlibcPayResult payResult;

}
