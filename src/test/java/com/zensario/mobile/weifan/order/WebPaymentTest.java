/*
 * Checks the Ping++ web payment handler without the SDK's own screen: each step builds the handler
 * on a plain host activity with a charge, then reads the WebView it loaded. webView pulls that
 * WebView out by reflection, since the test has no other handle to it. The test covers two
 * credential shapes, a URL string and an object with a url field, as well as the file chooser the
 * page can open.
 */
package com.zensario.mobile.weifan.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.pingplusplus.android.a.WebPaymentHandler;
import com.pingplusplus.android.j;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Ping++ web payment page. The test plays the SDK's part: it hands a charge to
 * the handler in an activity, as the SDK's payment screen does for a wap channel.
 */
public class WebPaymentTest extends OrderAppTest {

    static WebView webView(WebPaymentHandler handler) throws Exception {
        // Reads the declared field by reflection and casts it to WebView; setAccessible lets get
        // read the field even if it is not public.
        java.lang.reflect.Field field = j.class.getDeclaredField("a");
        field.setAccessible(true);
        return (WebView) field.get(handler);
    }

    @Test
    public void aChargeLoadsItsChannelsPageAndAFileInputPicksAnImage() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // For alipay_wap, the credential is the page address given as a string under the channel's
        // key.
        JSONObject charge = new JSONObject("{\"channel\":\"alipay_wap\",\"credential\":"
                + "{\"alipay_wap\":\"http://localhost:18080/h5/pay/alipay_wap?order_no=SH1\"}}");
        WebView page = webView(new WebPaymentHandler(host, charge));
        assertEquals("http://localhost:18080/h5/pay/alipay_wap?order_no=SH1", shadowOf(page).getLastLoadedUrl());

        shadowOf(page).getWebChromeClient().onShowFileChooser(page, new ValueCallback<Uri[]>() {
            @Override
            public void onReceiveValue(Uri[] value) {
            }
        }, null);
        Intent chooser = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("image/*", ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        // For qgbc_wap, the credential is an object, and its url field is what the page loads.
        charge = new JSONObject("{\"channel\":\"qgbc_wap\",\"credential\":{\"qgbc_wap\":{\"url\":\"http://localhost:18080/h5/pay/qgbc\"}}}");
        page = webView(new WebPaymentHandler(host, charge));
        assertEquals("http://localhost:18080/h5/pay/qgbc", shadowOf(page).getLastLoadedUrl());
    }
}
