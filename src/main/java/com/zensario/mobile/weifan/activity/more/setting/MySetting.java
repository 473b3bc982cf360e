/*
 * Shows the user settings screen and sends each tapped row on to its next screen. onCreate
 * inflates the layout, binds the views and fills in the title bar and version line. Each time the
 * screen comes back, onResume asks the server for identity verification and Alipay binding status
 * and writes the answers into two labels. onClick later reads those same labels to choose between
 * the info and the setup screens, and reuses the Alipay intent filled in by the binding check.
 * Logging out posts to the server and, on success, returns to the home tab and the login screen.
 */
package com.zensario.mobile.weifan.activity.more.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.alipay.AlipayBindActivity;
import com.zensario.mobile.weifan.activity.more.alipay.AlipayInfoActivity;
import com.zensario.mobile.weifan.activity.more.idcard.IdcardAuthActivity;
import com.zensario.mobile.weifan.activity.more.idcard.IdcardInfoActivity;
import com.zensario.mobile.weifan.activity.user.ChangePassActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.AppUpdateDetector;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MySetting extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.rl_setting_info)
    RelativeLayout mRlSettingInfo;//用户信息
    @Bind(R.id.rl_setting_pass)
    RelativeLayout mRlSettingPass;//修改密码
    @Bind(R.id.rl_setting_address)
    RelativeLayout mRlSettingAddress;//收货地址
    @Bind(R.id.rl_left)
    RelativeLayout ll;
    @Bind(R.id.login_state)
    TextView mState;
    @Bind(R.id.tv_setting_idcard_auth_state)
    TextView tvIdcardAuthState;
    @Bind(R.id.tv_setting_alipay_bind_state)
    TextView tvAlipayBindState;
    @Bind(R.id.update_had_new)
    TextView updateHadNew;
    @Bind(R.id.text_update)
    TextView textUpdate;
    @Bind(R.id.update_layout)
    LinearLayout updateLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_mysetting);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout, and precede initData, which writes to them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvTitle.setText("个人设置");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setImageResource(R.drawable.mine_more);
        textUpdate.setText(StringUtils.formatLocale("当前版本：%s", AppUpdateDetector.with(this).getVersionName()));
        // The first argument is false here, while a tap on the update row repeats the check with
        // true; both calls pass the updateHadNew label.
        AppUpdateDetector.with(this).checkNewestVersion(false, updateHadNew);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running these checks in onResume rather than onCreate refreshes both labels after the
        // user returns from the verification or binding screens opened below.
        checkIdcardAuthState();
        checkAlipayBindState();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_setting_info, R.id.rl_setting_pass, R.id.rl_setting_address, R.id.rl_setting_idcard, R.id.update_layout, R.id.rl_setting_alipay, R.id.rl_left, R.id.iv_title_right, R.id.login_state})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_setting_info://用户信息
                startActivity(new Intent(this, MySettingInfoHead.class));
                break;
            case R.id.rl_setting_pass://修改密码
                startActivity(new Intent(this, ChangePassActivity.class));
                break;
            case R.id.rl_setting_address://收货地址
                startActivity(new Intent(this, AddressActivity.class));
                break;
            case R.id.rl_setting_idcard://身份认证
                // The choice rests on the label text written by checkIdcardAuthState. Until that
                // reply arrives the label keeps its layout text, so the tap goes to the
                // verification screen unless that text already reads 已认证.
                if (tvIdcardAuthState.getText().toString().equals("已认证")) {
                    Intent intent = new Intent(this, IdcardInfoActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, IdcardAuthActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.update_layout://版本更新
                AppUpdateDetector.with(this).checkNewestVersion(true, updateHadNew);
                break;
            case R.id.rl_setting_alipay://绑定支付宝/查看支付宝
                if (tvAlipayBindState.getText().toString().equals("已绑定")) {
                    // The cached intent built in checkAlipayBindState carries the account array as
                    // an extra. This fallback is created only when the label reads 已绑定 without
                    // that check having filled the field, and it then has no extra.
                    if (alipayIntent == null) {
                        alipayIntent = new Intent(this, AlipayInfoActivity.class);
                    }
                    startActivity(alipayIntent);
                } else {
                    Intent intent = new Intent(this, AlipayBindActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.login_state://退出登录
                // Starts the server logout, then logs out of the Alibaba trade session straight
                // away without waiting for the server reply.
                LoginOut(this);
                AlibcLogin alibcLogin = AlibcLogin.getInstance();
                alibcLogin.logout(new AlibcLoginCallback() {
                    @Override
                    public void onSuccess(int i) {
                        //TODO 登出成功
                    }

                    @Override
                    public void onFailure(int i, String s) {
                        //TODO code 和 msg可以用来判断具体失败原因。
                    }
                });
                break;
            case R.id.rl_left://左上角返回键图标
                finish();
                break;
            case R.id.iv_title_right:
                DialogUtils.showMoreMenu(this);
                break;
        }
    }

    /**
     * 退出登录
     */
    public static void LoginOut(final Activity activity) {
        // Being static, this uses no field of this screen, only the activity passed in. Only the
        // success callback is handled here: it switches to the home tab, opens the login screen,
        // clears the saved login data and finishes the given activity.
        VolleyUtils.with(activity).postShowLoading("member/logout", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                UIUtils.switchTabPager(activity, EnumValue.TabIndex_Home);
                UIUtils.goToLogin(EnumValue.LoginType_Logout);
                MyApplication.saveLoginData(null);
                activity.finish();
            }
        });
    }

    private void checkIdcardAuthState() {
        // Skips the request once the views have been unbound.
        if (tvIdcardAuthState != null) {
            VolleyUtils.post("member/info/auth-member", new VolleyUtils.Callback() {
                @Override
                public void onSuccess(JSONObject jsonObject) throws JSONException {
                    // Checked again because the reply can arrive after onDestroy has nulled the
                    // field.
                    if (tvIdcardAuthState == null) return;
                    // getString throws JSONException when data is missing, and an empty data
                    // string counts as unverified. Otherwise data must be an object. For example
                    // {"data":{"id_number":"x"}} gives 已认证, while {"data":""} or {"data":{}} gives
                    // 未认证.
                    if (!TextUtils.isEmpty(jsonObject.getString("data")) && jsonObject.getJSONObject("data").has("id_number")) {
                        tvIdcardAuthState.setText("已认证");
                    } else {
                        tvIdcardAuthState.setText("未认证");
                    }
                }
            });
        }
    }

    private void checkAlipayBindState() {
        if (tvAlipayBindState != null) {
            VolleyUtils.post("member/bank-card", new VolleyUtils.Callback() {
                @Override
                public void onSuccess(JSONObject jsonObject) throws JSONException {
                    if (tvAlipayBindState == null) return;
                    // A data object without an alipay key leaves the label as it was. An empty
                    // array gives 未绑定, while a one-element array, for example, gives 已绑定 and
                    // rebuilds the intent with the array's JSON text under
                    // AlipayInfoActivity.JSON_DATA.
                    if (jsonObject.getJSONObject("data").has("alipay")) {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("alipay");
                        int length = jsonArray.length();
                        if (length == 0) {
                            tvAlipayBindState.setText("未绑定");
                        } else {
                            tvAlipayBindState.setText("已绑定");
                            alipayIntent = new Intent(MySetting.this.activity, AlipayInfoActivity.class);
                            alipayIntent.putExtra(AlipayInfoActivity.JSON_DATA, jsonArray.toString());
                        }
                    }
                }
            });
        }
    }

    /**
     * Set by checkAlipayBindState when accounts are found and read by the Alipay row tap; null
     * until then.
     */
    private Intent alipayIntent;
}
