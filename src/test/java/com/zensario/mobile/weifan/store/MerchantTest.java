/*
 * Drives the merchant's shop, account and withdrawal screens against the fake server inherited
 * from AppTest, following each click to the screen it opens with next() and checking view texts.
 * The seeded figures decide every expected number: shop 3 has 3000.00 takings with 1200.00
 * withdrawn, so 1800.00 of history takings can be withdrawn before a test adds an order or a
 * withdrawal. Tests that change server tables do so before opening the screens that read them.
 */
package com.zensario.mobile.weifan.store;

import com.zensario.mobile.weifan.AppTest;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyHistoryForStore;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyMainForStore;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyToAccountForStore;
import com.zensario.mobile.weifan.activity.more.order.OrderListActivity;
import com.zensario.mobile.weifan.activity.more.shop.BossAccount;
import com.zensario.mobile.weifan.activity.more.shop.BossShop;
import com.zensario.mobile.weifan.activity.store.ShopQrcodeActivity;
import com.zensario.mobile.weifan.fragment.MyOrderFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The merchant's shop and account, and withdrawing the shop's takings. The
 * seeded member owns shop 3, whose takings are 3000.00 with 1200.00 withdrawn.
 */
public class MerchantTest extends AppTest {

    /**
     * Logs in and opens shop 3's owner screen. It returns only after the shop name has loaded and
     * pending work has settled, so callers can read the figures at once.
     */
    static BossShop openShop() {
        login();
        BossShop shop = start(new Intent(RuntimeEnvironment.getApplication(), BossShop.class).putExtra("storeid", "3"));
        waitForText(shop, R.id.tv_shop_name, "味道小厨");
        settle();
        return shop;
    }

    @Test
    public void theMerchantSeesHisShopOrdersAndAccount() {
        // An 88.00 order for shop 3, stamped with the current time in seconds so it falls on
        // today. It gives today 88.00, total 3000.00 + 88.00 = 3088.00, and withdrawable 3088.00 -
        // 1200.00 = 1888.00.
        JsonObject order = new JsonObject();
        order.addProperty("id", "90");
        order.addProperty("mid", "2");
        order.addProperty("storeid", "3");
        order.addProperty("status", "1");
        order.addProperty("goodsprice", "88.00");
        order.addProperty("price", "88.00");
        order.addProperty("ordertype", "1");
        order.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        order.add("goods", new JsonArray());
        server.list("orders").add(order);

        BossShop shop = openShop();
        assertEquals("88.00", text(shop, R.id.my_today_assert));
        assertEquals("3088.00", text(shop, R.id.my_total_assert));
        assertEquals("￥1888.00", text(shop, R.id.canrecharge_money));
        assertEquals("1", text(shop, R.id.text_number_2));
        // With one order counted under the second counter, the first counter stays hidden. This
        // owner sees the shop QR entry, and the more-goods row is hidden.
        assertEquals(View.GONE, shop.findViewById(R.id.text_number_1).getVisibility());
        assertEquals(View.VISIBLE, shop.findViewById(R.id.rl_store_qrcode).getVisibility());
        assertEquals(View.GONE, shop.findViewById(R.id.rl_goods_more).getVisibility());

        click(shop, R.id.rl_store_qrcode);
        ShopQrcodeActivity qrcode = next(shop);
        // The shop code arrives as a data URL in the "url" extra, and its decoded text must end
        // with this shop's id.
        assertTrue(PayCodesTest.decode(qrcode.getIntent().getStringExtra("url")).endsWith("storeid=3"));

        click(shop, R.id.tv_wait_send);
        final OrderListActivity orders = next(shop);
        // The order list opens in store mode and must list only the one order added above.
        assertEquals(MyOrderFragment.ORDER_STORE, orders.getIntent().getIntExtra("orderType", 0));
        waitForRows(orders.findViewById(R.id.swipe_target), 1);

        click(shop, R.id.rl_my_assert);
        BossAccount account = next(shop);
        // The account screen repeats the shop screen's withdrawable 1888.00, and its withdraw
        // button passes the store id on.
        waitForText(account, R.id.tixian_assert, "1888.00");
        assertEquals("88.00", text(account, R.id.tv_today_assert));
        assertEquals("店铺促销活动：￥500.00", text(account, R.id.tv_down_reward));
        assertEquals("当前剩余额度：￥320.00", text(account, R.id.tv_current));
        click(account, R.id.btn_tixian);
        GetMoneyMainForStore withdraw = next(account);
        assertEquals("3", withdraw.getIntent().getStringExtra("storeid"));
    }

