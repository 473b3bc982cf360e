/*
 * Stand-in for the Baichuan Taobao sign-in (AlibcLogin). Taobao sign-in is not rebuilt: no
 * session ever exists, so the user is never logged in and a logout has nothing to end.
 */
package com.alibaba.baichuan.trade.biz.login;

public class AlibcLogin {

    private static final AlibcLogin INSTANCE = new AlibcLogin();

    private AlibcLogin() {
    }

    public static AlibcLogin getInstance() {
        return INSTANCE;
    }

    public boolean isLogin() {
        return false;
    }

    public void logout(AlibcLoginCallback callback) {
        callback.onSuccess(0);
    }

}
