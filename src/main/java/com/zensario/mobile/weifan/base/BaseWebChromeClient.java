/*
 * Routes WebView page events to the WebBrowser it belongs to. Loading progress and the page title
 * go to its progress and title views, when present, and to its onLoadListener; JavaScript alert
 * and confirm calls are shown as app dialogs.
 */
package com.zensario.mobile.weifan.base;

import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.zensario.mobile.weifan.common.WebBrowser;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

/**
 * 自定义WebChromeClient
 * <p>
 * WebChromeClient类辅助处理以下类型的事件：
 * <p>
 * 1 javaScript的对话框
 * 2 网站内图标
 * 3 网站标题
 * 4 加载进度
 */
public class BaseWebChromeClient extends WebChromeClient {

    protected WebBrowser browser;

    public BaseWebChromeClient(WebBrowser browser) {
        this.browser = browser;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {

        // 更新进度条
        if (null != browser.progressView)
            browser.progressView.setProgress(newProgress);

        // 自定加载监听操作
        if (null != browser.onLoadListener)
            browser.onLoadListener.onProgress(newProgress);

    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (null != browser.titleView)
            browser.titleView.setText(title);
        if (null != browser.onLoadListener)
            browser.onLoadListener.onTitle(title);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

        // Returning true tells the WebView the alert is handled here; the page's JavaScript waits
        // until result.confirm() runs from the dialog's yes button.
        DialogUtils.showAlert(UIUtils.getActivityFromView(view), message,
                new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        result.confirm();

                    }
                });

        return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message,
                               final JsResult result) {
        // Yes maps to result.confirm() and no maps to result.cancel(), so the page's confirm()
        // returns true or false accordingly.
        DialogUtils.showAlert(UIUtils.getActivityFromView(view), message,
                new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        result.confirm();
                    }

                    @Override
                    public void onNo() {
                        result.cancel();
                    }
                });
        return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message,
                              String defaultValue, JsPromptResult result) {
        // Returning true claims the prompt without showing any dialog.
        return true;
    }


}
