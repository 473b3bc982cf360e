/*
 * Shows one project's detail page in the shared browser screen and lets the page's join action
 * open the participation screen. The id and status extras are stored; when the page finishes
 * loading, the token and id are pushed into it, and the page's joinIn call goes through the JS
 * bridge to checkStatus, which opens InvestInvolveActivity only when status is "0".
 */
package com.zensario.mobile.weifan.module.invest.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.base.BaseJsBridge;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import org.json.JSONObject;

/**
 * 功能：某个项目的详情界面
 */
public class InvestDetailActivity extends BrowserActivity {
    private String id;
    private String status;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //获取传递过来的id
        id = getIntent().getStringExtra("id");
        status=getIntent().getStringExtra("status");
        // Both extras are read before super.onCreate, so the fields are already set while
        // BrowserActivity's own creation runs; a missing status becomes "0", which allows joining.
        if(TextUtils.isEmpty(id)){
            id="0";
        }
        if(TextUtils.isEmpty(status)){
            status="0";
        }
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate so browser exists; the page calls it under the name
        // "AndroidToast".
        browser.addJsBridge("AndroidToast",new InvestDetailJsBridge(this));
    }

    @Override
    protected String getUrl() {
        return Constants.MyInvestDetail;
    }

    @Override
    protected View getBottomView() {
        return null;
    }

    private static class InvestDetailJsBridge extends BaseJsBridge {
        public InvestDetailJsBridge(Activity activity) {
            super(activity);
        }

        @JavascriptInterface
        public void joinIn(String arg){
            LogUtils.v(TAG+"我要参与："+arg);
            // JavascriptInterface methods are not called on the UI thread, so the status check is
            // posted to it; the argument is only logged.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((InvestDetailActivity)activity).checkStatus();
                }
            });
        }
    }

    //根据当前项目的状态,来做判断，是可以参与，还是toast信息提示
    private void checkStatus(){
        switch (status){
            case "-1":
                //筹建失败
                ToastUtils.showToastLong(activity,"已筹建失败，不能参与了");
                break;
            case "0":
                //筹建中
                Intent intent = new Intent(activity, InvestInvolveActivity.class);
                intent.putExtra("id",id);
                activity.startActivity(intent);
                break;
            case "1":
                //已完成
                ToastUtils.showToastLong(activity,"已筹建完成，不能参与了");
                break;
            case "2":
                //正在营业
                ToastUtils.showToastLong(activity,"正在营业，不能参与了");
                break;
            case "-2":
                //已中止
                ToastUtils.showToastLong(activity,"筹建已中止，不能参与了");
                break;
            // Any other status value does nothing.
            default:break;
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // JSONObject.quote turns id into a JavaScript string literal, e.g. id 12 becomes
        // initParams(JSON.parse("12")), so the page receives the number 12.
        browser.evalJs("localStorage.setItem('token','" + Constants.getToken() + "');" +
                        "initParams(JSON.parse(" + JSONObject.quote(id) + "));"
        );
        super.onPageFinished(view, url);
    }
}
