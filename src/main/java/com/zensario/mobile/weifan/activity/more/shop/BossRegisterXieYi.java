/*
 * Opens the shared browser screen with the title 商家注册协议 and loads the page whose address is held
 * in Constants.BossRegister.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.config.Constants;

public class BossRegisterXieYi extends BrowserActivity
{
    @Override
    protected String getTitleText() {
        return "商家注册协议";
    }

    @Override
    protected String getUrl() {
        return Constants.BossRegister;
    }
}
