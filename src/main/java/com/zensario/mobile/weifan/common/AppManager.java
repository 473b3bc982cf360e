/*
 * Keeps one lazily created, process-wide list of activities in the order they were added. Every
 * access to the list goes through a synchronized method of that single instance.
 */
package com.zensario.mobile.weifan.common;

import android.app.Activity;

import java.util.LinkedList;

/**
 * 管理所有打开的Activity，用于批量关闭和退出应用
 */
public class AppManager {

    private static AppManager instance;

    private final LinkedList<Activity> activities = new LinkedList<>();

    private AppManager() {
    }

    /**
     * Synchronized on the class so two threads cannot both create an instance.
     */
    public static synchronized AppManager getInstance() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Duplicates are ignored, so an activity added twice needs only one removeActivity.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * A copy in opening order, so callers may finish activities while they iterate.
     */
    public synchronized LinkedList<Activity> getActivities() {
        return new LinkedList<>(activities);
    }

    /**
     * 关闭所有Activity，退出应用
     */
    public void exitApp() {
        for (Activity activity : getActivities()) {
            activity.finish();
        }
    }
}
