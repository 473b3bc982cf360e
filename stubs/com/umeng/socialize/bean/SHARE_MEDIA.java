// Stand-in for the Umeng social SDK enum com.umeng.socialize.bean.SHARE_MEDIA.
package com.umeng.socialize.bean;

/**
 * Share and sign-in targets, each with the package of the client app it works through.
 */
public enum SHARE_MEDIA {
    QQ("com.tencent.mobileqq"),
    QZONE("com.tencent.mobileqq"),
    WEIXIN("com.tencent.mm"),
    WEIXIN_CIRCLE("com.tencent.mm");

    private final String clientPackage;

    SHARE_MEDIA(String clientPackage) {
        this.clientPackage = clientPackage;
    }

    public String getClientPackage() {
        return clientPackage;
    }
}
