/*
 * Wraps one WebView. with() turns on its settings and installs the shared clients, and the fluent
 * setters attach the progress bar and load listener that those clients report to. loadUrl, evalJs
 * and onReload all go through the wrapper, so lastUrl stays the page to reload. onResume and
 * onPause pass the host's lifecycle on to the WebView.
 */
package com.zensario.mobile.weifan.common;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zensario.mobile.weifan.base.BaseWebChromeClient;
import com.zensario.mobile.weifan.base.BaseWebViewClient;
import com.zensario.mobile.weifan.config.WebConst;

/**
 * WebView的统一配置与加载入口
 * <p>
 * with(webView) turns on JavaScript and DOM storage and installs BaseWebViewClient and
 * BaseWebChromeClient, which report to the public fields below.
 */
public class WebBrowser {

    /**
     * Shown while a page loads; may be null.
     */
    public ProgressBar progressView;
    /**
     * Gets the page title; may be null.
     */
    public TextView titleView;
    /**
     * Page-event callbacks, set with onLoadListener(); it stays null until then.
     */
    public OnLoadListener onLoadListener;
    /**
     * The page last asked for; onReload loads it again.
     */
    public String lastUrl;

    private final WebView webView;

    /**
     * Private, so with() is the only way to get an instance, and every instance has its settings
     * and clients installed.
     */
    private WebBrowser(WebView webView) {
        this.webView = webView;
    }

    @SuppressLint("SetJavaScriptEnabled")
    public static WebBrowser with(WebView webView) {
        // Made before the clients because both of them take the browser and reach its public
        // fields through it.
        WebBrowser browser = new WebBrowser(webView);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName(WebConst.BROWSER_CHARSET);
        // Sends the fixed Android string of UserAgent in place of the WebView's own.
        settings.setUserAgentString(UserAgent.Android.getValue());
        webView.setWebViewClient(new BaseWebViewClient(browser));
        webView.setWebChromeClient(new BaseWebChromeClient(browser));
        return browser;
    }

    public WebBrowser progressView(ProgressBar progressView) {
        this.progressView = progressView;
        return this;
    }

    public WebBrowser onLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
        return this;
    }

    /**
     * A "javascript:" url runs the script in the current page and leaves lastUrl unchanged.
     */
    public void loadUrl(String url) {
        // url must not be null. For example, "javascript:f()" runs "f()" through evalJs, and
        // nothing is stored for onReload.
        if (url.startsWith("javascript:")) {
            evalJs(url.substring("javascript:".length()));
            return;
        }
        lastUrl = url;
        webView.loadUrl(url);
    }

    public void onReload() {
        // Does nothing until loadUrl has stored a page.
        if (lastUrl != null) {
            webView.loadUrl(lastUrl);
        }
    }

    @SuppressLint("AddJavascriptInterface")
    public void addJsBridge(String name, Object bridge) {
        // Page scripts reach the object under this name; pages loaded after this call see it.
        webView.addJavascriptInterface(bridge, name);
    }

    public void evalJs(String script) {
        // evaluateJavascript exists from API 19, and the null callback drops the result. Older
        // versions run the script as a javascript: url on the WebView itself, not through loadUrl
        // here, so lastUrl is kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.evaluateJavascript(script, null);
        } else {
            webView.loadUrl("javascript:" + script);
        }
    }

    public void onResume() {
        webView.onResume();
    }

    public void onPause() {
        webView.onPause();
    }

    /**
     * 网页加载监听，按需覆写
     */
    public abstract static class OnLoadListener {
        /**
         * Every callback is empty, so a listener overrides only the events it needs.
         */
        public void onStart(String url) {
        }

        public void onSuccess() {
        }

        public void onFailure(String url) {
        }

        public void onProgress(int progress) {
        }

        public void onTitle(String title) {
        }
    }

    /**
     * 浏览器标识
     */
    public enum UserAgent {
        /**
         * Built once when the enum loads, with the device's Android release in the string.
         */
        Android("Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE
                + ") AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Mobile Safari/537.36");

        private final String value;

        UserAgent(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
