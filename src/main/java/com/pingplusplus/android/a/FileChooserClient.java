/*
 * Relays payment web view chrome events to WebPaymentHandler: a closing window is destroyed and
 * then a back press is sent through the handler, and file requests open its image chooser.
 */
package com.pingplusplus.android.a;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.pingplusplus.android.WebViewEx;

class FileChooserClient extends WebViewEx.a {
    final WebPaymentHandler handler;

    FileChooserClient(WebPaymentHandler handler, WebViewEx webView) {
        // The superclass is an inner class of WebViewEx, so the given web view becomes its
        // enclosing instance.
        webView.super();
        this.handler = handler;
    }


    @Override
    public void onCloseWindow(WebView window) {
        super.onCloseWindow(window);
        window.destroy();
        handler.b.onBackPressed();
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        handler.openFileChooser(filePathCallback);
        return true;
    }
}
