// Stand-in for the Umeng analytics class com.umeng.analytics.MobclickAgent; nothing is recorded or sent.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * Analytics events: no analytics service here, so an event is dropped.
 */
public class MobclickAgent {

    public static void onEvent(Context context, String eventId, Map<String, String> map) {
    }

    /** Page timing (utils/AnalyticsUtils): no analytics service here, so nothing is recorded. */
    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }
}
