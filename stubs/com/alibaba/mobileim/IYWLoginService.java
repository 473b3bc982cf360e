/*
 * Stand-in for the OpenIM SDK login service (IYWLoginService). There is no IM server: any
 * non-empty account logs in, an empty one fails, and the answer comes through the callback at
 * once. Only a logged-in user can send chat messages.
 */
package com.alibaba.mobileim;

import android.text.TextUtils;

import com.alibaba.mobileim.channel.event.IWxCallback;

public class IYWLoginService {

    private static final int ERROR_EMPTY_ACCOUNT = 1;

    boolean loggedIn;

    public void login(YWLoginParam param, IWxCallback callback) {
        if (param == null || TextUtils.isEmpty(param.userId)) {
            loggedIn = false;
            callback.onError(ERROR_EMPTY_ACCOUNT, "账号不能为空");
            return;
        }
        loggedIn = true;
        YWAPI.log("login " + param.userId);
        callback.onSuccess(param.userId);
    }

    public void logout(IWxCallback callback) {
        loggedIn = false;
        YWAPI.log("logout");
        callback.onSuccess();
    }

}
