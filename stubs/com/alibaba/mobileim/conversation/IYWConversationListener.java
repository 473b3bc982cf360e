/*
 * Stand-in for the OpenIM SDK conversation listener (IYWConversationListener): told when the
 * conversation list or a conversation in it changed.
 */
package com.alibaba.mobileim.conversation;

public interface IYWConversationListener {

    void onItemUpdated();

}
