/*
 * Checks an order's detail screen: its fields, its goods and store links, and which actions it
 * offers for each order status. openDetail reaches the screen through the order list as a user
 * would, while detailOf starts it straight from an order id and needs an earlier login. Both wait
 * on storeShown, whose non-empty store name marks the detail as loaded. The status test edits the
 * backend between screens and starts a new detail each time, so each screen reflects the change.
 */
package com.zensario.mobile.weifan.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsDetailActivity;
import com.zensario.mobile.weifan.activity.more.order.OrderCommentActivity;
import com.zensario.mobile.weifan.activity.more.order.OrderDetailActivity;
import com.zensario.mobile.weifan.activity.more.order.OrderListActivity;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An order's details (order/detail), its actions by status and its store. */
public class OrderDetailTest extends OrderAppTest {

    /** Opens the details of an order from the first row of a tab of the order list. */
    static OrderDetailActivity openDetail(int entry, int tab, String rowText) {
        OrderListActivity orders = OrderListTest.openOrders(entry);
        // Waits for the tab page to show rowText, so the first row exists before it is clicked.
        View page = OrderListTest.page(orders, tab, rowText);
        ((RecyclerView) page.findViewById(R.id.swipe_target)).getChildAt(0).performClick();
        OrderDetailActivity detail = waitForNext(orders);
        // Waits for the title first, then for the store name, which is filled once the order has
        // loaded.
        waitFor(detail, "订单详情");
        waitUntil(storeShown(detail));
        return detail;
    }

    static java.util.concurrent.Callable<Boolean> storeShown(final OrderDetailActivity detail) {
        return new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                // An empty store name means the detail data has not arrived yet.
                return text(detail, R.id.tv_store_name).length() > 0;
            }
        };
    }

    /**
     * Starts the detail screen for an order id without going through the list; the caller logs in
     * first, as theActionsFollowTheOrdersStatus does.
     */
    static OrderDetailActivity detailOf(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        OrderDetailActivity detail = start(intent.putExtra(OrderDetailActivity.ORDER_ID, orderId));
        waitUntil(storeShown(detail));
        root(detail);
        return detail;
    }

    @Test
    public void aShippedOrderShowsItsDetailsGoodsAndStore() {
        OrderDetailActivity detail = openDetail(R.id.tv_wait_receive, 3, "卖家已发货");
        assertEquals("潮品服饰专营店", text(detail, R.id.tv_store_name));
        assertEquals("收件人: 王小微", text(detail, R.id.tv_name));
        assertEquals("收货地址: 浙江省杭州市江干区钱江路58号", text(detail, R.id.tv_address));
        assertEquals("订单编号:SH20240303000003", text(detail, R.id.tv_numberorder_list));
        assertEquals("￥288.00", text(detail, R.id.real_pay));
        assertEquals("查看物流", text(detail, R.id.tv_cancel));
        assertEquals("确认收货", text(detail, R.id.tv_pay));

        ((RecyclerView) root(detail).findViewById(R.id.order_item_goods_list)).getChildAt(0).performClick();
        Intent goods = started(detail);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        // A goods row opens the product screen with the product and store ids as string extras, 13
        // and 2 for this order.
        assertEquals("13", goods.getStringExtra("product_id"));
        assertEquals("2", goods.getStringExtra("store_id"));

        click(detail, R.id.call_store);
        // The confirm dialog shows the store's number in full-width characters, while the dialed
        // tel: URI uses ASCII ones.
        assertTrue(shown(dialogView()).contains("确定立即拨打电话号码“０２０－８８８８０００２”吗？"));
        confirm();
        Intent call = started(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:020-88880002", call.getDataString());
    }

    @Test
    public void theActionsFollowTheOrdersStatus() {
        login();
        OrderDetailActivity detail = detailOf("2");
        // Order 2, which is waiting for the seller to ship, shows no action buttons.
        assertEquals(View.GONE, detail.findViewById(R.id.controling_layout).getVisibility());

        detail = detailOf("1");
        // Order 1 is unpaid: tv_pay opens the pay screen with its id, and tv_cancel cancels the
        // order after a confirm and closes the detail.
        click(detail, R.id.tv_pay);
        OrderPayActivity pay = next(detail);
        assertEquals("1", pay.getIntent().getStringExtra("orderid"));
        click(detail, R.id.tv_cancel);
        assertTrue(shown(dialogView()).contains("确定取消该订单吗？"));
        confirm();
        waitForToast("订单已取消");
        assertTrue(detail.isFinishing());

        detail = detailOf("3");
        // On shipped order 3, tv_pay confirms receipt; on a detail started afterwards, the same
        // button opens the comment screen.
        click(detail, R.id.tv_pay);
        confirm();
        waitForToast("订单已完成");

        detail = detailOf("3");
        click(detail, R.id.tv_pay);
        OrderCommentActivity comment = next(detail);
        assertEquals("13", comment.getIntent().getStringExtra("goodsid"));
        assertEquals("2", comment.getIntent().getStringExtra("storeid"));
        // Setting iscomment to 1 on the backend record makes a freshly started detail hide tv_pay.
        server.find("orders", "id", "3").addProperty("iscomment", "1");
        assertEquals("a reviewed order is not reviewed again", View.GONE, detailOf("3").findViewById(R.id.tv_pay).getVisibility());
        // tv_daifu deletes the order after a confirm; the backend keeps the record and marks it
        // with a deleted property.
        click(detail, R.id.tv_daifu);
        assertTrue(shown(dialogView()).contains("确定删除该订单吗？"));
        confirm();
        waitForToast("订单已删除");
        assertTrue(server.find("orders", "id", "3").has("deleted"));

        final OrderDetailActivity received = detailOf("4");
        click(received, R.id.chat_with_seller);
        // The chat may start after the click returns, so started is polled until an intent
        // carrying the seller's user id appears.
        waitUntil(new java.util.concurrent.Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent chat = started(received);
                return chat != null && "wfshop1".equals(chat.getStringExtra("extraUserId"));
            }
        });
    }
}
