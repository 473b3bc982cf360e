/*
 * Pays orders made from the seeded cart and checks the pay result, the stored order status and the
 * screens opened on leaving. Ping++ is not reached for real: the static Pingpp.paidForTests flag
 * decides whether a payment succeeds or comes back cancelled. The @After method sets the flag back
 * to false so a paid state never carries into the next test. submitTheCart runs the confirm flow
 * and waits until the pay screen shows the amount left after the weibi choice.
 */
package com.zensario.mobile.weifan.order;

import android.content.Intent;

import com.pingplusplus.android.Pingpp;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.goods.OrderAffirmActivity;
import com.zensario.mobile.weifan.activity.more.order.OrderListActivity;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.activity.pay.PayResultActivity;

import org.junit.After;
import org.junit.Test;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Paying an order (order/pay, order/pay/create → Ping++) and where the app goes after. */
public class PayTest extends OrderAppTest {

    @After
    public void unpaid() {
        Pingpp.paidForTests = false;
    }

    /** Submits the seeded cart, with or without weibi, and opens the pay screen of the new order. */
    static OrderPayActivity submitTheCart(boolean weibi) {
        OrderAffirmActivity affirm = ConfirmOrderTest.confirmTheCart();
        if (weibi) {
            click(affirm, R.id.cbx_shop_weibi);
        }
        click(affirm, R.id.tv_tijao);
        OrderPayActivity pay = waitForNext(affirm);
        // With weibi the new order costs ￥0.00; without it, the cart's full ￥336.00.
        waitFor(pay, "￥" + (weibi ? "0.00" : "336.00"));
        return pay;
    }

    static void assertOpens(Class<?> screen, int index, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The -1 default makes a missing index extra fail the check instead of matching 0.
        assertEquals(index, intent.getIntExtra("index", -1));
    }

    @Test
    public void anOrderIsPaidAndTheAppGoesToTheOrdersToShip() {
        final OrderPayActivity pay = submitTheCart(false);
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The number is SH, any eight digits, then the order id 5 padded to six digits, so
                // the check does not depend on the day.
                return text(pay, R.id.tv_order_number).matches("SH\\d{8}000005");
            }
        });
        // While paidForTests is false, a channel click ends with the cancelled toast.
        click(pay, R.id.sel_weixin);
        waitForToast("已取消支付");

        Pingpp.paidForTests = true;
        click(pay, R.id.rl_pay_alipay);
        PayResultActivity result = waitForNext(pay);
        assertEquals("支付成功", text(result, R.id.pay_result_message));
        assertEquals("您的订单已支付成功，购买的商品会尽快为你发出", text(result, R.id.pay_result_message_extra));
        click(result, R.id.rl_left);
        answer(result, pay);
        // Leaving after payment opens the order list on tab 2, the status "1" tab, then the main
        // screen on tab 4, and closes the pay screen.
        assertOpens(OrderListActivity.class, 2, started(pay));
        assertOpens(MainActivity.class, 4, started(pay));
        assertTrue(pay.isFinishing());
    }

    @Test
    public void weibiCoversAWholeOrderAndBackLeavesItUnpaid() {
        OrderPayActivity pay = submitTheCart(true);
        // An order fully covered by weibi goes straight to the result screen with the weibi toast,
        // and the order is stored with status 1.
        click(pay, R.id.rl_pay_weixin);
        PayResultActivity result = waitForNext(pay);
        assertEquals("已使用微币抵扣", lastToast());
        assertEquals("支付成功", text(result, R.id.pay_result_message));
        assertEquals("1", server.find("orders", "id", "5").get("status").getAsString());

        server = BackendServer.reset();
        pay = submitTheCart(false);
        // Backing out of an unpaid order opens the list on tab 1, the status "0" tab, and leaves
        // the order at status 0.
        pay.onBackPressed();
        assertOpens(OrderListActivity.class, 1, started(pay));
        assertOpens(MainActivity.class, 4, started(pay));
        assertEquals("0", server.find("orders", "id", "5").get("status").getAsString());
    }
}
