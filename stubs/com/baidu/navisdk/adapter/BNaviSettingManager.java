package com.baidu.navisdk.adapter;

import android.os.Bundle;

/**
 * Stand-in for the Baidu navigation SDK's BNaviSettingManager: keeps the navigation settings;
 * the stand-in has no navigator that would use them.
 */
public class BNaviSettingManager {

    private static int showTotalRoadConditionBar;
    private static int voiceMode;
    private static int realRoadCondition;
    private static Bundle naviSdkParam;

    private BNaviSettingManager() {
    }

    public static void setShowTotalRoadConditionBar(int mode) {
        showTotalRoadConditionBar = mode;
    }

    public static void setVoiceMode(int mode) {
        voiceMode = mode;
    }

    public static void setRealRoadCondition(int mode) {
        realRoadCondition = mode;
    }

    public static void setNaviSdkParam(Bundle param) {
        naviSdkParam = param;
    }
}
