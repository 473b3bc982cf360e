/*
 * Drives navigation and load state for a WebBrowser's WebView. Each link the page follows passes
 * through shouldOverrideUrlLoading, which records it in browser.lastUrl and either loads it in
 * place or hands it to another app. Page start and finish toggle the progress view and notify
 * onLoadListener, and main-frame errors record the failing URL and report onFailure. The API 21
 * callbacks unwrap their request objects and delegate to the string-based versions, so both paths
 * share one logic.
 */
package com.zensario.mobile.weifan.base;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zensario.mobile.weifan.common.WebBrowser;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.Locale;

/**
 * 自定义WebViewClient
 * <p>
 * WebViewClient就是帮助WebView处理各种通知、请求事件的
 * 主要方法
 * 1 onPageStarted
 * 2 onPageFinished
 * 3 onLoadResource
 * 4 shouldOverrideUrlLoading
 * 5 onReceivedError
 * 6 onFormResubmission
 * 7 onPageCommitVisible
 * 8 shouldOverrideKeyEvent
 * 9 onUnhandledKeyEvent
 * 10 onScaleChanged
 * 11 onReceivedLoginRequest
 * 12 onReceivedHttpError
 */
public class BaseWebViewClient extends WebViewClient {

    protected WebBrowser browser;

    public BaseWebViewClient(WebBrowser browser) {
        this.browser = browser;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // http/file链接在当前WebView中打开，其他链接交给外部应用处理

        if (!url.equals("<div style=\"width:100%;height:100%;" +
                "text-align:center;" +
                "position: absolute;" +
                "width:500px;" +
                "height:200px;" +
                "left:50%;" +
                "top:50%;" +
                "margin-left:-250px;" +
                "margin-top:-100px;\"> " +
                "<svg width=\"560\" height=\"120\" xmlns=\"http://www.w3.org/2000/svg\">" +
                " <text x=\"0\" y=\"80\" font-size=\"80\">哎呀，出错了！" +
                " <animate attributeName=\"opacity\" from=\"1.0\" to=\"0.5\" begin=\"0s\" dur=\"3s\" repeatCount=\"indefinite\" />" +
                " </text> " +
                "</svg> " +
                "</div>")) {
            browser.lastUrl = url;
        }

        // Schemes other than http, https and file, for example tel:123, go to whichever app
        // handles ACTION_VIEW; FLAG_ACTIVITY_NEW_TASK starts it in its own task, and a missing
        // handler shows a toast.
        if (!browser.lastUrl.startsWith("http") && !browser.lastUrl.startsWith("file")) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(browser.lastUrl));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                UIUtils.getActivityFromView(view).startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtils.showToast("未找到可以打开该链接的应用");
            }
        } else {
            view.loadUrl(browser.lastUrl);
        }

        // Always returning true stops the WebView from loading on its own, so view.loadUrl above
        // is the only way a followed link opens here.
        return true;
    }

    @TargetApi(21)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        return shouldOverrideUrlLoading(view, request.getUrl().toString());
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        // The progress view is shown on start and hidden in onPageFinished; onProgressChanged in
        // the chrome client fills it in between.
        if (null != browser.progressView)
            browser.progressView.setVisibility(View.VISIBLE);
        LogUtils.v("url load started: " + browser.lastUrl);
        if (null != browser.onLoadListener)
            browser.onLoadListener.onStart(url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        if (null != browser.progressView)
            browser.progressView.setVisibility(View.GONE);
        LogUtils.v("url load finished: " + browser.lastUrl);
        if (null != browser.onLoadListener)
            browser.onLoadListener.onSuccess();
    }


    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // For example, errorCode -2 with description "host lookup" formats as "[-2]host lookup".
        String error = String.format(Locale.CHINESE, "[%d]%s", errorCode, description);
        LogUtils.v("url load error: " + error);

        // lastUrl then names the failed page rather than the last followed link.
        browser.lastUrl = failingUrl;

        if (null != browser.onLoadListener)
            browser.onLoadListener.onFailure(failingUrl);
    }

    @TargetApi(21)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Only main-frame failures are forwarded, so failures of sub-resources such as images
            // or scripts do not trigger onFailure.
            if (request.isForMainFrame())
                onReceivedError(view,
                        error.getErrorCode(),
                        error.getDescription().toString(),
                        request.getUrl().toString());
        }
    }


}
