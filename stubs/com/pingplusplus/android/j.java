// Stand-in for the Ping++ payment SDK class com.pingplusplus.android.j, the base of a web payment
// page handler (the app's a/WebPaymentHandler extends it).
package com.pingplusplus.android;

import android.app.Activity;
import android.net.Uri;
import android.webkit.ValueCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Shows a web payment: keeps the activity in {@link #b}, makes the web view {@link #a}, lets the
 * subclass install its clients with {@link #a()} and then load the page with {@link #a(JSONObject)}.
 */
public abstract class j {

    /** The payment page's web view. */
    protected WebViewEx a;
    /** The activity that hosts the payment. */
    public Activity b;
    /** The payment page url. */
    protected String c;
    /** The payment channel. */
    protected String h;
    /** The pending file chooser callback. */
    protected ValueCallback<Uri[]> k;

    public j(Activity activity, JSONObject payInfo) {
        this.b = activity;
        this.a = new WebViewEx(activity);
        a();
        a(payInfo);
    }

    /** Installs the web view's clients. */
    protected abstract void a();

    /** Loads the payment page of the charge. */
    protected abstract void a(JSONObject payInfo);

    /** Loads url in the web view, with the extra headers when given. */
    protected void a(String url, Map<String, String> headers) {
        if (headers == null) {
            a.loadUrl(url);
        } else {
            a.loadUrl(url, headers);
        }
    }
}
