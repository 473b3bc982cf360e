/*
 * Stand-in for the OpenIM SDK chat page behaviour advice (IMChattingPageOperateion), the base of
 * an app class bound to CHATTING_FRAGMENT_OPERATION_POINTCUT.
 */
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWMessage;

public class IMChattingPageOperateion {

    public IMChattingPageOperateion(Pointcut pointcut) {
    }

    /**
     * A link in a message was tapped; true when the app handled it.
     */
    public boolean onUrlClick(Fragment fragment, YWMessage message, String url, YWConversation conversation) {
        return false;
    }

    /**
     * Whether the chat page shows its own input bar.
     */
    public boolean showDefaultBarItems(YWConversation conversation) {
        return true;
    }

}
