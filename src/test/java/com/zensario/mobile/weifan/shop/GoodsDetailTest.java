/*
 * Drives GoodsDetailActivity, whose content is an H5 page in a WebView beside a native bar with
 * favourite, cart, buy and service buttons. openDetail reaches it through the real goods list of
 * category 327 and settles. page returns the WebView's shadow, and bridge calls the named methods
 * the page would call from JavaScript. Cart and favourite actions are checked both on screen and
 * in the server's tables, so each test covers a full round trip of the app's requests. Most
 * actions need a login first; without one, the cart button leads to LoginActivity.
 */
package com.zensario.mobile.weifan.shop;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.goods.GoodsDetailActivity;
import com.zensario.mobile.weifan.activity.goods.GoodsListActivity;
import com.zensario.mobile.weifan.activity.goods.OrderAffirmActivity;
import com.zensario.mobile.weifan.activity.store.ShopMainActivity;
import com.zensario.mobile.weifan.activity.user.LoginActivity;
import com.zensario.mobile.weifan.dialog.ShareDialog;
import com.zensario.mobile.weifan.module.im.ChatActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The goods detail page: its H5 page and bridge, favourite, cart, buy, share, shop and seller. */
public class GoodsDetailTest extends ShopTest {

    /** Opens the detail of a goods of the phone list, as a tap on its row does. */
    static GoodsDetailActivity openDetail(String title) {
        // Going through the list rather than starting the activity directly gives the detail
        // screen the same intent a row tap builds.
        GoodsListActivity list = GoodsListTest.openList("327");
        tap(list.findViewById(R.id.swipe_target), title);
        GoodsDetailActivity detail = next(list);
        settle();
        return detail;
    }

    static ShadowWebView page(GoodsDetailActivity detail) {
        return shadowOf((WebView) detail.findViewById(R.id.swipe_target));
    }

