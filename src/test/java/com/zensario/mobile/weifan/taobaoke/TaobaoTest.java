/*
 * Covers the Taobao rebate module reached from the main screen's home grid: keyword search with
 * paging, the in-app web page that decides for each goods page whether it earns a rebate,
 * attaching paid trades to the member, and the member's rebate orders by status. Navigation is
 * simulated by calling the shadow WebView client's onPageFinished directly and reading the last
 * URL loaded. A payment result is injected through the trade callback that AlibcTrade holds in a
 * static field.
 */
package com.zensario.mobile.weifan.taobaoke;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcPayResult;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.google.gson.JsonObject;
import com.zensario.mobile.weifan.AppTest;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.MainActivity;
import com.zensario.mobile.weifan.module.taobaoke.activity.TBKMainActivity;
import com.zensario.mobile.weifan.module.taobaoke.activity.TBKSearchActivity;
import com.zensario.mobile.weifan.module.taobaoke.activity.TBKWebActivity;
import com.zensario.mobile.weifan.module.taobaoke.fragment.TBKOrderFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Taobao rebate module (search, pages with rebate tracking, my rebate orders). */
public class TaobaoTest extends AppTest {

    /** Main → the home grid's 淘宝客 icon, logged in. */
    static TBKMainActivity openRebateHome() {
        // Logs in and lets the main screen settle so the home grid exists, then opens the rebate
        // home through its third icon.
        login();
        MainActivity main = start(MainActivity.class);
        settle();
        click(main, R.id.tv_ten_icon_3);
        return next(main);
    }

    @Test
    public void searchShowsTaobaoGoodsAndOpensOne() {
        TBKMainActivity main = openRebateHome();
        // The keyword is padded with spaces, and the search still returns three goods.
        type(main, R.id.search_keyword, " T恤 ");
        click(main, R.id.tbk_search);
        final TBKSearchActivity search = next(main);
        View list = search.findViewById(R.id.tbksearch_container).findViewById(R.id.swipe_target);
        waitForRows(list, 3);
        assertTrue(shown(row(list, 0)).startsWith("纯棉短袖T恤 男款 | ￥ | 39.90 | 销量  | 1520"));

        // Loading more past the three results only toasts, and the row count stays at 3.
        search.onLoadMore();
        waitForToast("没有更多了");
        assertEquals(3, rows(list));

        // Opening a result loads that goods id, 520001, as a mobile detail URL with the pid
        // parameter appended.
        row(list, 0).performClick();
        TBKWebActivity web = next(search);
        assertEquals("https://h5.m.taobao.com/awp/core/detail.htm?id=520001&pid=YOUR_TAOKE_PID",
                shadowOf((WebView) web.findViewById(R.id.webview_webView)).getLastLoadedUrl());
    }

    @Test
    public void goodsPagesTellWhetherTheyEarnARebate() {
        TBKMainActivity main = openRebateHome();
        click(main, R.id.tbk_taobao_layout);
        final TBKWebActivity web = next(main);
        final WebView page = (WebView) web.findViewById(R.id.webview_webView);
        assertEquals("https://h5.m.taobao.com", shadowOf(page).getLastLoadedUrl());

        String goods = "https://item.taobao.com/item.htm?id=520003&spm=a1";
        // When a goods page with id 520003 finishes loading, the rebate indicator shows and the
        // page is reloaded as the detail URL for that id. The spm parameter is not carried over.
        shadowOf(page).getWebViewClient().onPageFinished(page, goods);
        waitForVisibility(web, R.id.rate_indicator, View.VISIBLE);
        assertEquals("https://h5.m.taobao.com/awp/core/detail.htm?id=520003&pid=YOUR_TAOKE_PID",
                shadowOf(page).getLastLoadedUrl());
        // Clicking the full indicator reveals the mini indicator.
        click(web, R.id.rate_indicator);
        assertEquals(View.VISIBLE, web.findViewById(R.id.rate_indicator_mini).getVisibility());

        String other = "https://item.taobao.com/item.htm?id=520002";
        // Pushing two history entries lets the back button go back. Goods 520002 earns no rebate,
        // so the no-rebate indicator shows.
        shadowOf(page).pushEntryToHistory(shadowOf(page).getLastLoadedUrl());
        shadowOf(page).pushEntryToHistory(other);
        shadowOf(page).getWebViewClient().onPageFinished(page, other);
        waitForVisibility(web, R.id.norate_indicator, View.VISIBLE);

        shadowOf(page).getWebViewClient().onPageFinished(page, "about:blank");
        assertEquals("空网页", lastToast());
        shadowOf(page).getWebViewClient().onPageFinished(page, "intent://go/ju/webview?url=https://jhs.m.taobao.com");
        assertEquals("未安装聚划算APP，不支持打开此网页", lastToast());

        // Back hides the no-rebate indicator and calls goBack exactly once; close finishes the
        // screen.
        click(web, R.id.web_back);
        assertEquals(View.GONE, web.findViewById(R.id.norate_indicator).getVisibility());
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        click(web, R.id.web_close);
        assertTrue(web.isFinishing());
    }

