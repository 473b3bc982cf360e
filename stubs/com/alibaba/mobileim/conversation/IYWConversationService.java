/*
 * Stand-in for the OpenIM SDK conversation service (IYWConversationService). One service per IM
 * user keeps that user's conversations in memory, most recent first; a message sent to another
 * user of this process lands in that user's service as unread. Listeners are called on the
 * sending thread.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.IYWP2PPushListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Routes messages only through the static SERVICES map, so a peer receives a message only if its
 * service was built in this process, unlike the OpenIM SDK, which sends through its IM server; a
 * later service for the same lower-cased id replaces the earlier one in the map. receive moves the
 * conversation to the front and calls push listeners only for incoming messages, then calls
 * notifyChange. notifyChange tells unread listeners only when asked to, so the sender's own copy
 * of a message does not reach them, while the peer's incoming copy does.
 */
public class IYWConversationService {

    /** Every user's service, by lower-case user id: the in-process message route. */
    private static final Map<String, IYWConversationService> SERVICES = new HashMap<String, IYWConversationService>();

    private final String userId;
    private final List<YWConversation> conversations = new ArrayList<YWConversation>();
    private final List<IYWP2PPushListener> pushListeners = new ArrayList<IYWP2PPushListener>();
    private final List<IYWConversationListener> conversationListeners = new ArrayList<IYWConversationListener>();
    private final List<IYWConversationUnreadChangeListener> unreadListeners = new ArrayList<IYWConversationUnreadChangeListener>();

    public IYWConversationService(String userId) {
        this.userId = userId;
        SERVICES.put(userId.toLowerCase(Locale.US), this);
    }

    public List<YWConversation> getConversationList() {
        return new ArrayList<YWConversation>(conversations);
    }

    public YWConversation getConversationByUserId(String userId) {
        for (YWConversation conversation : conversations) {
            if (conversation.getConversationBody().getContact().getUserId().equalsIgnoreCase(userId)) {
                return conversation;
            }
        }
        return null;
    }

    /**
     * Adds a text message from this user to the conversation with toUserId and delivers it to
     * that user when they are known in this process.
     */
    public YWMessage sendMessage(String toUserId, String content) {
        YWMessage message = new YWMessage(userId, content);
        receive(toUserId, message, false);
        IYWConversationService peer = SERVICES.get(toUserId.toLowerCase(Locale.US));
        if (peer != null && peer != this) {
            peer.receive(userId, message, true);
        }
        return message;
    }

    private void receive(String contactId, YWMessage message, boolean incoming) {
        YWConversation conversation = getConversationByUserId(contactId);
        if (conversation == null) {
            conversation = new YWConversation(contactId);
        } else {
            conversations.remove(conversation);
        }
        conversations.add(0, conversation);
        conversation.addMessage(message, incoming);
        if (incoming) {
            for (IYWP2PPushListener listener : new ArrayList<IYWP2PPushListener>(pushListeners)) {
                listener.onPushMessage(conversation.getConversationBody().getContact(), Collections.singletonList(message));
            }
        }
        notifyChange(incoming);
    }

    public void deleteConversation(YWConversation conversation) {
        if (conversations.remove(conversation)) {
            notifyChange(conversation.unreadCount > 0);
        }
    }

    public void markReaded(YWConversation conversation) {
        if (conversation != null && conversation.unreadCount > 0) {
            conversation.unreadCount = 0;
            notifyChange(true);
        }
    }

    public void markAllReaded() {
        if (getAllUnreadCount() > 0) {
            for (YWConversation conversation : conversations) {
                conversation.unreadCount = 0;
            }
            notifyChange(true);
        }
    }

    public int getAllUnreadCount() {
        int count = 0;
        for (YWConversation conversation : conversations) {
            count += conversation.unreadCount;
        }
        return count;
    }

    private void notifyChange(boolean unreadChanged) {
        for (IYWConversationListener listener : new ArrayList<IYWConversationListener>(conversationListeners)) {
            listener.onItemUpdated();
        }
        if (unreadChanged) {
            for (IYWConversationUnreadChangeListener listener : new ArrayList<IYWConversationUnreadChangeListener>(unreadListeners)) {
                listener.onUnreadChange();
            }
        }
    }

    public void addP2PPushListener(IYWP2PPushListener listener) {
        if (!pushListeners.contains(listener)) {
            pushListeners.add(listener);
        }
    }

    public void removeP2PPushListener(IYWP2PPushListener listener) {
        pushListeners.remove(listener);
    }

    public void addConversationListener(IYWConversationListener listener) {
        if (!conversationListeners.contains(listener)) {
            conversationListeners.add(listener);
        }
    }

    public void removeConversationListener(IYWConversationListener listener) {
        conversationListeners.remove(listener);
    }

    public void addTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        if (!unreadListeners.contains(listener)) {
            unreadListeners.add(listener);
        }
    }

    public void removeTotalUnreadChangeListener(IYWConversationUnreadChangeListener listener) {
        unreadListeners.remove(listener);
    }

}
