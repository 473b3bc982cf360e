package com.zensario.mobile.weifan.activity.more;

import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.config.Constants;

/**
 * 在线帮助: the help centre page in the browser screen.
 */
public class OnlineHelpActivity extends BrowserActivity {

    @Override
    protected String getTitleText() {
        return "帮助中心";
    }

    @Override
    protected String getUrl() {
        return Constants.HelpCenter;
    }
}
