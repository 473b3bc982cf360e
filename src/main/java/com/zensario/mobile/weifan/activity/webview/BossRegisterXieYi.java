/*
 * Supplies BrowserActivity with the merchant registration agreement title and the address in
 * Constants.BossRegister, leaving all display to the base class.
 */
package com.zensario.mobile.weifan.activity.webview;

import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.config.Constants;

public class BossRegisterXieYi extends BrowserActivity {

    @Override
    protected String getTitleText() {
        return "商家注册协议";
    }

    @Override
    protected String getUrl() {
        return Constants.BossRegister;
    }
}
