/*
 * Stand-in for the Baichuan trade SDK init callback (AlibcTradeInitCallback): told when
 * AlibcTradeSDK.asyncInit has finished.
 */
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {

    void onSuccess();

    void onFailure(int code, String msg);

}
