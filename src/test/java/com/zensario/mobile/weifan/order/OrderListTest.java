/*
 * Covers the order list reached from the More tab: the rows of each status tab, the row buttons
 * that pay, cancel, receive or delete, and paging ten orders at a time. page selects a tab and
 * polls until the tab's fragment exists and shows a given text. It uses tab to find that fragment
 * by its status argument. Tests check backend records after each action, and edit the backend
 * before opening the list when they need other data.
 */
package com.zensario.mobile.weifan.order;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.order.OrderListActivity;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.fragment.MyOrderFragment;

import org.junit.Test;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The order list (order/list) with its tabs and the row actions (order/op/*). */
public class OrderListTest extends OrderAppTest {

    /** Opens the order list from an entry of the More tab. */
    static OrderListActivity openOrders(int entry) {
        MainActivity main = openTab(R.id.rb_more);
        click(main, entry);
        return waitForNext(main);
    }

    /** The page of a tab (0 全部 … 4 待评价), shown, laid out and loaded. */
    static View page(final OrderListActivity orders, int index, final String text) {
        ((ViewPager) orders.findViewById(R.id.viewPager)).setCurrentItem(index);
        // The tab index maps to the status argument: tab 0 has the empty status for all orders,
        // and tab n asks for status n−1, so tab 3 lists status "2" and tab 4 lists status "3".
        final String status = index == 0 ? "" : String.valueOf(index - 1);
        // A one-element array lets the anonymous Callable hand back the view it found, since it
        // cannot assign a local.
        final View[] page = new View[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                MyOrderFragment tab = tab(orders, status);
                // The fragment may not exist yet on early polls; returning false keeps the wait
                // going.
                if (tab == null) {
                    return false;
                }
                page[0] = tab.getView();
                layout(page[0]);
                return find(page[0], text) != null;
            }
        });
        return page[0];
    }

    /** The list of a status ("" all), once the pager made it. */
    static MyOrderFragment tab(OrderListActivity orders, String status) {
        for (Fragment f : orders.getSupportFragmentManager().getFragments()) {
            // Matches by the status argument rather than by pager position, so any such fragment
            // the manager holds can be found.
            if (f instanceof MyOrderFragment && status.equals(f.getArguments().getString("status"))) {
                return (MyOrderFragment) f;
            }
        }
        return null;
    }

    @Test
    public void theOrdersShowByStatusAndAParcelIsReceived() {
        OrderListActivity orders = openOrders(R.id.rl_my_order);
        String all = shown(page(orders, 0, "交易成功"));
        assertTrue(all, all.contains("潮品服饰专营店 | 卖家已发货 | 紫砂茶具套装 | ￥288.00 | x1 | 共计:1件商品,合计:¥288.00（含运费） | 查看物流 | 确认收货"));
        assertTrue(all.contains("微返自营旗舰店 | 等待卖家发货 | 示例手机 S2 | ￥999.00 | x1 | 共计:1件商品,合计:¥999.00（含运费）"));
        assertTrue(all.contains("潮品服饰专营店 | 等待买家付款 | 西湖龙井 250g"));
        assertTrue(all.contains("微返自营旗舰店 | 交易成功 | 老人手机 K1 | ￥199.00 | x2"));

        // Tab 3 holds one order, the shipped one; receiving it sets its status to "3", the status
        // that tab 4 lists.
        View toReceive = page(orders, 3, "确认收货");
        assertEquals(1, ((RecyclerView) toReceive.findViewById(R.id.swipe_target)).getChildCount());
        tap(toReceive, "确认收货");
        assertTrue(shown(dialogView()).contains("潮品服饰专营店，共1件商品，确定收货吗？"));
        confirm();
        waitForToast("订单已完成");
        assertEquals("3", server.find("orders", "id", "3").get("status").getAsString());
    }

    @Test
    public void anOrderWithoutGoodsIsStillReceived() {
        // With the goods list removed from order 3, the receive prompt still opens and counts 0
        // goods.
        server.find("orders", "id", "3").remove("goods");
        OrderListActivity orders = openOrders(R.id.rl_my_order);
        tap(page(orders, 3, "确认收货"), "确认收货");
        assertTrue(shown(dialogView()).contains("潮品服饰专营店，共0件商品，确定收货吗？"));
    }

    @Test
    public void eachRowActsByItsStatus() {
        OrderListActivity orders = openOrders(R.id.tv_wait_pay);
        // Entering through the to-pay entry opens the pager on tab 1.
        assertEquals(1, ((ViewPager) orders.findViewById(R.id.viewPager)).getCurrentItem());
        View unpaid = page(orders, 1, "付款");
        tap(unpaid, "付款");
        OrderPayActivity pay = waitForNext(orders);
        assertEquals("1", pay.getIntent().getStringExtra("orderid"));
        tap(unpaid, "取消订单");
        confirm();
        waitForToast("订单已取消");
        // After cancelling, the tab reloads to its empty-list text, and order 1 is stored with
        // status -1.
        page(orders, 1, "您还没有订单，购买商品，可获得全返呦！");
        assertEquals("-1", server.find("orders", "id", "1").get("status").getAsString());

        // Tab 4 lists the completed order 4, which offers delete; the backend keeps it with a
        // deleted property.
        View received = page(orders, 4, "删除订单");
        tap(received, "删除订单");
        confirm();
        waitForToast("订单已删除");
        assertTrue(server.find("orders", "id", "4").has("deleted"));
    }

    @Test
    public void theListPagesTenOrdersAtATime() {
        for (int i = 0; i < 10; i++) {
            // deepCopy keeps each copy apart from order 2, so changing the id touches neither the
            // original nor the other copies.
            JsonObject copy = server.find("orders", "id", "2").deepCopy();
            copy.addProperty("id", String.valueOf(10 + i));
            server.list("orders").add(copy);
        }
        OrderListActivity orders = openOrders(R.id.rl_my_order);
        View all = page(orders, 0, "等待卖家发货");
        final RecyclerView list = (RecyclerView) all.findViewById(R.id.swipe_target);
        // The ten copies plus the four seeded orders make 14: the first page holds 10, one
        // load-more adds the last 4, and a further load-more only shows the no-more toast.
        assertEquals(10, list.getAdapter().getItemCount());
        SwipeToLoadLayout pull = (SwipeToLoadLayout) all.findViewById(R.id.swipe_refresh_widget);
        pull.setLoadingMore(true);
        waitForRows(list, 14);
        pull.setLoadingMore(true);
        assertEquals("没有更多了！", lastToast());
    }
}
