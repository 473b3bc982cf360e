/*
 * Shows the bank card service agreement in BrowserActivity, supplying its title text and the
 * address from Constants.BankXieYi.
 */
package com.zensario.mobile.weifan.activity.more.bankcard;

import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.config.Constants;

public class BankCardAgreementActivity extends BrowserActivity {
    @Override
    protected String getTitleText() {
        return "银联用户服务协议";
    }

    @Override
    protected String getUrl() {
        return Constants.BankXieYi;
    }
}
