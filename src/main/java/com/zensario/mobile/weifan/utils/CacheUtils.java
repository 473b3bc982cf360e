/*
 * Stores text in a private SharedPreferences file named cache, separate from the config file
 * PrefUtils uses.
 */
package com.zensario.mobile.weifan.utils;

import android.content.Context;

/**
 * 接口数据缓存（JSON文本），写入空串即清除
 */
public class CacheUtils {

    private static final String CACHE_NAME = "cache";

    /**
     * "" when nothing is stored under the key.
     */
    public static String getCache(Context context, String key) {
        return context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setCache(Context context, String key, String value) {
        // apply updates memory at once and writes disk in the background, so a following getCache
        // already sees the value.
        context.getSharedPreferences(CACHE_NAME, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
