/*
 * Shows the investment home page inside the browser supplied by BrowserFragment and lets that page
 * open a project's detail screen. After the base view is built, a bridge object is registered
 * under the name AndroidToast. Page script calling its goDetail with an id starts
 * InvestDetailActivity.
 */
package com.zensario.mobile.weifan.module.invest.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.zensario.mobile.weifan.base.BaseJsBridge;
import com.zensario.mobile.weifan.fragment.BrowserFragment;
import com.zensario.mobile.weifan.module.invest.activity.InvestDetailActivity;
import com.zensario.mobile.weifan.utils.LogUtils;

/**
 * 功能描述：【投资列表】首页（使用 WebView 作为配置页面）
 */
public class InvestHomeWebFragment extends BrowserFragment {

    @Override
    public View initView() {
        // The bridge is added only after the base class has built its view.
        View rootView = super.initView();

        // 为 WebView 添加 JS 接口
        browser.addJsBridge("AndroidToast", new InvestHomeJsBridge(activity));

        return rootView;
    }

    /**
     * Static, so it holds no reference to the fragment and works only through the activity passed
     * to its base class.
     */
    private static class InvestHomeJsBridge extends BaseJsBridge {

        InvestHomeJsBridge(Activity activity) {
            super(activity);
        }

        /**
         * The annotation exposes this method to page script; the id string is forwarded unchecked
         * as the "id" extra.
         */
        @JavascriptInterface
        public void goDetail(String id){
            LogUtils.v(TAG + "项目详情：id=" + id);

            // 进入【项目详情】页面
            Intent intent = new Intent(activity, InvestDetailActivity.class);
            intent.putExtra("id", id);
            activity.startActivity(intent);
        }
    }

}
