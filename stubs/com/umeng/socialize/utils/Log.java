// Stand-in for the Umeng social SDK class com.umeng.socialize.utils.Log.
package com.umeng.socialize.utils;

import com.umeng.socialize.Config;

/**
 * The SDK's log: writes only while Config.DEBUG is on.
 */
public class Log {

    private static final String TAG = "umengsocial";

    public static void d(String msg) {
        if (Config.DEBUG) {
            android.util.Log.d(TAG, msg);
        }
    }
}
