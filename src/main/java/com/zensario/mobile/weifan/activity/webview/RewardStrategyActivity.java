/*
 * Supplies BrowserActivity with the rebate guide title and the address in Constants.FanliReward,
 * leaving loading and display to the base class.
 */
package com.zensario.mobile.weifan.activity.webview;

import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.config.Constants;

public class RewardStrategyActivity extends BrowserActivity {

    @Override
    protected String getTitleText() {
        return "返利攻略";
    }

    @Override
    protected String getUrl() {
        return Constants.FanliReward;
    }
}
