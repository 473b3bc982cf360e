/*
 * Installs itself as the process default handler for uncaught exceptions and keeps the handler it
 * replaced. Each crash is logged with the thread name and the throwable, then passed on to that
 * earlier handler.
 */
package com.zensario.mobile.weifan.common;

import android.app.Application;

import com.zensario.mobile.weifan.utils.LogUtils;

/**
 * 集中处理未捕获异常：先记录日志，再交给原来的处理器（系统默认会结束进程）
 */
public class CrashHelper implements Thread.UncaughtExceptionHandler {

    private final Thread.UncaughtExceptionHandler previous;

    private CrashHelper(Thread.UncaughtExceptionHandler previous) {
        this.previous = previous;
    }

    public static void install(Application application) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // A second install would wrap the helper in itself.
        if (!(current instanceof CrashHelper)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHelper(current));
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        LogUtils.w("uncaught exception in thread " + thread.getName());
        LogUtils.w(throwable);
        // With no earlier handler, the exception is only logged here and nothing further is done
        // with it.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
