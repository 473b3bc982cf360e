package com.zensario.mobile.weifan.module.im;

import android.text.TextUtils;

import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

import java.util.ArrayList;
import java.util.List;

/**
 * Null-tolerant wrapper over the SDK conversation service; without a service, methods return empty
 * or zero values.
 */
public class ChatManager {

    private static ChatManager instance;
    private YWIMKit ywimKit;
    private IYWConversationService conversationService;

    private ChatManager(YWIMKit ywimKit) {
        this.ywimKit = ywimKit;
        if (ywimKit != null) {
            this.conversationService = ywimKit.getConversationService();
        }
    }

    /**
     * Later calls with the same kit return the same instance; a different kit, such as one made
     * for a new IM user, rebuilds it.
     */
    public static ChatManager getInstance(YWIMKit ywimKit) {
        if (instance == null || instance.ywimKit != ywimKit) {
            instance = new ChatManager(ywimKit);
        }
        return instance;
    }

    public List<YWConversation> getConversationList() {
        return conversationService == null ? new ArrayList<YWConversation>() : conversationService.getConversationList();
    }

    public void deleteConversation(YWConversation conversation) {
        if (conversationService != null) {
            conversationService.deleteConversation(conversation);
        }
    }

    /**
     * Marks every conversation read, then the given one as well.
     */
    public void markAllReaded(YWConversation conversation) {
        if (conversationService != null) {
            conversationService.markAllReaded();
            conversationService.markReaded(conversation);
        }
    }

    public int getAllUnreadCount() {
        return conversationService == null ? 0 : conversationService.getAllUnreadCount();
    }

    /**
     * Empty when no service, the fixed chat title when uid is empty, otherwise the contact's name,
     * falling back to uid.
     */
    public String getShowName(String uid) {
        String showName;
        if (conversationService == null) {
            showName = "";
        } else if (TextUtils.isEmpty(uid)) {
            showName = "聊天";
        } else {
            showName = uid;
            YWConversation conversation = conversationService.getConversationByUserId(uid);
            if (conversation != null) {
                // Assumes a P2P conversation; other body types fail this cast.
                YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
                IYWContact contact = conversationBody.getContact();
                showName = contact.getShowName();
                if (TextUtils.isEmpty(showName)) {
                    showName = uid;
                }
            }
        }
        return showName;
    }

    /**
     * Only for P2P conversations; null yields an empty uid.
     */
    public String getUserIdFromConversation(YWConversation conversation) {
        String uid;
        if (conversation == null) {
            uid = "";
        } else {
            YWP2PConversationBody conversationBody = (YWP2PConversationBody) conversation.getConversationBody();
            IYWContact contact = conversationBody.getContact();
            uid = contact.getUserId();
        }
        return uid;
    }

    /**
     * Registers the same listener for all three roles; removeListener must mirror this set.
     */
    public void addListener(ChatListener listener) {
        if (conversationService != null) {
            conversationService.addP2PPushListener(listener);
            conversationService.addConversationListener(listener);
            conversationService.addTotalUnreadChangeListener(listener);
        }
    }

    public void removeListener(ChatListener listener) {
        if (conversationService != null) {
            conversationService.removeP2PPushListener(listener);
            conversationService.removeConversationListener(listener);
            conversationService.removeTotalUnreadChangeListener(listener);
        }
    }

}
