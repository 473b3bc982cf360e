// Stand-in for the Ping++ payment SDK class com.pingplusplus.android.a.f, the web payment page's
// WebViewClient.
package com.pingplusplus.android.a;

import android.webkit.WebViewClient;

import com.pingplusplus.android.WebViewEx;
import com.pingplusplus.android.j;

/**
 * Page client of a web payment: the pages load in the handler's own web view.
 */
class f extends WebViewClient {

    f(j handler, WebViewEx webView) {
    }
}
