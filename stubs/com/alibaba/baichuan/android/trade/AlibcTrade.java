/*
 * Stand-in for the Baichuan trade SDK page opener (AlibcTrade). AlibcTrade.show loads the page into
 * the caller's own WebView with the caller's clients, adds the rebate PID to goods detail pages,
 * and keeps the trade callback for the result of that screen (exParams, extra page parameters, are
 * passed as null by every caller).
 */
package com.alibaba.baichuan.android.trade;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.Map;

public class AlibcTrade {

    private static final int SHOW_OK = 0;
    private static final int SHOW_NOT_INITIALIZED = -1;

    private static AlibcTradeCallback tradeCallback;

    private AlibcTrade() {
    }

    public static int show(Activity activity, WebView webView, WebViewClient webViewClient,
                           WebChromeClient webChromeClient, AlibcBasePage page, AlibcShowParams showParams,
                           AlibcTaokeParams taokeParams, Map<String, String> exParams,
                           AlibcTradeCallback callback) {
        if (!AlibcTradeSDK.initialized) {
            callback.onFailure(SHOW_NOT_INITIALIZED, "百川电商SDK未初始化");
            return SHOW_NOT_INITIALIZED;
        }
        tradeCallback = callback;
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (webChromeClient != null) {
            webView.setWebChromeClient(webChromeClient);
        }
        AlibcTaokeParams params = taokeParams != null ? taokeParams : AlibcTradeSDK.taokeParams;
        StringBuilder url = new StringBuilder(page.getUrl());
        if (page instanceof AlibcDetailPage && params != null && !TextUtils.isEmpty(params.pid)) {
            url.append(url.indexOf("?") < 0 ? '?' : '&').append("pid=").append(params.pid);
        }
        webView.loadUrl(url.toString());
        return SHOW_OK;
    }

    static void release() {
        tradeCallback = null;
    }

}
