/*
 * Shows the user's team summary, loaded once from member/team: the total member count, the three
 * member levels and the store count. onCreate inflates the layout, binds the views and then
 * requests the data. The response is kept in mMyTeamBean, which onClick reads to decide whether a
 * tapped row opens its list screen or shows a toast because its count is "0". The back row closes
 * the screen and the right title icon opens a menu.
 */
package com.zensario.mobile.weifan.activity.more.team;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.more.team.MyTeamBean;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyTeamActivity extends BaseActivity {

    @Bind(R.id.tv_title)        TextView mTvTitle;
    @Bind(R.id.iv_title_left)   ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)  ImageView mIvTitleRight;
    @Bind(R.id.my_vip_count)    TextView  mMyVipCount;
    @Bind(R.id.first_vip)       TextView  mFirstVip;
    @Bind(R.id.second_vip)      TextView  mSecondVip;
    @Bind(R.id.third_vip)       TextView  mThirdVip;
    @Bind(R.id.my_shop)         TextView  mMyShop;

    /**
     * Null until the member/team request succeeds; onClick treats null as not known yet and opens
     * the list.
     */
    private MyTeamBean mMyTeamBean;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_team);
        // Binding must follow setContentView, since it looks views up in the inflated layout, and
        // precede initData, which writes to the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvTitle.setText("我的团队");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setImageResource(R.drawable.mine_more);
        // Only onSuccess is handled here; the counts change only when a response is parsed.
        VolleyUtils.with(this).postShowLoading("member/team", new VolleyUtils.Callback() {
            @Override public void onSuccess(JSONObject jsonObject) throws JSONException {
                mMyTeamBean = new Gson().fromJson(jsonObject.getJSONObject("data").toString(), MyTeamBean.class);

                // Each count is formatted with %s and the 人 suffix, e.g. a child1 of "3" shows as
                // "3人".
                mMyVipCount.setText(String.format("%s人", mMyTeamBean.getChild()));
                mFirstVip.setText(String.format("%s人", mMyTeamBean.getChild1()));
                mSecondVip.setText(String.format("%s人", mMyTeamBean.getChild2()));
                mThirdVip.setText(String.format("%s人", mMyTeamBean.getChild3()));
                mMyShop.setText(String.format("%s人", mMyTeamBean.getStore()));
            }
        });
    }

    /**
     * The view id selects the action; every id listed here is also wired in
     * MyTeamActivity$$ViewBinder, and an id without a case below does nothing on click.
     */
    @OnClick({R.id.rl_left, R.id.rl_first_vip, R.id.rl_second_vip, R.id.rl_third_vip, R.id.rl_myShop, R.id.iv_title_right}) public void onClick(
            View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_first_vip:
                // Only the exact string "0" blocks navigation; any other value, or a bean that has
                // not loaded yet, starts the list screen.
                if (mMyTeamBean != null && mMyTeamBean.getChild1() != null && mMyTeamBean.getChild1().equals("0")) {
                    ToastUtils.showToast(activity, "您还没有一级会员");
                } else {
                    startActivity(new Intent(MyTeamActivity.this, FirstVipActivity.class));
                }
                break;
            case R.id.rl_second_vip:
                if (mMyTeamBean != null && mMyTeamBean.getChild2() != null && mMyTeamBean.getChild2().equals("0")) {
                    ToastUtils.showToast(activity, "您还没有二级会员");
                } else {
                    startActivity(new Intent(MyTeamActivity.this, SecondVipActivity.class));
                }
                break;
            case R.id.rl_third_vip:
                if (mMyTeamBean != null && mMyTeamBean.getChild3() != null && mMyTeamBean.getChild3().equals("0")) {
                    ToastUtils.showToast(activity, "您还没有三级会员");
                } else {
                    startActivity(new Intent(MyTeamActivity.this, ThirdVipActivity.class));
                }
                break;
            case R.id.rl_myShop:
                if (mMyTeamBean != null && mMyTeamBean.getStore() != null && mMyTeamBean.getStore().equals("0")) {
                    ToastUtils.showToast(activity, "您还没有任何商家");
                } else {
                    startActivity(new Intent(MyTeamActivity.this, MyBusinessActivity.class));
                }
                break;
            case R.id.iv_title_right:
                DialogUtils.showMoreMenu(activity);
                break;
        }
    }
}
