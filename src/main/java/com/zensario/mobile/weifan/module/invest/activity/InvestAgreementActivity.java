/*
 * Opens the investment agreement page in the shared browser screen, giving
 * Constants.InvestAgreement as the URL and null as the title text.
 */
package com.zensario.mobile.weifan.module.invest.activity;

import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.config.Constants;

/**
 * 功能：展示投资协议的界面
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
