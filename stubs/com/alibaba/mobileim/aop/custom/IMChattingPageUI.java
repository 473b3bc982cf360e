/*
 * Stand-in for the OpenIM SDK chat page look advice (IMChattingPageUI), the base of an app class
 * bound to CHATTING_FRAGMENT_UI_POINTCUT. The stand-in chat page has no look options.
 */
package com.alibaba.mobileim.aop.custom;

import com.alibaba.mobileim.aop.Pointcut;

public class IMChattingPageUI {

    public IMChattingPageUI(Pointcut pointcut) {
    }

}
