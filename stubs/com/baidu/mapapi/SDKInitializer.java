package com.baidu.mapapi;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the Baidu map SDK's SDKInitializer (the map engine is not rebuilt). It keeps the
 * coordinate type. There is no developer key to verify, so, as the SDK does when the key check
 * fails, it broadcasts the action "permission check error" once at initialisation.
 */
public class SDKInitializer {

    private static CoordType coordType = CoordType.BD09LL;

    private SDKInitializer() {
    }

    public static void initialize(Context context) {
        context.sendBroadcast(new Intent("permission check error"));
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }
}
