/*
 * Merges the SDK's conversation, peer-to-peer push and unread-count listener interfaces so one
 * implementation can receive all three.
 */
package com.zensario.mobile.weifan.module.im;

import com.alibaba.mobileim.IYWP2PPushListener;
import com.alibaba.mobileim.conversation.IYWConversationListener;
import com.alibaba.mobileim.conversation.IYWConversationUnreadChangeListener;

public interface ChatListener extends IYWConversationListener, IYWP2PPushListener, IYWConversationUnreadChangeListener {

}
