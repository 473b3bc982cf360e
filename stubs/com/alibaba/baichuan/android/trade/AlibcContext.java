/*
 * Stand-in for the Baichuan trade SDK context (AlibcContext): the global switches, and the
 * regular expressions that tell a Taobao or Tmall goods detail page from other pages (each is
 * matched against the whole URL).
 */
package com.alibaba.baichuan.android.trade;

public class AlibcContext {

    public static boolean isShowTitleBar = true;

    public static String[] detailPatterns = {
            "^https?://item\\.taobao\\.com/item\\.htm.*",
            "^https?://item\\.m\\.taobao\\.com/item\\.htm.*",
            "^https?://h5\\.m\\.taobao\\.com/awp/core/detail\\.htm.*",
            "^https?://detail\\.tmall\\.com/item\\.htm.*",
            "^https?://detail\\.m\\.tmall\\.com/item\\.htm.*",
            "^https?://a\\.m\\.taobao\\.com/i\\d+\\.htm.*"
    };

    private AlibcContext() {
    }

}
