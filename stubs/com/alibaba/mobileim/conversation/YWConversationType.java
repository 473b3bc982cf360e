/*
 * Stand-in for the OpenIM SDK conversation kinds (YWConversationType): the stand-in has
 * one-to-one (P2P) conversations only.
 */
package com.alibaba.mobileim.conversation;

public enum YWConversationType {
    P2P(1);

    private final int value;

    YWConversationType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
