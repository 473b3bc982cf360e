/*
 * Stand-in for the OpenIM SDK conversation (YWConversation): the messages exchanged with one
 * contact and how many of them are unread.
 */
package com.alibaba.mobileim.conversation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YWConversation {

    private final YWP2PConversationBody body;
    private final List<YWMessage> messages = new ArrayList<YWMessage>();
    int unreadCount;

    YWConversation(String userId) {
        body = new YWP2PConversationBody(userId);
    }

    public YWP2PConversationBody getConversationBody() {
        return body;
    }

    /**
     * Oldest first.
     */
    public List<YWMessage> getMessages() {
        return Collections.unmodifiableList(messages);
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    void addMessage(YWMessage message, boolean unread) {
        messages.add(message);
        if (unread) {
            unreadCount++;
        }
    }

}
