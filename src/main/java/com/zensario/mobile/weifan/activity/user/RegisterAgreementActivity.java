/*
 * Shows the registration agreement as a browser page with a fixed title, loaded from
 * Constants.UserRegister.
 */
package com.zensario.mobile.weifan.activity.user;

import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.config.Constants;

public class RegisterAgreementActivity extends BrowserActivity {

    @Override
    protected String getTitleText() {
        return "注册协议";
    }

    @Override
    protected String getUrl() {
        return Constants.UserRegister;
    }
}
