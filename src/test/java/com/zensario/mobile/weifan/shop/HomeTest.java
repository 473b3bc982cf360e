/*
 * Tests MainActivity's home tab against the server. It covers the recommended and new-goods
 * sections, refresh and load-more through the swipe layout, and the icon grid that opens other
 * screens. It also covers the scan button, which hands a decoded string to the app.
 * countdownsTicking reads the main looper's queue by reflection and counts messages whose handler
 * class name starts with CountDownTimer's, so a test can see whether the time-limit countdown
 * still runs.
 */
package com.zensario.mobile.weifan.shop;

import android.app.Activity;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.google.zxing.client.android.QrCodeUtils;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.goods.GoodsListActivity;
import com.zensario.mobile.weifan.activity.store.ScanCodeActivity;
import com.zensario.mobile.weifan.fragment.CategoryFragment;

import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The home tab: its sections, refresh and load-more, the icon grid and the pay-code scan. */
public class HomeTest extends ShopTest {

    @Test
    public void homeShowsTheSectionsAndLoadsMoreNewGoods() {
        MainActivity main = start(MainActivity.class);
        RecyclerView home = (RecyclerView) main.findViewById(R.id.swipe_target);
        waitForShown(home, "推荐商品 | 示例手机 X1 | ￥1999.00 | 示例冰箱 双门");
        // The new-goods section is below the fold, so the list is scrolled to its end before
        // waiting for it.
        scrollToEnd(home);
        waitForShown(home, "新品上架 | 示例手机 X1");
        assertTrue(shown(home).endsWith("老人手机 K1 | ￥199.00 | ￥199.00 |"));
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) main.findViewById(R.id.swipe_refresh_widget);
        // Load-more appends the next page of new goods after 老人手机 K1; a second load-more finds
        // none and only toasts.
        swipe.setLoadingMore(true);
        settle();
        assertFalse(swipe.isLoadingMore());
        assertTrue(shown(home).endsWith("老人手机 K1 | ￥199.00 | ￥199.00 | 示例手机 Mini | ￥899.00 | ￥899.00 | "
                + "示例冰箱 双门 | ￥2499.00 | ￥2499.00 | 西湖龙井 250g | ￥168.00 | ￥168.00 |"));
        swipe.setLoadingMore(true);
        settle();
        assertEquals("没有更多了", lastToast());

        JsonObject fresh = server.find("goods", "id", "13");
        // Marking goods 13 as new and changing its createtime makes it lead the new-goods section
        // after the refresh, which shows the refresh fetches the sections again.
        fresh.addProperty("isnew", "1");
        fresh.addProperty("createtime", "1800000000");
        swipe.setRefreshing(true);
        settle();
        assertFalse(swipe.isRefreshing());
        assertTrue(shown(home).contains("新品上架 | 紫砂茶具套装 | ￥288.00 | ￥288.00 | 示例手机 X1"));
        assertTrue(shown(home).endsWith("示例手机 Pro | ￥2999.00 | ￥2999.00 |"));
    }

    /** The countdowns still ticking: each keeps one message waiting on the main looper. */
    private static int countdownsTicking() throws ReflectiveOperationException {
        Field head = MessageQueue.class.getDeclaredField("mMessages");
        Field next = Message.class.getDeclaredField("next");
        head.setAccessible(true);
        next.setAccessible(true);
        int count = 0;
        // Walks the queue as a singly linked list from mMessages through each Message.next; a
        // handler whose class name has CountDownTimer's name as prefix, such as one nested in that
        // class, counts as a ticking countdown.
        for (Message m = (Message) head.get(Looper.getMainLooper().getQueue()); m != null; m = (Message) next.get(m)) {
            if (m.getTarget() != null && m.getTarget().getClass().getName().startsWith(CountDownTimer.class.getName())) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void theTimeLimitCountdownStopsWithTheHome() throws ReflectiveOperationException {
        MainActivity main = start(MainActivity.class);
        waitForShown(root(main), "推荐商品");
        assertEquals(1, countdownsTicking());
        click(main, R.id.rb_category);
        settle();
        // Switching to the category tab must cancel the countdown, leaving no such message queued.
        assertEquals(0, countdownsTicking());
    }

    @Test
    public void iconsOpenTheModules() {
        MainActivity main = start(MainActivity.class);
        View home = main.findViewById(R.id.swipe_target);
        waitForShown(home, "手机数码");
        tap(home, "积分商城");
        GoodsListActivity points = next(main);
        waitForShown(points.findViewById(R.id.swipe_target), "积分兑换 保温杯");
        tap(home, "茶叶茶具");
        Activity category = next(main);
        // The tea icon opens another MainActivity whose current tab is the category fragment,
        // already showing the tea subcategories.
        assertTrue(tab(category) instanceof CategoryFragment);
        waitForShown(category.findViewById(R.id.list2), "绿茶 | 茶具");
    }

    @Test
    public void scanningAShopPayCodeOpensThePayment() {
        login();
        MainActivity main = start(MainActivity.class);
        click(main, R.id.tv_scan);
        // deliverScan hands the string to the scan callback as if the camera had read it; a plain
        // string is refused, while the pay URL with storeid=3 opens ScanCodeActivity.
        QrCodeUtils.deliverScan("abc");
        assertEquals("不支持的二维码类型!", lastToast());
        click(main, R.id.tv_scan);
        QrCodeUtils.deliverScan("http://localhost:18080/h5/pay?storeid=3");
        ScanCodeActivity pay = next(main);
        waitForShown(pay.getWindow().getDecorView(), "味道小厨");
    }
}
