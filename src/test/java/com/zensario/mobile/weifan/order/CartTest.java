/*
 * Robolectric tests for the cart tab of MainActivity, all built on the server's cart for member 1.
 * openCart opens the tab and waits for the tea row. cartTotal reads a count straight from the
 * server carts list, so a test can wait until an edit has been saved. The tests cover selecting
 * and checking out to the confirm screen, editing counts and removing goods. They also check the
 * guards: nothing selected, stock limit, minimum count of one, goods from more than one shop, and
 * the empty cart's link back to shopping.
 */
package com.zensario.mobile.weifan.order;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.activity.goods.OrderAffirmActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import backend.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The cart tab (shop/cart, set-total, remove) and its checkout to the confirm screen. */
public class CartTest extends OrderAppTest {

    /** The seeded cart: two packs of tea (168.00 each) from store 2. */
    static MainActivity openCart() {
        // Waits for the goods name to appear, which shows that the shop/cart answer has been
        // drawn.
        MainActivity main = openTab(R.id.rb_shopcar);
        waitFor(main, "西湖龙井 250g");
        return main;
    }

    /**
     * Finds the server cart row of member "1" for the goods id and returns its total as a string,
     * or null when the row is gone.
     */
    static String cartTotal(String goodsId) {
        for (JsonElement e : BackendServer.store().list("carts")) {
            JsonObject row = e.getAsJsonObject();
            if ("1".equals(row.get("mid").getAsString()) && goodsId.equals(row.get("goodsid").getAsString())) {
                return row.get("total").getAsString();
            }
        }
        return null;
    }

    @Test
    public void theCartTotalsTheSelectionAndChecksItOut() {
        MainActivity main = openCart();
        assertTrue(shown(root(main)).contains("潮品服饰专营店"));
        root(main).findViewById(R.id.shopcart_store_checkbox).performClick();
        // Selecting the store selects its one row: 2 x 168.00 = 336.00, and the pay button counts
        // one selected row.
        assertEquals("￥336.00", text(main, R.id.shop_car_total_price));
        assertEquals("结算(1)", text(main, R.id.shop_car_pay));

        click(main, R.id.shop_car_pay);
        OrderAffirmActivity affirm = waitForNext(main);
        assertEquals("2", text(affirm, R.id.tv_number));
        assertEquals("￥336.00", text(affirm, R.id.tv_price));
        String shown = shown(root(affirm));
        // The confirm screen lists store, goods, unit price, quantity and shipping, with free
        // express and a 0.00 fee.
        assertTrue(shown, shown.contains("潮品服饰专营店 | 西湖龙井 250g | ￥168.00 | x2 | 快递免邮 | ￥0.00"));
    }

    @Test
    public void editedCountsAreSavedAndSelectedGoodsRemoved() {
        final MainActivity main = openCart();
        click(main, R.id.tv_edit);
        // In edit mode the plus button raises the count from 2 to 3; leaving edit mode saves it.
        root(main).findViewById(R.id.shopcart_goods_num_plus).performClick();
        click(main, R.id.tv_edit);
        // The save is asynchronous, so the test polls the server until goods 12 has a total of 3.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "3".equals(cartTotal("12"));
            }
        });
        waitFor(main, "x3");
        settle();

        root(main).findViewById(R.id.shopcart_goods_checkbox).performClick();
        click(main, R.id.tv_edit);
        // Removal only happens after the confirmation dialog; the emptied cart then shows its
        // empty view, and the server row is gone.
        click(main, R.id.shop_car_delete);
        assertTrue(shown(dialogView()).contains("您确定要将这些商品从购物车中移除吗？"));
        confirm();
        waitForVisibility(main, R.id.shop_cart_empty, View.VISIBLE);
        assertEquals(null, cartTotal("12"));
    }

    @Test
    public void theCartChecksWhatIsAskedOfIt() {
        // A second cart row, for goods 2 from store 1, puts goods from two stores in the cart for
        // the cross-store check below.
        JsonObject phone = new JsonObject();
        phone.addProperty("id", "2");
        phone.addProperty("mid", "1");
        phone.addProperty("goodsid", "2");
        phone.addProperty("storeid", "1");
        phone.addProperty("optionid", "0");
        phone.addProperty("total", "1");
        server.list("carts").add(phone);
        final MainActivity main = openCart();
        click(main, R.id.shop_car_pay);
        assertEquals("请选择要支付的商品", lastToast());
        click(main, R.id.tv_edit);
        click(main, R.id.shop_car_delete);
        assertEquals("请选择要移除的商品", lastToast());
        EditText count = (EditText) root(main).findViewById(R.id.tv_shopcart_goods_num_edit);
        // 99 is above the stock, so a toast is shown and the count is clamped to 50; 0 is raised
        // to the minimum of 1.
        count.setText("99");
        assertEquals("不能超过库存", lastToast());
        assertEquals("50", count.getText().toString());
        count.setText("0");
        assertEquals("1", count.getText().toString());

        click(main, R.id.tv_edit);
        settle();
        // The select-all checkbox picks goods from both stores, and paying for them together is
        // refused with a dialog.
        click(main, R.id.shop_car_checkbox);
        click(main, R.id.shop_car_pay);
        assertTrue(shown(dialogView()).contains("目前只支持一起结算同一个店铺的商品，不支持跨店铺结算"));

        // Both rows are removed on the server, and the refresh layout is triggered so the cart
        // reloads and shows its empty view.
        server.list("carts").remove(phone);
        server.list("carts").remove(server.find("carts", "goodsid", "12"));
        ((SwipeToLoadLayout) main.findViewById(R.id.shop_car_refresh)).setRefreshing(true);
        waitForVisibility(main, R.id.shop_cart_empty, View.VISIBLE);
        click(main, R.id.shop_cart_empty_go);
        // The empty cart's button starts MainActivity with index 1 as an extra, which tells it
        // which tab to show.
        Intent shopping = started(main);
        assertEquals(MainActivity.class.getName(), shopping.getComponent().getClassName());
        assertEquals(1, shopping.getIntExtra("index", 0));
    }
}
