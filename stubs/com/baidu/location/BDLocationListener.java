package com.baidu.location;

/**
 * Stand-in for the Baidu location SDK's BDLocationListener: receives the fixes of a
 * {@link LocationClient} on the main thread.
 */
public interface BDLocationListener {

    /**
     * 获取到定位结果，定位失败时为 null
     */
    void onReceiveLocation(BDLocation bdLocation);

    /**
     * 连接 wifi 热点的消息(本替身不会发出)
     */
    void onConnectHotSpotMessage(String s, int i);
}
