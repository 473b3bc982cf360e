/*
 * Android Service with no logic of its own; onBind returns null, so no client can bind to it.
 */
package com.zensario.mobile.weifan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 个推推送服务，由 PushManager.initialize 指定，推送SDK在其中运行
 */
public class GTPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
