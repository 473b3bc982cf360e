package com.baidu.navisdk.adapter;

/**
 * Stand-in for the Baidu navigation SDK's BNOuterLogUtil: the switch of the SDK's own log, which
 * the stand-in does not write.
 */
public class BNOuterLogUtil {

    private static boolean logSwitcher = false;

    private BNOuterLogUtil() {
    }

    public static void setLogSwitcher(boolean on) {
        logSwitcher = on;
    }
}
