/*
 * Screen for withdrawing account balance to a WeChat account. onCreate binds the views and asks
 * member/rebate for the withdrawable amount, stored in canGetMoney. Each onResume asks
 * member/bank-card for the bound WeChat entries, picks the default one and stores its id in
 * wechatId. Tapping the WeChat row starts authorization through ShareAuthUtils; a successful auth
 * first unbinds every listed entry and then binds the new one. The withdraw button checks the
 * amount against canGetMoney and wechatId, posts member/deposit/apply, and on success reloads the
 * balance.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.GetWXListResponse;
import com.zensario.mobile.weifan.response.more.myshop.MyAccountResponse;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ShareAuthUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoneyToWeixinForPerson extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.get_money)
    EditText mGetMoney;
    @Bind(R.id.can_get_money)
    TextView mCanGetMoney;
    @Bind(R.id.wechat_number)
    TextView wechat_number;
    @Bind(R.id.btn_tixian)
    Button mBtnTixian;
    @Bind(R.id.wechat_layout)
    LinearLayout wechat_layout;
    /**
     * Empty means no usable account; the withdraw button refuses to submit until
     * fetchWeixinBindList or bindWeiXin fills it.
     */
    private String wechatId = "";//微信id
    /**
     * Stays 0 until the member/rebate reply arrives, so before then any positive amount is
     * rejected as exceeding the balance.
     */
    private float canGetMoney;
    /**
     * Replaced wholesale by each bind-list fetch and read by unbindAllWeiXin to know which entries
     * to remove.
     */
    private ArrayList<GetWXListResponse.DataBean.WxBean> weixinList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_to_weixin_for_person);
        ButterKnife.bind(this);
        mTvTitle.setText("提现");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        // The balance is loaded here and again after a successful withdrawal, while the WeChat
        // list is loaded in onResume and so refreshes each time the screen returns to the front.
        initNetData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is handed to ShareAuthUtils, the same helper that
        // authorizeByWeixin starts and onDestroy releases.
        ShareAuthUtils.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fetchWeixinBindList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ShareAuthUtils.release(this);
    }

    private void initNetData() {
        VolleyUtils.post("member/rebate", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                MyAccountResponse myAccountResponse = new Gson().fromJson(jsonObject.toString(), MyAccountResponse.class);
                // credit2 arrives as a string; for example "12.5" becomes 12.5f and is shown as
                // "可提现金额：￥ 12.5".
                canGetMoney = Float.parseFloat(myAccountResponse.getData().getCredit2());
                mCanGetMoney.setText(String.format("可提现金额：￥ %s", canGetMoney));
            }
        });
    }

    @OnClick({R.id.rl_left, R.id.can_get_money, R.id.btn_tixian, R.id.wechat_layout, R.id.get_money})
    @Override
    public void onClick(View v) {
        // get_money and can_get_money are registered for clicks but fall through to default and do
        // nothing.
        switch (v.getId()) {
            case R.id.btn_tixian:
                String endMoney = mGetMoney.getText().toString().trim();
                if (TextUtils.isEmpty(endMoney)) {
                    ToastUtils.showToast(this, "请输入您要提现的金额");
                } else {
                    // Checks run in order: balance, then amount rule, then account. With a balance
                    // of 250, input 300 gives the balance toast, 150 gives the multiple-of-100
                    // toast, and 200 passes on to the wechatId check.
                    int parseInt = Integer.parseInt(endMoney);
                    // The int is widened to float for this comparison with canGetMoney.
                    if (parseInt > canGetMoney) {
                        ToastUtils.showToast(this, "您的余额不足，请重新输入");
                    } else if (parseInt <= 0 || parseInt % 100 != 0) {
                        ToastUtils.showToast(this, "提现金额必须为100的整数倍");
                    } else {
                        if (TextUtils.isEmpty(wechatId)) {
                            ToastUtils.showToast(this, "等待微信授权");
                        } else {
                            // The trimmed text is sent as typed, not the parsed int.
                            getMoney(endMoney, wechatId);
                        }

                    }
                }
                break;
            //微信按钮
            case R.id.wechat_layout:
                authorizeByWeixin();

                break;
            case R.id.rl_left:
                finish();
                break;
            default:
                break;
        }
    }

    private void fetchWeixinBindList() {
        VolleyUtils.post("member/bank-card", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {

                // Only the data object is deserialized; its wx array becomes weixinList.
                String jsonStr = jsonObject.getJSONObject("data").toString();
                GetWXListResponse.DataBean dataBean = new Gson().fromJson(jsonStr, GetWXListResponse.DataBean.class);
                weixinList = dataBean.getWx();
                if (weixinList != null && weixinList.size() > 0) {
                    GetWXListResponse.DataBean.WxBean defaultWeixin = null;
                    // The first entry flagged is_default "1" wins; if none is flagged, the first
                    // entry is used instead.
                    for (GetWXListResponse.DataBean.WxBean weixin : weixinList) {
                        if (weixin.getIs_default().equals("1")) {
                            defaultWeixin = weixin;
                            break;
                        }
                    }
                    if (defaultWeixin == null) {
                        defaultWeixin = weixinList.get(0);
                    }
                    if (defaultWeixin.getCard_info().getNickname() != null) {
                        wechat_number.setText(defaultWeixin.getCard_info().getNickname());
                    } else {
                        wechat_number.setText("未知昵称");
                    }
                    // A missing id overrides the nickname just shown with the not-authorized text
                    // and clears wechatId.
                    if (defaultWeixin.getId() != null) {
                        wechatId = defaultWeixin.getId();
                    } else {
                        wechat_number.setText("微信未授权");
                        wechatId = "";
                    }
                } else {
                    // An empty or absent list also clears wechatId, which blocks withdrawal until
                    // a new bind succeeds.
                    wechatId = "";
                    wechat_number.setText("微信未授权");
                }
            }
        });
    }

    /**
     * Sends one unbind request per listed entry without waiting for the replies; successes are
     * only logged.
     */
    private void unbindAllWeiXin() {
        if (weixinList == null) {
            return;
        }
        for (final GetWXListResponse.DataBean.WxBean weixin : weixinList) {
            HashMap<String, String> params = new HashMap<>();
            params.put("cardid", weixin.getId());
            VolleyUtils.post("member/bank-card/unbind", params, new VolleyUtils.Callback() {
                @Override
                public void onSuccess(JSONObject jsonObject) throws JSONException {
                    LogUtils.d("微信已解绑：" + new Gson().toJson(weixin));
                }
            });
        }
    }

    private void bindWeiXin(String unionId, final String openId, final String nickname) {
        // The unbind requests are only queued here, so the bind request below is sent without
        // waiting for them to finish.
        unbindAllWeiXin();
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "1");
        params.put("unionid", unionId);
        params.put("openid", openId);
        params.put("nickname", nickname);
        params.put("is_default", "1");
        VolleyUtils.post("member/bank-card/bind", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The screen updates only on a successful reply; the next onResume fetch replaces
                // wechatId and the label with the server's default entry.
                wechatId = openId;
                wechat_number.setText(nickname);
                ToastUtils.showToast("微信授权成功！");
            }
        });
    }

    private void getMoney(final String money, String cardid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("money", money);
        params.put("cardid", cardid);
        VolleyUtils.with(this).postShowLoading("member/deposit/apply", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String msg;
                // The wording depends on the amount. For example, 500 gets the two-hour message,
                // while 1000 and above get the next-working-day message.
                if (Double.parseDouble(money) < 1000) {
                    msg = "恭喜您提现申请成功，提现金额将在2个小时内转入您对应的账户内，请注意查收！";
                } else {
                    msg = "恭喜您提现申请成功，到账时间为工作日T+1到账，周五、周六、周日提现周一到账！";
                }

                DialogUtils.showAlert(GetMoneyToWeixinForPerson.this.activity, "提现成功", msg).setIconRes(R.drawable.cash_succeed_pic);
                // Reloading the balance keeps canGetMoney current for the next withdrawal check.
                initNetData();
            }
        });
    }

    private void authorizeByWeixin() {
        // A missing WeChat app only produces a toast; a successful auth passes unionid, openid and
        // name on to bindWeiXin.
        ShareAuthUtils.authByWeixin(this, new ShareAuthUtils.AuthCallback() {
            @Override
            public void onNotInstalled() {
                ToastUtils.showToast("微信还未安装！");
            }

            @Override
            public void onAuth(ShareAuthUtils.WeixinAuthInfo authInfo) {
                String unionid = authInfo.getUnionid();
                final String openid = authInfo.getOpenid();
                final String name = authInfo.getName();
                bindWeiXin(unionid, openid, name);
            }
        });
    }
}
