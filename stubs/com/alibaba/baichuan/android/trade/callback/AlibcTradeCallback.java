/*
 * Stand-in for the Baichuan trade SDK trade callback (AlibcTradeCallback): the result of a trade
 * screen opened by AlibcTrade.show (cart add or payment), or its failure.
 */
package com.alibaba.baichuan.android.trade.callback;

import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;

public interface AlibcTradeCallback {

    void onTradeSuccess(AlibcTradeResult tradeResult);

    void onFailure(int errCode, String errMsg);

}
