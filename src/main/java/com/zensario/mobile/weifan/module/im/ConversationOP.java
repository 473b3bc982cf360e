/*
 * Customises the SDK conversation list: every conversation gets the same default head image, and
 * tapping a row opens the app's own chat screen for that peer.
 */
package com.zensario.mobile.weifan.module.im;

import android.support.v4.app.Fragment;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMConversationListOperation;
import com.alibaba.mobileim.conversation.YWConversation;
import com.zensario.mobile.weifan.R;

class ConversationOP extends IMConversationListOperation {

    public ConversationOP(Pointcut pointcut) {
        super(pointcut);
    }

    @Override
    public int getConversationDefaultHead(Fragment fragment, YWConversation conversation) {
        return R.drawable.onlinecs_icon_merchants_default;
    }

    @Override
    public boolean onItemClick(Fragment fragment, YWConversation conversation) {
        // The peer id comes from the chat manager built on the current kit.
        String uid = OpenIMUtils.getInstance().getChatManager().getUserIdFromConversation(conversation);
        // startCustomer reads the kit's user context, so a login must already have created the
        // kit.
        OpenIMUtils.getInstance().startCustomer(fragment.getActivity(), uid);
        return true;
    }

}
