/*
 * Browser screen for the reward strategy page, supplying only its fixed title and the URL held in
 * Constants.FanliReward.
 */
package com.zensario.mobile.weifan.activity.more;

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
