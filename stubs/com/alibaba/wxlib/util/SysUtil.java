/*
 * Stand-in for the OpenIM base library's process helper (SysUtil): keeps the application and
 * tells the app's processes apart by name (the main process carries the package name, the IM
 * service process ends with ":TcmsService").
 */
package com.alibaba.wxlib.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class SysUtil {

    private static Application application;

    private SysUtil() {
    }

    public static void setApplication(Application app) {
        application = app;
    }

    public static boolean isTCMSServiceProcess(Context context) {
        return processName(context).endsWith(":TcmsService");
    }

    public static boolean isMainProcess() {
        return application != null && processName(application).equals(application.getPackageName());
    }

    private static String processName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager == null ? null : manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pid == Process.myPid()) {
                    return process.processName;
                }
            }
        }
        // Not listed: the process is taken as the main one.
        return context.getPackageName();
    }

}
