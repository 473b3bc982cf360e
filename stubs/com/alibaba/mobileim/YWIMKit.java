/*
 * Stand-in for the OpenIM SDK user kit (YWIMKit): one IM user's login, conversations and IM pages.
 * The pages are support fragments that the app places in its own screens.
 */
package com.alibaba.mobileim;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.alibaba.mobileim.conversation.IYWConversationService;
import com.alibaba.mobileim.utility.UserContext;

public class YWIMKit {

    static final String EXTRA_USER_CONTEXT = "user_context";
    static final String EXTRA_USER_ID = "extraUserId";

    private final UserContext userContext;
    private final IYWLoginService loginService = new IYWLoginService();
    private final IYWConversationService conversationService;

    YWIMKit(String userId, String appKey) {
        userContext = new UserContext(userId, appKey);
        conversationService = new IYWConversationService(userId);
    }

    public IYWLoginService getLoginService() {
        return loginService;
    }

    public IYWConversationService getConversationService() {
        return conversationService;
    }

    public UserContext getUserContext() {
        return userContext;
    }

    /**
     * The list of this user's conversations.
     */
    public Fragment getConversationFragment() {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_USER_CONTEXT, userContext);
        Fragment fragment = new ConversationListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The chat with one contact. It takes the same extras as the intent that opens a chat
     * ("user_context", "extraUserId"), so a chat screen may also pass its own extras.
     */
    public Fragment getChattingFragment(String userId) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_USER_CONTEXT, userContext);
        args.putString(EXTRA_USER_ID, userId);
        Fragment fragment = new ChattingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    static YWIMKit of(Fragment fragment) {
        UserContext context = (UserContext) fragment.getArguments().getSerializable(EXTRA_USER_CONTEXT);
        return YWAPI.getIMKitInstance(context.getUserId(), context.getAppKey());
    }

}
