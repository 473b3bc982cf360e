// Stand-in for the ShareSDK (MobTech) class cn.sharesdk.framework.Platform; no ShareSDK server or
// social network is reached.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.UUID;

/**
 * One share and sign-in target. An action needs the platform's client app on the device: without
 * it the listener gets onError. With it, showUser signs in as {@link #TEST_ACCOUNT} and reports
 * unionid, openid and nickname through onComplete; share reports onComplete.
 */
public abstract class Platform {

    public static final int SHARE_WEBPAGE = 4;

    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    /** The account every sign-in answers with. */
    public static final String TEST_ACCOUNT = "测试用户";

    private final Context context;
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    protected Platform(Context context) {
        this.context = context;
    }

    public abstract String getName();

    /** Package name of the client app this platform works through. */
    protected abstract String getClientPackage();

    public PlatformDb getDb() {
        return db;
    }

    /** True once a user is signed in on this platform. */
    public boolean isValid() {
        return !TextUtils.isEmpty(db.getUserId());
    }

    public boolean isClientValid() {
        if (context == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(getClientPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Chooses between client-app and web sign-in. Here sign-in always needs the client app.
     */
    public void SSOSetting(boolean disable) {
    }

    /**
     * Fetches the user info of the signed-in account (the test account when account is null).
     */
    public void showUser(String account) {
        if (listener == null) {
            return;
        }
        if (!isClientValid()) {
            listener.onError(this, ACTION_USER_INFOR, new Throwable(getName() + " client not installed"));
            return;
        }
        String nickname = account == null ? TEST_ACCOUNT : account;
        String unionid = idOf(nickname);
        String openid = idOf(getName() + "/" + nickname);
        db.put(openid, nickname);
        HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("unionid", unionid);
        res.put("openid", openid);
        res.put("nickname", nickname);
        listener.onComplete(this, ACTION_USER_INFOR, res);
    }

    public void share(ShareParams params) {
        if (listener == null) {
            return;
        }
        if (!isClientValid()) {
            listener.onError(this, ACTION_SHARE, new Throwable(getName() + " client not installed"));
            return;
        }
        listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    private static String idOf(String key) {
        return UUID.nameUUIDFromBytes(key.getBytes(Charset.forName("UTF-8"))).toString().replace("-", "");
    }

    /**
     * What is shared: a titled text with an image and a link.
     */
    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String imagePath;
        private String url;
        private String titleUrl;
        private String site;
        private String siteUrl;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
