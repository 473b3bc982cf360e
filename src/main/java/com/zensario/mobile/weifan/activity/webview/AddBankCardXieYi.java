/*
 * Supplies BrowserActivity with a fixed title string and the address held in Constants.BankXieYi,
 * leaving loading and display to the base class.
 */
package com.zensario.mobile.weifan.activity.webview;

import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.config.Constants;

public class AddBankCardXieYi extends BrowserActivity{

    @Override
    protected String getTitleText() {
        return "银联用户服务协议";
    }

    @Override
    protected String getUrl() {
        return Constants.BankXieYi;
    }
}
