/*
 * Adjusts the SDK conversation list's appearance: its title view is hidden and pull-to-refresh is
 * turned off.
 */
package com.zensario.mobile.weifan.module.im;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListUI;

class ConversationUI extends IMConversationListUI {

    public ConversationUI(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean needHideTitleView(Fragment fragment) {
        return true;
    }

    @Override
    public boolean getPullToRefreshEnabled() {
        return false;
    }

}
