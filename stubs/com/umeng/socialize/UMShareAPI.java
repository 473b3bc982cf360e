// Stand-in for the Umeng social SDK class com.umeng.socialize.UMShareAPI; no sign-in server or
// social network is reached.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Share and sign-in entry point. A platform counts as installed when its client app is on the
 * device. getPlatformInfo signs in as {@link #TEST_ACCOUNT}: the unionid follows from the account,
 * the openid from the account and the configured app id, and each sign-in gets a new access token.
 */
public class UMShareAPI {

    /** The account every sign-in answers with. */
    public static final String TEST_ACCOUNT = "测试用户";

    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Nothing is held per activity. */
    public void release() {
    }

    /** Results arrive through the listeners directly, so there is nothing to pick up here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        if (!isInstall(activity, platform)) {
            listener.onError(platform, ACTION_GET_PROFILE, new Throwable(platform + " client not installed"));
            return;
        }
        String appId = platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE
                ? PlatformConfig.weixinAppId : PlatformConfig.qqZoneAppId;
        Map<String, String> data = new HashMap<String, String>();
        data.put("unionid", idOf(TEST_ACCOUNT));
        data.put("openid", idOf(appId + "/" + TEST_ACCOUNT));
        data.put("name", TEST_ACCOUNT);
        data.put("gender", "");
        data.put("iconurl", "");
        data.put("accesstoken", UUID.randomUUID().toString().replace("-", ""));
        listener.onComplete(platform, ACTION_GET_PROFILE, data);
    }

    private static String idOf(String key) {
        return UUID.nameUUIDFromBytes(key.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
    }
}
