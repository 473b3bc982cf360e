// Stand-in for the Umeng social SDK class com.umeng.socialize.PlatformConfig.
package com.umeng.socialize;

/**
 * The app keys of the social platforms. The WeChat app id makes the openid of a sign-in.
 */
public class PlatformConfig {

    static String weixinAppId = "";
    static String qqZoneAppId = "";

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
    }

    public static void setQQZone(String appId, String appKey) {
        qqZoneAppId = appId;
    }
}
