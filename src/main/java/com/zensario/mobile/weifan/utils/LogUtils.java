/*
 * Wraps android.util.Log under the fixed tag weifan unless a tag is passed; String.valueOf turns a
 * null message into the text "null" instead of failing.
 */
package com.zensario.mobile.weifan.utils;

import android.util.Log;

import com.zensario.mobile.weifan.BuildConfig;

/**
 * 日志工具类：verbose 和 debug 只在调试版输出，其余级别总是输出
 */
public class LogUtils {

    private static final String TAG = "weifan";
    /**
     * logcat cuts a single line at about 4000 bytes, so sf prints long text in pieces.
     */
    private static final int SEGMENT_LENGTH = 3000;

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void v(String tag, String msg) {
        if (BuildConfig.DEBUG) {
            Log.v(tag, String.valueOf(msg));
        }
    }

    /**
     * Unlike v and i, d has no overload taking a tag.
     */
    public static void d(String msg) {
        if (BuildConfig.DEBUG) {
            Log.d(TAG, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    /**
     * Logs the throwable together with its stack trace.
     */
    public static void w(Throwable throwable) {
        Log.w(TAG, throwable);
    }

    /**
     * 完整输出长文本（如整段JSON），按段打印
     */
    public static void sf(String msg) {
        if (!BuildConfig.DEBUG) {
            return;
        }
        String text = String.valueOf(msg);
        // Example: 7000 characters print as [0,3000), [3000,6000) and [6000,7000), three lines; an
        // empty message prints nothing.
        for (int start = 0; start < text.length(); start += SEGMENT_LENGTH) {
            Log.d(TAG, text.substring(start, Math.min(text.length(), start + SEGMENT_LENGTH)));
        }
    }
}
