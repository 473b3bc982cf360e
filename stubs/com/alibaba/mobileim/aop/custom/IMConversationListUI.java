/*
 * Stand-in for the OpenIM SDK conversation list look advice (IMConversationListUI), the base of an
 * app class bound to CONVERSATION_FRAGMENT_UI_POINTCUT.
 */
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;

public class IMConversationListUI {

    public IMConversationListUI(Pointcut pointcut) {
    }

    /**
     * Whether the list hides its own title.
     */
    public boolean needHideTitleView(Fragment fragment) {
        return false;
    }

    /**
     * Whether the list can be pulled to refresh; the in-memory list is always current, so the
     * stand-in list has no pull gesture.
     */
    public boolean getPullToRefreshEnabled() {
        return true;
    }

}
