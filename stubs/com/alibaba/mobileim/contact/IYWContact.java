/*
 * Stand-in for the OpenIM SDK contact (IYWContact): the other side of a P2P conversation.
 */
package com.alibaba.mobileim.contact;

public interface IYWContact {

    String getShowName();

    String getUserId();

}