    @Test
    public void aPaidTradeIsAttachedToTheMemberForItsRebate() throws Exception {
        TBKMainActivity main = openRebateHome();
        click(main, R.id.tbk_shopcar);
        TBKWebActivity web = next(main);
        assertEquals("https://h5.m.taobao.com/mlapp/cart.html",
                shadowOf((WebView) web.findViewById(R.id.webview_webView)).getLastLoadedUrl());

        // The field is static, so get(null) reads the callback the cart page registered with
        // AlibcTrade.
        Field kept = AlibcTrade.class.getDeclaredField("tradeCallback");
        kept.setAccessible(true);
        AlibcTradeResult result = new AlibcTradeResult();
        result.resultType = AlibcResultType.TYPEPAY;
        result.payResult = new AlibcPayResult();
        // Two paid trades. One already exists on the server and is awaited until its member id
        // becomes 1; the other is awaited until it appears, created for member 1 with status 0.
        result.payResult.paySuccessOrders = Arrays.asList("2024041210012", "2024050110099");
        ((AlibcTradeCallback) kept.get(null)).onTradeSuccess(result);
        assertEquals("支付成功", lastToast());
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                JsonObject order = server.find("tbk_orders", "taobaosn", "2024050110099");
                return order != null && "1".equals(server.find("tbk_orders", "taobaosn", "2024041210012")
                        .get("mid").getAsString());
            }
        });
        JsonObject added = server.find("tbk_orders", "taobaosn", "2024050110099");
        assertEquals("1", added.get("mid").getAsString());
        assertEquals(0, added.get("status").getAsInt());
        settle();
        // After a successful payment the order page is opened, with page_type "order".
        Intent orders = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TBKWebActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals("order", orders.getStringExtra("page_type"));
    }

    @Test
    public void myRebateOrdersByStatusPageByPage() {
        TBKMainActivity main = openRebateHome();
        click(main, R.id.tbk_tab_order);
        TBKOrderFragment fragment = fragment(main, TBKOrderFragment.class);
        View orders = fragment.getView().findViewById(R.id.swipe_target);
        // Waits for the first order number to appear before counting rows, then expects a page of
        // ten with the first row marked as stored.
        waitFor(main, "2024041110011"); // the list shows once its first page is in
        waitForRows(orders, 10);
        assertTrue(shown(row(orders, 0)).contains("2024041110011 | 已存入"));

        ((OnLoadMoreListener) fragment).onLoadMore();
        waitForRows(orders, 11);

        TabLayout tabs = (TabLayout) fragment.getView().findViewById(R.id.taobao_order_tab);
        // Tab index 3 lists the one invalid order, which carries its invalid-order note.
        tabs.getTabAt(3).select();
        waitForRows(orders, 1);
        assertTrue(shown(row(orders, 0)).contains("无效订单"));
        assertTrue(shown(row(orders, 0)).contains("该订单为无效订单！"));

        // Clicking the order opens its Taobao order detail by bizOrderId.
        row(orders, 0).performClick();
        TBKWebActivity web = next(main);
        assertEquals("https://h5.m.taobao.com/mlapp/odetail.html?bizOrderId=2024040310003",
                shadowOf((WebView) web.findViewById(R.id.webview_webView)).getLastLoadedUrl());

        // The mine tab finishes the rebate home and starts the next screen with index 4.
        click(main, R.id.tbk_tab_mine);
        assertTrue(main.isFinishing());
        assertEquals(4, next(main).getIntent().getIntExtra("index", 0));
    }

    @Test
    public void blankKeywordsAndGoodsWithoutAPageAreRefused() {
        TBKMainActivity main = openRebateHome();
        // A blank keyword is refused on the rebate home, and again on the search screen further
        // down.
        type(main, R.id.search_keyword, "   ");
        click(main, R.id.tbk_search);
        assertEquals("请输入有效关键字", lastToast());

        type(main, R.id.search_keyword, "儿童");
        click(main, R.id.tbk_search);
        TBKSearchActivity search = next(main);
        View list = search.findViewById(R.id.tbksearch_container).findViewById(R.id.swipe_target);
        waitForRows(list, 1);
        // The one result for this keyword has no goods page, so clicking it gives a toast instead
        // of opening a web screen.
        row(list, 0).performClick();
        assertEquals("未获取到商品地址", lastToast());

        type(search, R.id.search_et_input, " ");
        click(search, R.id.tv_search);
        assertEquals("请输入有效关键字", lastToast());
    }
}