    @Test
    public void theMerchantWithdrawsAndPagesThroughTheHistory() {
        BossShop shop = openShop();
        click(shop, R.id.getmoney_btn);
        GetMoneyMainForStore main = next(shop);
        // This test adds no order today, so the withdraw screen shows only history takings:
        // 3000.00 - 1200.00 = 1800.00.
        waitForText(main, R.id.total_money, "￥1800.00");
        click(main, R.id.get_history);
        GetMoneyToAccountForStore form = next(main);
        waitForText(form, R.id.money_limit, "1800.00");
        assertEquals("历史营业额可提现，1-3个工作日到账", text(form, R.id.tips));
        // The field keeps "300" of the typed "300元", so the unit character never reaches the
        // request.
        type(form, R.id.et_can_get, "300元");
        assertEquals("300", text(form, R.id.et_can_get));
        // Submitting shows the success toast and then opens the history screen for the same store.
        click(form, R.id.get_today);
        waitForToast("提现申请成功！");
        GetMoneyHistoryForStore history = next(form);
        assertEquals("3", history.getIntent().getStringExtra("storeid"));

        final RecyclerView list = (RecyclerView) history.findViewById(R.id.swipe_target);
        // The first page holds ten rows, and the new 300.00 withdrawal heads it, so the newest
        // entries come first.
        waitForRows(list, 10);
        assertTrue(shown(row(list, 0)), shown(row(list, 0)).contains("300.00"));
        ((com.aspsine.swipetoloadlayout.SwipeToLoadLayout) history.findViewById(R.id.swipe_refresh_widget)).setLoadingMore(true);
        // Loading more appends the last three entries, 13 in all, and the oldest reads 100.00.
        waitForRows(list, 13);
        assertTrue(shown(row(list, 12)).contains("100.00"));
        // Reopening the withdraw screen shows 1800.00 - 300.00 = 1500.00, so the withdrawal was
        // recorded on the server.
        click(shop, R.id.getmoney_btn);
        waitForText((GetMoneyMainForStore) next(shop), R.id.total_money, "￥1500.00");
    }

    @Test
    public void aWithdrawalMustFitTheTakings() {
        login();
        GetMoneyToAccountForStore today = start(new Intent(RuntimeEnvironment.getApplication(), GetMoneyToAccountForStore.class)
                .putExtra(GetMoneyToAccountForStore.GET_MONEY, GetMoneyToAccountForStore.GET_TODAY));
        // Nothing was taken today, so the today limit is 0.00. An empty amount is refused, and
        // then an amount of 1 falls below the 2.00 minimum.
        waitForText(today, R.id.money_limit, "0.00");
        click(today, R.id.get_today);
        assertEquals("请输入提现金额", lastToast());
        type(today, R.id.et_can_get, "1");
        click(today, R.id.get_today);
        assertEquals("可提现金额至少要有￥2.00才能提现", lastToast());

        // IS_GET_ALL prefills the whole 1800.00. A lone "." counts as no amount, and 1800.01 is
        // over the limit by 0.01.
        GetMoneyToAccountForStore all = start(new Intent(RuntimeEnvironment.getApplication(), GetMoneyToAccountForStore.class)
                .putExtra(GetMoneyToAccountForStore.GET_MONEY, GetMoneyToAccountForStore.GET_ALL)
                .putExtra(GetMoneyToAccountForStore.IS_GET_ALL, true));
        waitForText(all, R.id.et_can_get, "1800.00");
        type(all, R.id.et_can_get, ".");
        click(all, R.id.get_today);
        assertEquals("请输入提现金额", lastToast());
        type(all, R.id.et_can_get, "1800.01");
        click(all, R.id.get_today);
        assertEquals("超过了提现金额", lastToast());

        // Emptying the income and deposit tables brings every total to 0.00. The withdraw-all
        // button and the account screen's withdraw button then each refuse with their own balance
        // toast.
        server.db.add("store_income", new JsonArray());
        server.db.add("store_deposits", new JsonArray());
        GetMoneyMainForStore main = start(GetMoneyMainForStore.class);
        waitForText(main, R.id.total_money, "￥0.00");
        click(main, R.id.get_all);
        assertEquals("您的提现余额不足", lastToast());
        BossAccount account = start(BossAccount.class);
        waitForText(account, R.id.tixian_assert, "0.00");
        click(account, R.id.btn_tixian);
        assertEquals("您还没有可提现余额呦", lastToast());
    }
}
