/*
 * Runs a payment inside a web view: it installs its own page and chrome clients, picks the payment
 * url out of the pay info JSON and loads it, and answers file requests from the page with a system
 * image chooser.
 */
package com.pingplusplus.android.a;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;

import com.pingplusplus.android.j;

import java.util.Objects;

import org.json.JSONObject;

public class WebPaymentHandler extends j {
    
    boolean enabled = true;

    public WebPaymentHandler(Activity activity, JSONObject json) {
        super(activity, json);
    }

    // installs the page and file chooser clients on the inherited web view
    @Override
    protected void a() {
        a.setWebViewClient(new f(this, Objects.requireNonNull(a)));
        a.setWebChromeClient(new FileChooserClient(this, Objects.requireNonNull(a)));
    }

    // reads the channel and its payment url from the credential and loads it
    @Override
    protected void a(JSONObject payInfo) {
        h = payInfo.optString("channel");
        JSONObject credentialObj = payInfo.optJSONObject("credential");
        String url;
        // The qgbc_wap credential entry is an object whose url field holds the address; for any
        // other channel, e.g. "abc", the entry credential.abc is itself the url string.
        if (!"qgbc_wap".equals(h)) {
            url = credentialObj.optString(h);
        } else {
            url = credentialObj.optJSONObject(h).optString("url");
        }
        c = url;
        a(url, null);
    }

    void openFileChooser(ValueCallback<Uri[]> callback) {
        this.k = callback;
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");

        Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
        chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
        chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
        // The pick result comes back with request code 2, and the callback was kept in k
        // beforehand.
        b.startActivityForResult(chooserIntent, 2);
    }
}
