/*
 * Stand-in for the OpenIM SDK customisation host (Pointcut): the IM page that an advice class
 * (see AdviceBinder) is created for.
 */
package com.alibaba.mobileim.aop;

public interface Pointcut {
}
