/*
 * Stand-in for the OpenIM SDK user context (UserContext): which IM user and app key a screen works
 * for. It travels in intents ("user_context"), hence Serializable.
 */
package com.alibaba.mobileim.utility;

import java.io.Serializable;

public class UserContext implements Serializable {

    private final String userId;
    private final String appKey;

    public UserContext(String userId, String appKey) {
        this.userId = userId;
        this.appKey = appKey;
    }

    public String getUserId() {
        return userId;
    }

    public String getAppKey() {
        return appKey;
    }

}
