/*
 * This screen withdraws a balance to a linked WeChat account. On create it fetches the
 * withdrawable amount from member/rebate into canGetMoney. On every resume it asks
 * member/bank-card whether a WeChat card is linked and stores that card's id in wechatId. An empty
 * wechatId means no card is linked, and it gates two paths: tapping the WeChat row starts ShareSDK
 * authorization, whose callbacks pass the user info through UIHandler messages to handleMessage,
 * which then posts member/bank-card/bind. The withdraw button validates the amount against
 * canGetMoney and posts member/deposit/apply with wechatId as the card id.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.mob.tools.utils.UIHandler;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.JsonRequest;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.BindWXCardResponse;
import com.zensario.mobile.weifan.response.GetWXListResponse;
import com.zensario.mobile.weifan.response.more.myshop.MyAccountResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGetMoney3 extends BaseActivity implements Handler.Callback, View.OnClickListener, PlatformActionListener {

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
     * Holds 0 until the rebate response arrives. Until then any positive amount counts as
     * exceeding the balance, so for example 100 is rejected.
     */
    private float canGetMoney;
    private int parseInt;
    /**
     * An empty string means no linked card. The value is overwritten by isBindWX on each resume
     * and by getNetData after a successful bind.
     */
    private String wechatId = "";
    private BindWXCardResponse.DataBean.CardInfoBean cardInfoBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareSDK.initSDK(this);
        setContentView(R.layout.activity_my_get_money3);
        // Binding must happen before initData, because initData writes to mTvTitle and
        // mIvTitleLeft right away.
        ButterKnife.bind(this);
        initData();
        ShareSDK.initSDK(this);

    }

    private void initData() {
        mTvTitle.setText("提现");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        initNetData();
    }


    @Override
    protected void onDestroy() {
        //停止SDK
        ShareSDK.stopSDK(this);
        super.onDestroy();
    }


    /**
     * Posts the rebate request through the shared request queue. The label and canGetMoney are
     * updated only when the JSON code is 0. On any other code, or on a network error, which the
     * empty error listener ignores, canGetMoney keeps its previous value.
     */
    private void initNetData() {
        String URL = "member/rebate";
        JsonRequest request = new JsonRequest(Request.Method.POST, Constants.baseUrl() + URL,
                new Response.Listener<String>() {
                    private MyAccountResponse myAccountResponse;

                    @Override
                    public void onResponse(String s) {
                        LogUtils.i("我的账户", s);
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int code = jsonObject.getInt("code");
                            if (code == 0) {
                                Gson gson = new Gson();
                                myAccountResponse = gson.fromJson(s, MyAccountResponse.class);
                                // credit2 arrives as a string and is parsed as a float, so a value
                                // of "250.5" gives canGetMoney 250.5 and a label ending in 250.5.
                                canGetMoney = Float.parseFloat(myAccountResponse.getData().getCredit2());
                                mCanGetMoney.setText("可提现金额：￥ " + canGetMoney);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });
        MyApplication.getRequestQueue().add(request);
    }


    /**
     * get_money, can_get_money and iv_title_right are routed here too, but the switch has no case
     * for them, so tapping them does nothing.
     */
    @OnClick({R.id.rl_left, R.id.iv_title_right, R.id.get_money, R.id.can_get_money,R.id.wechat_layout,R.id.btn_tixian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            // Authorization starts only when no card is linked. Once wechatId holds an id, tapping
            // the row has no effect.
            case R.id.wechat_layout:
                if (wechatId != null && wechatId.equals("")) {
                    authorize(new Wechat(this));
                }
                break;
            case R.id.btn_tixian:
                //判断当前输入的金额是否超过余额
                String endMoney = mGetMoney.getText().toString().trim();

                // The checks run in a fixed order: empty input, then above the balance, then a
                // non-positive amount or one that is not a multiple of 100, then no linked card.
                // Each failing check shows a toast and returns before getMoney is called.
                if (TextUtils.isEmpty(endMoney)) {
                    ToastUtils.showToast(this, "请输入您要提现的金额");
                    return;
                } else {
                    parseInt = Integer.parseInt(endMoney);
                }
                // The int is compared against the float balance. With canGetMoney 250.0, an input
                // of 300 fails here, 150 passes this check but fails the next one because 150 %
                // 100 = 50, and 200 passes both.
                if (parseInt > canGetMoney) {
                    ToastUtils.showToast(this, "您的余额不足，请重新输入");
                    return;
                }
                else if(parseInt<=0 || parseInt%100!=0){
                    ToastUtils.showToast(this, "提现金额必须为100的整数倍");
                    return;
                }
                // A valid amount still needs a linked card. The trimmed text, not parseInt, is
                // what gets sent as the money parameter.
                if (wechatId != null && wechatId.equals("")) {
                    ToastUtils.showToast(this, "等待授权");
                    return;
                } else {
                    getMoney(endMoney,wechatId);
                }
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only the first one. This means the bind state is reloaded each
        // time the user comes back to the screen, for example after leaving it for WeChat.
        isBindWX();
    }

    /**
     * Parses data.wx from the bank-card response and looks only at the first entry. If the list is
     * missing or empty, or the first entry is null, wechatId is reset to empty and an error label
     * is shown.
     */
    private void isBindWX() {
        VolleyUtils.post("member/bank-card", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject object) throws JSONException {
                String jsonStr = object.getJSONObject("data").toString();
                GetWXListResponse.DataBean dataBean = new Gson().fromJson(jsonStr, GetWXListResponse.DataBean.class);
                ArrayList<GetWXListResponse.DataBean.WxBean> wxBean = dataBean.getWx();
                //  绑定 状态
                if (wxBean != null && wxBean.size() > 0 && wxBean.get(0) != null) {
                    // getCard_info() is dereferenced without a check, so a first entry is expected
                    // to always carry card info. Only the nickname inside it may be null.
                    if(wxBean.get(0).getCard_info().getNickname()!=null){
                        wechat_number.setText(wxBean.get(0).getCard_info().getNickname());
                    }else{
                        wechat_number.setText("未知昵称");
                    }

                    // The entry's id becomes the card id sent by getMoney. A null id is treated as
                    // the unbound state.
                    if (wxBean.get(0).getId() != null) {
                        wechatId=wxBean.get(0).getId();
                    } else {
                        wechat_number.setText("微信授权状态出错");
                        wechatId="";
                    }
                } else {//  非绑定 状态
                    wechatId="";
                    wechat_number.setText("微信授权状态出错");
                }
            }
        });
    }

    /**
     * Links the authorized WeChat account as the default card, with type "1" and is_default "1".
     * On success, wechatId becomes the openid and the label shows the nickname, until the next
     * isBindWX call replaces both with the server's values.
     */
    private void getNetData(String unionId,String openId,String  nickname) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type","1");
        params.put("unionid",unionId);
        params.put("openid",openId);
        params.put("nickname",nickname);
        params.put("is_default","1");
        VolleyUtils.post("member/bank-card/bind", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                wechatId=openId;
                wechat_number.setText(nickname);
            }
        });
    }

    /**
     * Sends the withdrawal and closes the screen on success. The shown code defines no failure
     * callback, so on failure the screen stays open.
     */
    private void getMoney(String money,String cardid) {
        HashMap<String,String> params = new HashMap<>();
        params.put("money",money);
        params.put("cardid",cardid);
        VolleyUtils.post("member/deposit/apply",params , new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                ToastUtils.showToast(MyGetMoney3.this, "提现成功！");
                MyGetMoney3.this.finish();
            }
        });
    }


    //以下是授权相关
    private static final int MSG_USERID_FOUND = 1;
    /**
     * These codes travel through UIHandler to handleMessage. MSG_AUTH_CANCEL and MSG_AUTH_COMPLETE
     * have no case there, so they cause no visible effect.
     */
    private static final int MSG_LOGIN = 2;
    private static final int MSG_AUTH_CANCEL = 3;
    private static final int MSG_AUTH_ERROR = 4;
    private static final int MSG_AUTH_COMPLETE = 5;


    /**
     * 授权
     *
     * @param plat
     */
    private void authorize(Platform plat) {
        // With a cached valid session and a linked card, the WeChat round trip is skipped. login
        // then carries null user info, and handleMessage binds nothing on this path.
        if (plat.isValid() && !TextUtils.isEmpty(wechatId)) {
            String userId = plat.getDb().getUserId();
            if (!TextUtils.isEmpty(userId)) {
                UIHandler.sendEmptyMessage(MSG_USERID_FOUND, this);
                login(plat.getName(), userId, null);

                return;
            }
        }
        // Otherwise the SDK is asked for the current user's info with SSO enabled. The result
        // comes back through onComplete, onError or onCancel with action ACTION_USER_INFOR.
        plat.setPlatformActionListener(this);
        plat.SSOSetting(true);
        plat.showUser(null);
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        // Only the user-info action is forwarded to login, carrying the SDK's result map. The
        // prints that follow run for every action.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_COMPLETE, this);
            login(platform.getName(), platform.getDb().getUserId(), res);
        }
        System.out.println(res);
        System.out.println("------User Name ---------" + platform.getDb().getUserName());
        System.out.println("------User ID ---------" + platform.getDb().getUserId());

    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        // For the user-info action, an error leads to handleMessage showing a toast that WeChat
        // could not be opened.
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_ERROR, this);
        }
        t.printStackTrace();
    }

    @Override
    public void onCancel(Platform platform, int action) {
        if (action == Platform.ACTION_USER_INFOR) {
            UIHandler.sendEmptyMessage(MSG_AUTH_CANCEL, this);
        }
    }

    /**
     * Wraps userInfo in a MSG_LOGIN message. The plat and userId arguments do not go into the
     * message.
     */
    private void login(String plat, String userId, HashMap<String, Object> userInfo) {
        Message msg = new Message();
        msg.what = MSG_LOGIN;
        msg.obj = userInfo;
        UIHandler.sendMessage(msg, this);
    }

    /**
     * Both the MSG_USERID_FOUND and MSG_LOGIN cases read msg.obj as the user-info map and bind the
     * account only while wechatId is empty. A null map skips binding. MSG_USERID_FOUND
     * additionally shows a toast first.
     */
    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_USERID_FOUND: {
                Toast.makeText(this, "1", Toast.LENGTH_SHORT).show();
                HashMap<String, Object> userInfo = (HashMap<String, Object>) msg.obj;
                if (userInfo != null) {
                    // The unionid, openid and nickname keys must all be present, because
                    // get(...).toString() on a missing key throws.
                    String unionid = userInfo.get("unionid").toString();
                    String openid = userInfo.get("openid").toString();
                    String nickname=userInfo.get("nickname").toString();
                    if(wechatId.equals("")){
                        getNetData(unionid,openid,nickname);
                    }

                }


            }
            break;
            case MSG_LOGIN: {

                HashMap<String, Object> userInfo = (HashMap<String, Object>) msg.obj;
                if (userInfo != null) {
                    String unionid = userInfo.get("unionid").toString();
                    String openid = userInfo.get("openid").toString();
                    String nickname=userInfo.get("nickname").toString();
                    if(wechatId.equals("")){
                        getNetData(unionid,openid,nickname);
                    }
                }
            }
            break;
            case MSG_AUTH_ERROR: {
                ToastUtils.showToast(UIUtils.getContext(), "未能成功调起微信");
            }
            break;

        }
        // Returning false reports the message as not consumed by this callback.
        return false;
    }



}
