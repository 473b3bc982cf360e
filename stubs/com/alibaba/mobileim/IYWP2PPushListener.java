/*
 * Stand-in for the OpenIM SDK push listener (IYWP2PPushListener): told of messages that another
 * user sends to the logged-in user.
 */
package com.alibaba.mobileim;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWMessage;

import java.util.List;

public interface IYWP2PPushListener {

    void onPushMessage(IYWContact contact, List<YWMessage> messages);

}
