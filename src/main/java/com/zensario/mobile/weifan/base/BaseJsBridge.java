/*
 * Exposes goBack and goShare to page JavaScript: goBack finishes the host activity, and goShare
 * opens the more menu.
 */
package com.zensario.mobile.weifan.base;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;

public class BaseJsBridge {

    final protected String TAG = getClass().getSimpleName() + ">>";

    protected Activity activity;

    public BaseJsBridge(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void goBack(String js) {
        LogUtils.v(TAG + "返回：" + js);
        activity.finish();
    }

    @JavascriptInterface
    public void goShare(String js) {
        LogUtils.v(TAG + "分享|更多：" + js);
        // JavascriptInterface methods run on a WebView background thread, so the dialog is posted
        // to the UI thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showMoreMenu(activity);
            }
        });
    }


}
