/*
 * Drives a weibi top-up from the More tab to the pay screen. The recharge screen gives the same
 * enter-an-amount toast for an empty field and for "0". A valid amount creates a payment on the
 * test's server and opens OrderPayActivity, which shows that payment's order number and price.
 */
package com.zensario.mobile.weifan.order;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.more.RechargeWeiBiActivity;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Topping up weibi (member/payment, member/pay/create). */
public class WeibiTopUpTest extends OrderAppTest {

    @Test
    public void weibiIsToppedUpThroughThePayScreen() {
        MainActivity main = openTab(R.id.rb_more);
        click(main, R.id.tv_jifen_recharge);
        RechargeWeiBiActivity recharge = waitForNext(main);
        click(recharge, R.id.recharge_now);
        assertEquals("请输入金额", lastToast());
        type(recharge, R.id.recharge_money, "0");
        click(recharge, R.id.recharge_now);
        assertEquals("请输入金额", lastToast());

        type(recharge, R.id.recharge_money, "50");
        click(recharge, R.id.recharge_now);
        OrderPayActivity pay = waitForNext(recharge);
        // Blocks until the pay screen shows the order number the server issued, so the price is
        // read only after the order has loaded.
        waitFor(pay, "WB00000001");
        assertEquals("￥50.00", text(pay, R.id.tv_order_price));
        click(pay, R.id.rl_pay_alipay);
        waitForToast("已取消支付");
        // Backing out of the Alipay attempt does not change the stored payment, which keeps the
        // 50.00 price.
        assertEquals("50.00", server.find("weibi_payments", "id", "1").get("price").getAsString());
        pay.onBackPressed();
        assertTrue(pay.isFinishing());
    }
}
