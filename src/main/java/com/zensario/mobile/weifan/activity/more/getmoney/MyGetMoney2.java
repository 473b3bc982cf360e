/*
 * Shows the account balance fetched from the member/rebate endpoint and uses it to decide whether
 * MyGetMoney3 can open. initNetData posts the request. When the reply has code 0, Gson parses it
 * into MyAccountResponse, the text view shows credit2 after a currency sign, and myMoney gets its
 * whole-number part. The request is sent from onCreate and again from onResume, so a first start
 * sends two requests.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.JsonRequest;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.more.myshop.MyAccountResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGetMoney2 extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    /**
     * Whole-number part of the last fetched credit2. It is 0 when no reply has arrived since the
     * last onResume or when the whole part is 0; for example, 0.75 gives 0.
     */
    private int myMoney=0;
    @Bind(R.id.total_money)
    TextView mTotalMoney;
    @Bind(R.id.get_money)
    TextView mGetMoney;
    @Bind(R.id.getmoney_detail)
    TextView mGetHistory;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_get_money2);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        mTvTitle.setText("提现");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        initNetData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Cleared before fetching again, so an old balance cannot open MyGetMoney3 while the new
        // reply is still pending.
        myMoney=0;
        initNetData();
    }
    private void initNetData() {
        String URL = "member/rebate";
        JsonRequest request = new JsonRequest(Request.Method.POST, Constants.baseUrl()+URL, new Response.Listener<String>() {
            private MyAccountResponse myAccountResponse;

            @Override
            public void onResponse(String s) {
                LogUtils.i("我的账户", s);
                try {
                    JSONObject jo = new JSONObject(s);
                    // A reply without an integer code throws JSONException and leaves both the
                    // text and myMoney unchanged.
                    int code = jo.getInt("code");
                    if (code == 0) {
                        Gson gson = new Gson();
                        myAccountResponse = gson.fromJson(s, MyAccountResponse.class);
                        mTotalMoney.setText("￥ "+ myAccountResponse.getData().getCredit2());
                        // The cast truncates: credit2 "12.9" gives 12 and "0.5" gives 0. A credit2
                        // that Float cannot parse throws NumberFormatException, which the
                        // JSONException catch does not cover, after the text has already been set.
                        myMoney=(int)Float.parseFloat(myAccountResponse.getData().getCredit2());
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

    @OnClick({R.id.rl_left, R.id.iv_title_right, R.id.get_money,R.id.getmoney_detail})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.rl_left:
                finish();
                break;
            case R.id.get_money:
                // Any whole part other than 0, negative ones included, opens MyGetMoney3;
                // otherwise a toast says the amount available to withdraw is too low.
                if(myMoney!=0){
                    startActivity(new Intent(this,MyGetMoney3.class));
                }else{
                    ToastUtils.showToast(this,"可提现金额不足！");
                }


                break;
            // The history screen opens whatever the balance is.
            case R.id.getmoney_detail:
                startActivity(new Intent(this,MyGetMoneyDetail.class));
                break;  
        }
    }

}
