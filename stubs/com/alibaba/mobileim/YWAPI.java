/*
 * Stand-in for the OpenIM SDK entry (YWAPI): initialisation, log switch, and one
 * YWIMKit per IM user of this process.
 */
package com.alibaba.mobileim;

import android.app.Application;
import android.util.Log;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class YWAPI {

    private static final Map<String, YWIMKit> KITS = new HashMap<String, YWIMKit>();
    private static boolean logOutput;

    private YWAPI() {
    }

    public static void enableSDKLogOutput(boolean enable) {
        logOutput = enable;
    }

    public static void init(Application app, String key) {
        log("init " + key);
    }

    /**
     * The same kit for the same user, whatever the letter case of the id.
     */
    public static YWIMKit getIMKitInstance(String userId, String appKey) {
        String key = userId.toLowerCase(Locale.US);
        YWIMKit kit = KITS.get(key);
        if (kit == null) {
            kit = new YWIMKit(userId, appKey);
            KITS.put(key, kit);
        }
        return kit;
    }

    static void log(String text) {
        if (logOutput) {
            Log.d("YWAPI", text);
        }
    }

}
