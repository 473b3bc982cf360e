/*
 * Stand-in for the Baichuan trade SDK plain page (AlibcPage): any address, opened as it is.
 */
package com.alibaba.baichuan.android.trade.page;

public class AlibcPage extends AlibcBasePage {

    public AlibcPage(String url) {
        super(url);
    }

}
