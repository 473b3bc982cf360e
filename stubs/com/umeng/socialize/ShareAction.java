// Stand-in for the Umeng social SDK class com.umeng.socialize.ShareAction; no social network is reached.
package com.umeng.socialize;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * One share of a web link to a platform. The share needs the platform's client app: without it
 * the callback gets onError, with it onResult.
 */
public class ShareAction {

    private final Activity activity;
    private UMWeb web;
    private SHARE_MEDIA platform;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction withMedia(UMWeb web) {
        this.web = web;
        return this;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        callback.onStart(platform);
        if (!UMShareAPI.get(activity).isInstall(activity, platform)) {
            callback.onError(platform, new Throwable(platform + " client not installed"));
        } else {
            callback.onResult(platform);
        }
    }
}
