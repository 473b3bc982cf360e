/*
 * Stand-in for the Baichuan trade SDK WebView hooks (AlibcWebViewService). The app forwards its
 * WebView events here; the stand-in adds no page scripts, so every event is left to the WebView's
 * default handling (nothing is consumed).
 */
package com.alibaba.baichuan.trade.common.webview;

import android.graphics.Bitmap;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.WebStorage;
import android.webkit.WebView;

public class AlibcWebViewService {

    private AlibcWebViewService() {
    }

    public static boolean shouldOverrideUrlLoading(WebView view, String url, boolean consumed) {
        return consumed;
    }

    public static void onPageStarted(WebView view, String url, Bitmap favicon) {
    }

    public static void onPageFinished(WebView view, String url) {
    }

    public static void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }

    public static void onReceivedTitle(WebView view, String title) {
    }

    public static void onProgressChanged(WebView view, int newProgress) {
    }

    public static void onExceededDatabaseQuota(WebView view, String url, String databaseIdentifier, long quota,
                                               long estimatedDatabaseSize, long totalQuota,
                                               WebStorage.QuotaUpdater quotaUpdater) {
    }

    public static void onGeolocationPermissionsShowPrompt(WebView view, String origin,
                                                          GeolocationPermissions.Callback callback) {
    }

    public static boolean onConsoleMessage(WebView view, ConsoleMessage consoleMessage, boolean consumed) {
        return consumed;
    }

}
