// Stand-in for the Ping++ payment SDK class com.pingplusplus.android.WebViewEx.
package com.pingplusplus.android;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * The web view that shows a web payment page.
 */
public class WebViewEx extends WebView {

    public WebViewEx(Context context) {
        super(context);
    }

    /**
     * Base chrome client of the payment page, bound to its web view.
     */
    public class a extends WebChromeClient {
    }
}
