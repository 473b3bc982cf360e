package com.zensario.mobile.weifan.base;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;

import com.zensario.mobile.weifan.common.WebBrowser;

/**
 * 网页Activity基类
 * <p>
 * onCreate sets the layout, binds the views, sets up browser on getWebView() and loads getUrl().
 * Subclasses hear page starts and finishes through onPageStarted and onPageFinished.
 */
public abstract class BaseWebActivity extends BaseActivity {

    protected WebBrowser browser;

    @LayoutRes
    protected abstract int getLayoutRes();

    protected abstract WebView getWebView();

    protected abstract ProgressBar getProgressView();

    protected abstract String getUrl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutRes());
        ButterKnife.bind(this);

        browser = WebBrowser.with(getWebView());
        browser.progressView(getProgressView());
        // Replaces the plain client so the page events also reach this activity.
        getWebView().setWebViewClient(new BaseWebViewClient(browser) {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                BaseWebActivity.this.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                BaseWebActivity.this.onPageFinished(view, url);
            }
        });
        browser.loadUrl(getUrl());
    }

    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
    }

    public void onPageFinished(WebView webView, String url) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        browser.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        browser.onPause();
    }
}
