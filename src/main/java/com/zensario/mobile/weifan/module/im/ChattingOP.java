/*
 * Customises the SDK chat page: links that are tapped open in the app's own browser activity, and
 * the default bar items stay shown.
 */
package com.zensario.mobile.weifan.module.im;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageOperateion;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;
import com.zensario.mobile.weifan.activity.BrowserActivity;

class ChattingOP extends IMChattingPageOperateion {

    public ChattingOP(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        if (!url.startsWith("http") && !url.contains("://")) {
            url = "http://" + url;
        }
        BrowserActivity.launchUrl(fragment, url);
        return true;
    }

    @Override
    public boolean showDefaultBarItems(YWConversation conversation) {
        return true;
    }

}
