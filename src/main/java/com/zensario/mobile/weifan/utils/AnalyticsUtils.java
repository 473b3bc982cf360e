/*
 * Thin static wrappers that pass activity and fragment lifecycle events straight to MobclickAgent;
 * each page start should be closed by a page end with the same name.
 */
package com.zensario.mobile.weifan.utils;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.umeng.analytics.MobclickAgent;

/**
 * 数据统计：页面的访问时长交给友盟统计
 */
public class AnalyticsUtils {

    /**
     * The agent needs no setup before the first page is reported.
     */
    public static void init(Application application) {
        // Only logs, and LogUtils.d prints in debug builds only.
        LogUtils.d("analytics ready for " + application.getPackageName());
    }

    public static void onResume(Activity activity) {
        MobclickAgent.onResume(activity);
    }

    public static void onPause(Activity activity) {
        MobclickAgent.onPause(activity);
    }

    /**
     * The page name is the fragment's simple class name, so two fragment classes with the same
     * simple name count as one page.
     */
    public static void onPageStart(Fragment fragment) {
        MobclickAgent.onPageStart(fragment.getClass().getSimpleName());
    }

    public static void onPageEnd(Fragment fragment) {
        MobclickAgent.onPageEnd(fragment.getClass().getSimpleName());
    }
}
