package com.zensario.mobile.weifan.order;

import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.activity.MainActivity;

/** What the cart, order and payment tests share: the way in through a tab of the main screen. */
public abstract class OrderAppTest extends AppTest {

    /** Logs in and opens a tab of the main screen. */
    static MainActivity openTab(int tabId) {
        login();
        MainActivity main = start(MainActivity.class);
        click(main, tabId);
        while (started(main) != null) {
            // forgets the screens the log-in and the start opened
        }
        return main;
    }
}
