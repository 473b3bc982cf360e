/*
 * Lets the user type an amount to withdraw and submit it. On every resume getMoneyLimit asks the
 * server for the withdrawable amount of the type passed in the Intent and stores it in moneyLimit.
 * A tap on get_today checks the typed amount against that limit and only then calls getMoney,
 * which posts the withdrawal and reloads the limit on success. In get-all mode, set by the
 * IS_GET_ALL extra, the cover image is shown and the amount field is filled from the limit once it
 * arrives.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.JsonRequest;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.GetShopMoneyResponse;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CanGetMoney extends BaseActivity {
    @Bind(R.id.tips)
    TextView tips;
    @Bind(R.id.money_limit)
    TextView money_limit;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.cover_ed)
    ImageView cover;

    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.et_can_get)
    EditText mEtCanGet;
    @Bind(R.id.get_today)
    Button mGetToday;
    @Bind(R.id.rl_left)
    RelativeLayout mLeft;
    /**
     * Trimmed amount captured when get_today is tapped; the withdrawal request reads it again when
     * it builds its parameters.
     */
    String mCanGet ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_can_get_money);
        ButterKnife.bind(this);
        // Read before initData because initData decides the cover's visibility from it.
        isGetAll=getIntent().getBooleanExtra(IS_GET_ALL,false);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running here rather than in onCreate refreshes the limit each time the screen returns to
        // the front.
        getMoneyLimit();
    }

    private void initData() {
        // Overwrites the field initializer of 1: when the extra is absent the type becomes 0.
        getType = getIntent().getIntExtra(GET_MONEY, 0);
        mTvTitle.setText("提现");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setVisibility(View.GONE);
        if (isGetAll){
            cover.setVisibility(View.VISIBLE);
        }else{
            cover.setVisibility(View.GONE);
        }

    }

    /**
     * Type code from the Intent, sent as type when fetching the limit and as account_type when
     * applying; GetMoney passes GET_TODAY, GET_NO_TODAY or GET_ALL.
     */
    private int getType = 1;
    public static String GET_MONEY = "getmoney";
    public static int GET_TODAY = 1;
    public static int GET_NO_TODAY = 2;
    public static int GET_ALL = 3;
    public static String IS_GET_ALL = "is_get_all";
    private String money = "";
    /**
     * Withdrawable amount as text from the last successful limit response; it stays empty until
     * one arrives, and a failed request leaves the old value.
     */
    private String moneyLimit = "";
    private boolean isGetAll=false;
    @OnClick({R.id.get_today, R.id.rl_left, R.id.iv_title_right, R.id.et_can_get})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_today:
                mCanGet=mEtCanGet.getText().toString().trim();
                // An empty or blank entry ends here with a toast asking for an amount above 2.
                if (!TextUtils.isEmpty(mCanGet)) {
                    // the limit is empty until the server has answered
                    if (!TextUtils.isEmpty(moneyLimit) && Float.parseFloat(moneyLimit)>2){
                        // Reached only once a limit above 2 is known: a limit of "2" or "1.5", or
                        // none yet, shows the try-later toast instead.
                        float wanted;
                        try {
                            wanted = Float.parseFloat(mCanGet);
                        } catch (NumberFormatException e) {
                            // Input such as "abc" ends the click here with a toast, and nothing is
                            // sent.
                            ToastUtils.showToast(UIUtils.getContext(),"请输入正确的提现金额");
                            break;
                        }
                        // With a limit of "10.50", typing 12 gives 10.5 < 12 and the over-limit
                        // toast, while typing 10.5 or 5 passes and submits.
                        if (Float.parseFloat(moneyLimit)<wanted){
                            ToastUtils.showToast(UIUtils.getContext(),"超过了提现金额");
                        }else{
                            getMoney();
                        }
                    }else{
                        ToastUtils.showToast(UIUtils.getContext(),"请稍后重试");
                    }
                } else {
                    ToastUtils.showToast(this, "请输入大于2的提现金额");
                }

                break;
            case R.id.rl_left:
                finish();
                break;

            case R.id.iv_title_right:
                break;

        }
    }

    //得到可提现金额
    private void getMoneyLimit() {
        String url = "member/store-info/writ-type";
        JsonRequest limitRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    int code = json.getInt("code");
                    // A non-zero code leaves the limit and both labels as they were.
                    if (code == 0) {
                        Gson gson = new Gson();
                        final GetShopMoneyResponse getShopMoneyResponse = gson.fromJson(body, GetShopMoneyResponse.class);
                        // moneyLimit can become null here; TextUtils.isEmpty treats null as empty,
                        // so a later get_today tap shows the try-later toast.
                        moneyLimit=getShopMoneyResponse.getData().getMoney();
                        if (getShopMoneyResponse.getData().getTitle()!=null){
                            tips.setText(""+getShopMoneyResponse.getData().getTitle());
                         }else{
                            tips.setText("");
                        }
                        if (moneyLimit!=null){
                            // A positive limit is shown through UIUtils.formatBalance and, in
                            // get-all mode, also prefilled as the amount; zero or below shows
                            // 0.00.
                            if (Float.parseFloat(moneyLimit)>0){
                                money_limit.setText("￥ "+ UIUtils.formatBalance(moneyLimit));
                                if (isGetAll){
                                   mEtCanGet.setText(UIUtils.formatBalance(moneyLimit));
                                 }

                            }else{
                                money_limit.setText("￥ 0.00");
                                if (isGetAll){
                                    // The leading space is removed by the trim in onClick, and
                                    // since the limit is not above 2 a tap still ends with the
                                    // try-later toast.
                                    mEtCanGet.setText(" 0.00");
                                }

                            }

                        }else{
                            money_limit.setText("￥ 0.00");

                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> mMap = new HashMap<String, String>();
                mMap.put("type", getType + "");
                return mMap;
            }
        };
        MyApplication.getRequestQueue().add(limitRequest);
    }

    //提交提现申请
    private void getMoney() {
        // Disabled before sending so a second withdrawal cannot be submitted while this one is in
        // flight; both listeners enable it again.
        mGetToday.setEnabled(false);
        String url = "member/deposit/store-apply";
        JsonRequest withdrawRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    int code = json.getInt("code");
                    if (code == 0) {
                        ToastUtils.showToast(UIUtils.getContext(),"提现成功");
                        // Reloading after success shows the server's updated limit without leaving
                        // the screen.
                        getMoneyLimit();
                    } else {
                        ToastUtils.showToast(UIUtils.getContext(),"提现失败");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try so the button comes back even when the body is not valid
                // JSON.
                mGetToday.setEnabled(true);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mGetToday.setEnabled(true);
                // The request may have reached the server, so the toast asks the user to check the
                // result later rather than reporting a failure.
                ToastUtils.showToast(UIUtils.getContext(),"网络异常，请稍后查看提现结果");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> mMap = new HashMap<String, String>();
                mMap.put("account_type", getType + "");
                // Sends the amount that passed the limit check, e.g. money=10.5.
                mMap.put("money", mCanGet + "");

                return mMap;
            }
        };
        MyApplication.getRequestQueue().add(withdrawRequest);


    }
}
