/*
 * Lists third-level members by reusing MyVipActivity with its own title and endpoint.
 */
package com.zensario.mobile.weifan.activity.more.team;

public class ThirdVipActivity extends MyVipActivity {

    @Override protected String getTitleText() {
        return "三级会员";
    }

    @Override protected String getApiUrl() {
        return "member/team/child3";
    }
}
