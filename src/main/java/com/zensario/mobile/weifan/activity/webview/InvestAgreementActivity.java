/*
 * Supplies BrowserActivity with the address in Constants.InvestAgreement and a null title, so the
 * base class decides what to show without one.
 */
package com.zensario.mobile.weifan.activity.webview;

import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.config.Constants;

/**
 * 投资协议页面
 */
public class InvestAgreementActivity extends BrowserActivity {
    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected String getUrl() {
        return Constants.InvestAgreement;
    }
}
