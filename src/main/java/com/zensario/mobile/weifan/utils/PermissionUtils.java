/*
 * Checks a set of runtime permissions for the calling app through ContextCompat.
 */
package com.zensario.mobile.weifan.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * 运行时权限检查
 */
public class PermissionUtils {

    /**
     * True only when every permission is granted.
     */
    public static boolean hasSelfPermissions(Context context, String... permissions) {
        // Stops at the first permission not granted; with no permissions passed the loop is
        // skipped and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
