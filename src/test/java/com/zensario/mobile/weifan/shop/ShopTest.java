package com.zensario.mobile.weifan.shop;

import android.support.v7.widget.RecyclerView;

import com.zensario.mobile.weifan.AppTest;

/** Helpers of the shop tests: scrolling a list as a finger would. */
public abstract class ShopTest extends AppTest {

    /** Scrolls the list down to its end, as a finger would, letting each part load. */
    static void scrollToEnd(RecyclerView list) {
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollBy(0, list.getHeight());
            settle();
        }
    }
}
