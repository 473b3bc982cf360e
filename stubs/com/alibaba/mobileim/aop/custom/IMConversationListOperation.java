/*
 * Stand-in for the OpenIM SDK conversation list behaviour advice (IMConversationListOperation),
 * the base of an app class bound to CONVERSATION_FRAGMENT_OPERATION_POINTCUT.
 */
package com.alibaba.mobileim.aop.custom;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.conversation.YWConversation;

public class IMConversationListOperation {

    public IMConversationListOperation(Pointcut pointcut) {
    }

    /**
     * Avatar resource of a conversation row; 0 shows none.
     */
    public int getConversationDefaultHead(Fragment fragment, YWConversation conversation) {
        return 0;
    }

    /**
     * A row was tapped; true when the app handled it.
     */
    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        return false;
    }

}
