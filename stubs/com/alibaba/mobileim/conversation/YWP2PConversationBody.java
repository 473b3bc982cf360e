/*
 * Stand-in for the OpenIM SDK P2P conversation body (YWP2PConversationBody): names the contact of
 * a one-to-one conversation. There is no profile service, so a contact shows its user id.
 */
package com.alibaba.mobileim.conversation;

import com.alibaba.mobileim.contact.IYWContact;

public class YWP2PConversationBody {

    private final IYWContact contact;

    YWP2PConversationBody(final String userId) {
        contact = new IYWContact() {
            @Override
            public String getShowName() {
                return userId;
            }

            @Override
            public String getUserId() {
                return userId;
            }
        };
    }

    public IYWContact getContact() {
        return contact;
    }

}
