/*
 * Drives checkout from the cart to the confirm screen, then checks the screen and the stored
 * order, member and cart records in the backend. confirmTheCart selects the cart's store and
 * submits it. pickAddress then changes the delivery address through the address list, which hands
 * its choice back to the confirm screen. The second test edits the backend's lists before checkout
 * and resets the backend midway, so each half starts from its own data.
 */
package com.zensario.mobile.weifan.order;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.goods.OrderAffirmActivity;
import com.zensario.mobile.weifan.activity.more.setting.AddressActivity;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;

/** Confirming an order (order/confirm, order/create) from the cart. */
public class ConfirmOrderTest extends OrderAppTest {

    /** Checks the whole seeded cart out to the confirm screen. */
    static OrderAffirmActivity confirmTheCart() {
        MainActivity main = CartTest.openCart();
        // Ticks the store's checkbox before pressing pay, the same two steps the second test
        // repeats by hand after removing a product.
        root(main).findViewById(R.id.shopcart_store_checkbox).performClick();
        click(main, R.id.shop_car_pay);
        return waitForNext(main);
    }

    /** Picks the addresses list's row of this person. */
    static void pickAddress(OrderAffirmActivity affirm, String person) {
        click(affirm, R.id.rl_address_choose_container);
        final AddressActivity addresses = waitForNext(affirm);
        // Waits until the list holds more than one row, so the address being picked is laid out
        // before the tap looks for it by name.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                RecyclerView list = (RecyclerView) root(addresses).findViewById(R.id.id_recyclerview_horizontal);
                return list.getChildCount() > 1;
            }
        });
        tap(addresses, person);
        // Returns the list's result to the confirm screen; the caller still has to wait for the
        // shown name to change.
        answer(addresses, affirm);
    }

    @Test
    public void anOrderIsConfirmedForAnotherAddressWithWeibiAndARemark() {
        final OrderAffirmActivity affirm = confirmTheCart();
        assertEquals("王小微", text(affirm, R.id.tv_name));
        pickAddress(affirm, "李四");
        waitForText(affirm, R.id.tv_name, "李四");
        assertEquals("13900139000", text(affirm, R.id.tv_phone));
        assertEquals("广东省深圳市南山区科技园南路8号", text(affirm, R.id.tv_address));

        // The 336.0 weibi on offer match the ¥336.0 total, so ticking the box brings the price to
        // ￥0.00.
        assertEquals("可使用336.0微币抵扣\u00a5336.0", text(affirm, R.id.tv_shop_weibi));
        click(affirm, R.id.cbx_shop_weibi);
        assertEquals("￥0.00", text(affirm, R.id.tv_price));
        ((EditText) root(affirm).findViewById(R.id.tv_goods_message_input)).setText("请尽快发货");
        click(affirm, R.id.tv_tijao);

        // The pay screen still shows ￥336.00, while the stored order splits it into price 0.00 and
        // cut 336.00, the part the weibi covered.
        OrderPayActivity pay = waitForNext(affirm);
        assertEquals("￥336.00", text(pay, R.id.tv_order_price));
        JsonObject order = server.find("orders", "id", "5");
        assertEquals("0.00", order.get("price").getAsString());
        assertEquals("336.00", order.get("cut").getAsString());
        assertEquals("请尽快发货", order.get("remark").getAsString());
        assertEquals("李四", order.getAsJsonObject("address").get("realname").getAsString());
        assertEquals("14.00", server.find("members", "id", "1").get("credit2").getAsString());
        // Ordered goods leave the cart, so no cart row remains for goods 12.
        assertEquals(null, server.find("carts", "goodsid", "12"));
    }

    @Test
    public void anOrderNeedsGoodsOnSaleAndAnAddress() {
        MainActivity main = CartTest.openCart();
        // Removing goods 12 from the backend before checkout makes both the confirm fetch and the
        // submit fail with their own toasts, while the confirm screen still opens.
        server.list("goods").remove(server.find("goods", "id", "12"));
        root(main).findViewById(R.id.shopcart_store_checkbox).performClick();
        click(main, R.id.shop_car_pay);
        OrderAffirmActivity affirm = waitForNext(main);
        assertEquals("获取数据失败，所购商品可能已下架", lastToast());
        click(affirm, R.id.tv_tijao);
        assertEquals("下单失败，所购商品可能已下架", lastToast());

        // Reassigns server to the reset backend so later lookups and edits go to the fresh data.
        server = BackendServer.reset();
        server.list("addresses").remove(server.find("addresses", "id", "1"));
        server.list("addresses").remove(server.find("addresses", "id", "2"));
        affirm = confirmTheCart();
        // With both addresses removed, the confirm screen shows its add-address row and refuses to
        // submit.
        assertEquals(View.VISIBLE, affirm.findViewById(R.id.rl_address_add_container).getVisibility());
        click(affirm, R.id.tv_tijao);
        assertEquals("还未添加收货地址", lastToast());
    }
}
