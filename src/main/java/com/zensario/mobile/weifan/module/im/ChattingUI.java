package com.zensario.mobile.weifan.module.im;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;

/**
 * Look of the SDK chat page; keeps the SDK defaults.
 */
class ChattingUI extends IMChattingPageUI {

    public ChattingUI(Pointcut pointcut) {
        super(pointcut);
    }

}
