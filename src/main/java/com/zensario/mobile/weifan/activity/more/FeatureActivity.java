/*
 * Shows the "more features" grid and routes each tap to the matching screen. onCreate wires the
 * header buttons and then every leaf view under tools_root_container to one onClick, which
 * dispatches on view id. Most entries start an activity directly; the store entry hands storeid to
 * MoreFragment.checkShopState, and the ID-card and Alipay entries first ask the server for the
 * user's state and choose between a setup screen and an info screen from the reply.
 */
package com.zensario.mobile.weifan.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.alipay.AlipayBindActivity;
import com.zensario.mobile.weifan.activity.more.alipay.AlipayInfoActivity;
import com.zensario.mobile.weifan.activity.more.assets.AssetsDetailActivity;
import com.zensario.mobile.weifan.activity.more.bankcard.BankCardListActivity;
import com.zensario.mobile.weifan.activity.more.gathering.MyPayQrCodeActivity;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyMainForPerson;
import com.zensario.mobile.weifan.activity.more.idcard.IdcardAuthActivity;
import com.zensario.mobile.weifan.activity.more.idcard.IdcardInfoActivity;
import com.zensario.mobile.weifan.activity.more.setting.MySettingShared;
import com.zensario.mobile.weifan.activity.more.team.MyTeamActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.fragment.MoreFragment;
import com.zensario.mobile.weifan.module.invest.activity.InvestMainActivity;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FeatureActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Store id taken from the "storeid" extra; used only when the store entry is tapped, and null
     * if the caller did not supply it.
     */
    private String storeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature);
        // 布局
        findViewById(R.id.rl_left).setOnClickListener(this);
        ImageView backView = (ImageView) findViewById(R.id.iv_title_left);
        backView.setOnClickListener(this);
        backView.setImageResource(R.drawable.sign_back);

        ((TextView) findViewById(R.id.tv_title)).setText("更多功能");

        ImageView moreView = (ImageView) findViewById(R.id.iv_title_right);
        moreView.setOnClickListener(this);
        moreView.setImageResource(R.drawable.mine_more);

        storeid = getIntent().getStringExtra("storeid");

        // Wires every tile in one pass instead of naming each id; any leaf view placed under this
        // container in the layout gets the same listener.
        setClickListenerRecursion(findViewById(R.id.tools_root_container));
    }

    /** 为控件的所有叶子节点设置点击监听器（setOnClickListener） */
    private void setClickListenerRecursion(View view) {
        // Recurses into groups and sets the listener only on non-group views, so a container is
        // never made clickable here; for a row holding two TextViews, both texts get the listener
        // and the row does not.
        if (view instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) view;
            for (int i = 0, count = vg.getChildCount(); i < count; i++) {
                setClickListenerRecursion(vg.getChildAt(i));
            }
        } else {
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through with no action, which covers leaf views in the container
        // that are not feature entries.
        switch (v.getId()) {
            case R.id.pay_qr_code:      // 付款码
                startActivity(new Intent(this, MyPayQrCodeActivity.class));
                break;
            case R.id.tv_jifen_recharge: // 积分充值
                startActivity(new Intent(this, RechargeWeiBiActivity.class));
                break;
            case R.id.tv_my_cash:       // 我的提现
                startActivity(new Intent(this, GetMoneyMainForPerson.class));
                break;
            case R.id.tv_my_vip:        // 我的特权
                startActivity(new Intent(this, VipPrivilegeActivity.class));
                break;
            case R.id.tv_my_invest:     // 我的理财
                startActivity(new Intent(this, InvestMainActivity.class));
                break;
            case R.id.tv_my_store:      // 我的小店
                MoreFragment.checkShopState(this, storeid);
                break;
            case R.id.tv_my_share:      // 我要分享
                startActivity(new Intent(this, MySettingShared.class));
                break;
            case R.id.tv_my_team:       // 我的团队
                startActivity(new Intent(this, MyTeamActivity.class));
                break;
            case R.id.tv_my_collect:    // 我的收藏
                startActivity(new Intent(this, MyCollectActivity.class));
                break;
            case R.id.tv_my_jifen:      // 我的积分
                // These two entries open the same assets screen in different detail modes through
                // its static launchers.
                AssetsDetailActivity.launchTotalJifenDetail(activity);
                break;
            case R.id.tv_my_weibi:      // 我的微币
                AssetsDetailActivity.launchWeibiDetail(activity);
                break;
            case R.id.tv_my_bank:       // 银行卡
                startActivity(new Intent(this, BankCardListActivity.class));
                break;
            case R.id.tv_mine_idcard: // 身份认证
                checkIdcardAuthState();
                break;
            case R.id.tv_mine_alipay:   // 支付宝
                checkAlipayBindState();
                break;
            case R.id.tv_my_help:       // 在线帮助
                startActivity(new Intent(this, OnlineHelpActivity.class));
                break;
            case R.id.tv_my_feedback:   // 问题反馈
                startActivity(new Intent(this, ProblemFankui.class));
                break;
            case R.id.rl_left:
            case R.id.iv_title_left:
                onBackPressed();
                break;
            case R.id.iv_title_right:   // 顶部右侧更多按钮
                DialogUtils.showMoreMenu(this);
                break;
        }
    }

    /**
     * 检查支付宝绑定状态
     */
    private void checkAlipayBindState() {
        // Posts with no parameters while showing a loading indicator; only the success callback is
        // handled here.
        VolleyUtils.with(this).postShowLoading("member/bank-card", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                JSONArray jsonArray = null;
                // With no alipay key in data the method returns without any message or navigation.
                if (response.getJSONObject("data").has("alipay")) {
                    jsonArray = response.getJSONObject("data").getJSONArray("alipay");
                } else {
                    return;
                }
                int length = jsonArray.length();
                // An empty array means nothing is bound, so a hint is shown and the bind screen
                // opens; otherwise the raw array text is passed on for the info screen to read.
                if (length == 0) {
                    ToastUtils.showToast(activity, "还未绑定支付宝账号");
                    startActivity(new Intent(activity, AlipayBindActivity.class));
                } else {
                    Intent intent = new Intent(activity, AlipayInfoActivity.class);
                    intent.putExtra(AlipayInfoActivity.JSON_DATA, jsonArray.toString());
                    startActivity(intent);
                }
            }
        });
    }


    /**
     * 检查身份证认证状态
     */
    private void checkIdcardAuthState() {
        VolleyUtils.with(this).postShowLoading("member/info/auth-member", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                // getString returns data as text, so it must be non-empty and an object holding
                // id_number to count as verified; data with id_number opens the info screen, while
                // an empty data string leads to the hint and the auth screen.
                if (!TextUtils.isEmpty(response.getString("data")) && response.getJSONObject("data").has("id_number")) {
                    startActivity(new Intent(activity, IdcardInfoActivity.class));
                } else {
                    ToastUtils.showToast(activity, "还未进行身份认证");
                    startActivity(new Intent(activity, IdcardAuthActivity.class));
                }
            }
        });
    }
}
