/*
 * Exercises BrowserActivity through Robolectric's ShadowWebView, which loads nothing but records
 * the last URL. It also lets the test fire the activity's WebViewClient callbacks by hand. One
 * test reaches the browser from a home banner and the other launches it directly with launchUrl.
 * Between them they check the title bar, the refresh indicator, load-failure handling and the
 * close buttons.
 */
package com.zensario.mobile.weifan.shop;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.activity.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Web pages in the app's browser: title bar, reload, load failure, close and back. */
public class BrowserTest extends ShopTest {

    @Test
    public void aBannerOpensItsPageWhichReloadsAndCloses() {
        MainActivity main = start(MainActivity.class);
        final ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner_1)).getChildAt(0);
        // The banner's pages arrive asynchronously, so the test waits until the pager has at least
        // one child before clicking the first.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return banner.getChildCount() > 0;
            }
        });
        banner.getChildAt(0).performClick();
        BrowserActivity browser = next(main);
        assertEquals("网页浏览", text(browser, R.id.tv_title));
        WebView web = (WebView) browser.findViewById(R.id.swipe_target);
        ShadowWebView page = shadowOf(web);
        assertEquals("http://localhost:18080/h5/html5/public/rebate.html", page.getLastLoadedUrl());

        // Fires the success callbacks so the page counts as loaded before a refresh is started.
        page.performSuccessfulPageLoadClientCallbacks();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) browser.findViewById(R.id.swipe_refresh_widget);
        swipe.setRefreshing(true);
        assertTrue(swipe.isRefreshing());
        // Settling runs the queued reload, after which the refresh indicator is off again.
        settle();
        assertFalse(swipe.isRefreshing());

        click(browser, R.id.iv_title_right);
        assertTrue(browser.isFinishing());
    }

    @Test
    public void aPageThatFailsSaysSo() {
        // With these two false flags the top bar starts hidden, as the GONE check shows. launchUrl
        // starts the activity from the application context, so the intent is taken from the
        // application's shadow.
        BrowserActivity.launchUrl(RuntimeEnvironment.getApplication(), "http://localhost:18080/h5/none.html", false, false);
        BrowserActivity browser = start(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(View.GONE, browser.findViewById(R.id.browser_top_bar).getVisibility());
        WebView web = (WebView) browser.findViewById(R.id.swipe_target);
        shadowOf(web).getWebViewClient().onReceivedError(web, -2, "net::ERR_FAILED", "http://localhost:18080/h5/none.html");
        assertEquals(View.VISIBLE, browser.findViewById(R.id.browser_top_bar).getVisibility());
        assertEquals("加载失败", text(browser, R.id.tv_title));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "weixin://dl/business");
        assertEquals("未找到可以打开该链接的应用", lastToast());
        click(browser, R.id.rl_left);
        assertTrue(browser.isFinishing());
    }
}
