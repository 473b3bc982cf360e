/*
 * Stand-in for the Baichuan trade SDK message bus (AlibcMessageBusManager), through which a page
 * tells the SDK's own screens about itself (e.g. 1201, the page title). The stand-in has no such
 * screens, so a message reaches no one.
 */
package com.alibaba.baichuan.trade.common.messagebus;

public class AlibcMessageBusManager {

    private static final AlibcMessageBusManager INSTANCE = new AlibcMessageBusManager();

    private AlibcMessageBusManager() {
    }

    public static AlibcMessageBusManager getInstance() {
        return INSTANCE;
    }

    public void sendMessage(int what, Object obj) {
    }

}