    static int collectIcon(GoodsDetailActivity detail) {
        // Index 1 of the compound drawables is the top one; getCreatedFromResId tells which
        // resource it came from, so the collect and collected icons can be told apart.
        return shadowOf(((TextView) detail.findViewById(R.id.tv_collect)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    static String shownIn(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void thePageGetsTheGoodsAndFollowsARecommendation() {
        GoodsDetailActivity detail = openDetail("示例手机 X1");
        assertEquals("http://localhost:18080/h5/html5/shop/detailmain.html", page(detail).getLastLoadedUrl());
        WebView web = (WebView) detail.findViewById(R.id.swipe_target);
        // Firing onPageFinished makes the activity evaluate initParams with the token and two
        // values, 1 and 1 for this goods. goRec with "12,2" splits on the comma and re-evaluates
        // with 12 and 2.
        page(detail).getWebViewClient().onPageFinished(web, page(detail).getLastLoadedUrl());
        assertEquals("initParams('token',1,1)", page(detail).getLastEvaluatedJavascript());
        bridge(detail, R.id.swipe_target, "goRec", "\"12,2\"");
        assertEquals("initParams('token',12,2)", page(detail).getLastEvaluatedJavascript());
        bridge(detail, R.id.swipe_target, "goBack", "");
        assertTrue(detail.isFinishing());
    }

    @Test
    public void theFavouriteToggles() {
        login();
        GoodsDetailActivity detail = openDetail("示例手机 X1");
        assertEquals(R.drawable.sort_collection, collectIcon(detail));
        click(detail, R.id.tv_collect);
        settle();
        assertEquals(R.drawable.sort_collected, collectIcon(detail));
        assertTrue(server.find("goods_favorites", "goodsid", "1") != null);
        click(detail, R.id.tv_collect);
        settle();
        assertEquals(R.drawable.sort_collection, collectIcon(detail));
        assertNull(server.find("goods_favorites", "goodsid", "1"));
    }

    @Test
    public void aChosenSpecGoesToTheCart() {
        login();
        GoodsDetailActivity detail = openDetail("示例手机 X1");
        assertEquals("2", text(detail, R.id.tv_car_number));
        bridge(detail, R.id.swipe_target, "goSpec", "1");
        Dialog spec = dialog();
        // With no option chosen the dialog shows stock 18; once a colour and a storage value are
        // both tapped, it switches to that option's stock and price, 5 and 2299.00.
        assertEquals("库存：18", shownIn(spec, R.id.add_cart_goods_stock));
        tap(spec.findViewById(R.id.category_kind_list), "黑色");
        tap(spec.findViewById(R.id.category_kind_list), "128G");
        assertEquals("库存：5", shownIn(spec, R.id.add_cart_goods_stock));
        assertEquals("￥2299.00", shownIn(spec, R.id.add_cart_goods_price));
        // Plus raises the count from 1 to 2, the total the server then stores for option 102, and
        // the cart badge goes from 2 to 4.
        spec.findViewById(R.id.add_cart_plus).performClick();
        spec.findViewById(R.id.buy_or_cart).performClick();
        settle();
        assertEquals("添加购物车成功", lastToast());
        JsonObject line = server.find("carts", "optionid", "102");
        assertEquals("2", line.get("total").getAsString());
        assertEquals("4", text(detail, R.id.tv_car_number));
    }

    @Test
    public void theSpecChoiceIsChecked() {
        GoodsDetailActivity detail = openDetail("示例手机 X1");
        click(detail, R.id.tv_add_car);
        settle();
        Dialog spec = dialog();
        spec.findViewById(R.id.buy_or_cart).performClick();
        // Without a login, the dialog's button leads to the login screen before any spec check, so
        // the test logs in and opens the detail again.
        assertTrue(next(detail) instanceof LoginActivity);
        login();
        detail = openDetail("示例手机 X1");
        click(detail, R.id.tv_add_car);
        settle();
        spec = dialog();
        spec.findViewById(R.id.buy_or_cart).performClick();
        assertEquals("请选择规格", lastToast());
        tap(spec.findViewById(R.id.category_kind_list), "白色");
        spec.findViewById(R.id.buy_or_cart).performClick();
        assertEquals("规格未选择完整", lastToast());
        tap(spec.findViewById(R.id.category_kind_list), "128G");
        ((TextView) spec.findViewById(R.id.add_cart_num)).setText("9");
        spec.findViewById(R.id.buy_or_cart).performClick();
        assertEquals("购买数量不能超过库存", lastToast());
        assertEquals("3", shownIn(spec, R.id.add_cart_num));
        spec.findViewById(R.id.add_cart_plus).performClick();
        assertEquals("购买数量不能超过库存", lastToast());
        // None of the refused attempts wrote a cart row for goods 1.
        assertNull(server.find("carts", "goodsid", "1"));
    }

    @Test
    public void buyingNowConfirmsTheOrder() {
        login();
        GoodsDetailActivity detail = openDetail("示例手机 S2");
        click(detail, R.id.tv_buy);
        settle();
        // Buy now goes through the same spec dialog, and for S2 confirming it straight away opens
        // the order confirmation.
        dialog().findViewById(R.id.buy_or_cart).performClick();
        settle();
        OrderAffirmActivity affirm = next(detail);
        settle();
        assertTrue(shown(affirm.getWindow().getDecorView()).contains("示例手机 S2"));
    }

    @Test
    public void thePageSharesAndOpensTheShopAndTheSeller() {
        login();
        GoodsDetailActivity detail = openDetail("示例手机 X1");
        bridge(detail, R.id.swipe_target, "goShare", "\"http://localhost:18080/h5/html5/shop/detailmain.html?id=1,好手机,img/goods1.png\"");
        assertTrue(dialog() instanceof ShareDialog);
        PackageInfo weixin = new PackageInfo();
        weixin.packageName = "com.tencent.mm";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weixin);
        dialog().findViewById(R.id.btn_share_wx).performClick();
        assertEquals("分享成功", lastToast());

        bridge(detail, R.id.swipe_target, "goShop", "");
        // goShop with an empty argument is refused with a toast; with 1, it starts
        // ShopMainActivity carrying that value as SHOP_ID.
        assertEquals("进入店铺失败", lastToast());
        bridge(detail, R.id.swipe_target, "goShop", "1");
        Intent shop = shadowOf(detail).getNextStartedActivity();
        assertEquals(ShopMainActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("1", shop.getStringExtra("SHOP_ID"));

        click(detail, R.id.tv_service);
        settle();
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("wfshop1", chat.getStringExtra("extraUserId"));
    }
}
