/*
 * Covers the recharge centre's three tabs: phone credit, data plan and fuel card. Each tab is a
 * fragment in a ViewPager, and its views are reached through fragment(...).getView(). openRecharge
 * starts the centre directly. placed waits until the server's newest order is a recharge whose
 * number begins with CZ, then checks that the pay screen shows that number. The order object it
 * returns is asserted on again after payment is cancelled.
 */
package com.zensario.mobile.weifan.module;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.module.chongzhi.ChongzhiCenterActivity;
import com.zensario.mobile.weifan.module.chongzhi.HuaFeiFragment;
import com.zensario.mobile.weifan.module.chongzhi.LiuLiangFragment;
import com.zensario.mobile.weifan.module.chongzhi.OilCardFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** Phone credit, data plan and fuel card in the recharge centre. */
public class RechargeTest extends ModuleTest {

    /** The home grid's recharge icon (for a member). */
    static ChongzhiCenterActivity openRecharge() {
        ChongzhiCenterActivity center = start(new Intent(RuntimeEnvironment.getApplication(), ChongzhiCenterActivity.class));
        settle();
        return center;
    }

    /** The recharge just placed: the pay screen shows its number, the member's orders hold it. */
    JsonObject placed(Activity pay) {
        // The array is fetched once, and the Callable reads its size and last element again on
        // every call. The wait therefore ends only when a CZ order has been appended to this same
        // array.
        final JsonArray orders = server.list("orders");
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return orders.get(orders.size() - 1).getAsJsonObject().get("ordersn").getAsString().startsWith("CZ");
            }
        });
        JsonObject order = orders.get(orders.size() - 1).getAsJsonObject();
        waitFor(pay, order.get("ordersn").getAsString());
        // Recharge orders are expected to carry recharge as the string 1.
        assertEquals("1", order.get("recharge").getAsString());
        return order;
    }

    @Test
    public void phoneCreditForTheAccountPhone() {
        login();
        ChongzhiCenterActivity center = openRecharge();
        View phone = fragment(center, HuaFeiFragment.class).getView();
        // The number field is prefilled with the account phone, and the cheapest option is
        // preselected. The price shows ￥10 for the option selling at 9.98 and changes to ￥50 when
        // the 49.80 option is tapped.
        assertEquals(USER_MOBILE, text(phone, R.id.et_number));
        // the account phone's options, cheapest first and preselected
        waitFor(phone, "售价9.98元");
        assertEquals("￥10", text(phone, R.id.tv_price));
        tap(phone, "售价49.80元");
        assertEquals("￥50", text(phone, R.id.tv_price));
        click(phone, R.id.btn_chongzhi);
        OrderPayActivity pay = next(center);
        JsonObject order = placed(pay);
        // The order's price is stored as 50.00, the face value shown, not the 49.80 sale price.
        assertEquals("50.00", order.get("price").getAsString());
        assertEquals(USER_MOBILE, order.get("recharge_phone").getAsString());
        // the payment service stands in unpaid
        tap(pay, "支付宝支付");
        waitForToast("已取消支付");
        // The same record read before payment still has status 0 after the cancel.
        assertEquals("0", order.get("status").getAsString());
    }

    @Test
    public void phoneCreditChecks() {
        // a guest who reached the screen
        ChongzhiCenterActivity guest = openRecharge();
        click(fragment(guest, HuaFeiFragment.class).getView(), R.id.btn_chongzhi);
        waitForToast("请先登录");

        login();
        // The recharge items are emptied, so once a valid number passes, the next toast is 无充值项. A
        // rejected number is also cleared from the field.
        server.db.add("recharge_items", new JsonArray());
        View phone = fragment(openRecharge(), HuaFeiFragment.class).getView();
        type(phone, R.id.et_number, "1380013");
        click(phone, R.id.btn_chongzhi);
        waitForToast("请输入正确的手机号");
        assertEquals("", text(phone, R.id.et_number));
        type(phone, R.id.et_number, USER_MOBILE);
        click(phone, R.id.btn_chongzhi);
        waitForToast("无充值项");
    }

    @Test
    public void dataPlanForATypedNumber() {
        login();
        ChongzhiCenterActivity center = openRecharge();
        ((ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        // The pager was moved to item 1, the data-plan tab, before its fragment's view is read.
        // With no number typed, the click only reports that there are no items. After 13912345678
        // is typed, the 1G option costs ￥20.
        View flow = fragment(center, LiuLiangFragment.class).getView();
        click(flow, R.id.btn_chongzhi);
        waitForToast("无充值项");
        type(flow, R.id.et_number, "13912345678");
        tap(flow, "1G流量");
        assertEquals("￥20", text(flow, R.id.tv_price));
        // A three-digit number is rejected, and the full number must be typed again before an
        // order is placed.
        type(flow, R.id.et_number, "139");
        click(flow, R.id.btn_chongzhi);
        waitForToast("请输入正确的手机号");
        type(flow, R.id.et_number, "13912345678");
        click(flow, R.id.btn_chongzhi);
        JsonObject order = placed(next(center));
        assertEquals("20.00", order.get("price").getAsString());
        assertEquals("13912345678", order.get("recharge_phone").getAsString());
    }

    @Test
    public void fuelCardOpensClosed() {
        login();
        ChongzhiCenterActivity center = openRecharge();
        ((ViewPager) center.findViewById(R.id.viewPager)).setCurrentItem(2);
        settle();
        // The pager was moved to item 2, the fuel-card tab. With no card, its container is gone
        // and the empty view is shown.
        View oil = fragment(center, OilCardFragment.class).getView();
        assertEquals(View.GONE, oil.findViewById(R.id.oil_card_container).getVisibility());
        assertEquals(View.VISIBLE, oil.findViewById(R.id.oil_card_empty).getVisibility());
    }
}
