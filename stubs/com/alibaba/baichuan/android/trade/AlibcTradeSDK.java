/*
 * Stand-in for the Baichuan trade SDK entry (AlibcTradeSDK): initialisation and the shop-wide
 * settings. It keeps the settings in memory; the rebate parameters set here are used by
 * AlibcTrade.show when a caller passes none.
 */
package com.alibaba.baichuan.android.trade;

import android.app.Application;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public class AlibcTradeSDK {

    static boolean initialized;
    static boolean forceH5;
    static String isvCode;
    static String isvVersion;
    static AlibcTaokeParams taokeParams;
    static boolean syncForTaoke;

    private AlibcTradeSDK() {
    }

    /**
     * Nothing has to be loaded, so the initialisation succeeds at once.
     */
    public static void asyncInit(Application application, AlibcTradeInitCallback callback) {
        initialized = true;
        callback.onSuccess();
    }

    public static void setForceH5(boolean isForceH5) {
        forceH5 = isForceH5;
    }

    public static void setISVCode(String code) {
        isvCode = code;
    }

    public static void setISVVersion(String version) {
        isvVersion = version;
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
    }

    public static void setSyncForTaoke(boolean isSyncForTaoke) {
        syncForTaoke = isSyncForTaoke;
    }

    /**
     * Releases the page state held for the last trade screen; the settings stay.
     */
    public static void destory() {
        AlibcTrade.release();
    }

}
