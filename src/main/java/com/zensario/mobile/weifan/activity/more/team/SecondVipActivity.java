/*
 * Lists second-level members by reusing MyVipActivity with its own title and endpoint.
 */
package com.zensario.mobile.weifan.activity.more.team;

public class SecondVipActivity extends MyVipActivity {
    @Override protected String getTitleText() {
        return "二级会员";
    }

    @Override protected String getApiUrl() {
        return "member/team/child2";
    }
}
