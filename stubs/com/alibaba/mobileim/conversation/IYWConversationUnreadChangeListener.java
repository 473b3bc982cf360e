/*
 * Stand-in for the OpenIM SDK unread listener (IYWConversationUnreadChangeListener): told when the
 * total number of unread messages changed.
 */
package com.alibaba.mobileim.conversation;

public interface IYWConversationUnreadChangeListener {

    void onUnreadChange();

}
