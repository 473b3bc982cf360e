package com.zensario.mobile.weifan.utils;

import android.content.Context;
import android.support.v4.app.NotificationManagerCompat;

/**
 * 应用权限状态检查
 */
public class AppOpsUtils {

    /**
     * Whether the user lets this app show notifications.
     */
    public static boolean allowNotification(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
