/*
 * Shows the user's withdrawable balance and offers three ways to withdraw it. Each resume posts to
 * the store-index endpoint, displays the returned money and parses it into limit. get_today,
 * get_history and get_all then each open CanGetMoney with their own type code, and get_all also
 * turns on get-all mode, but only while limit is above zero.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.zensario.mobile.weifan.response.more.myshop.SelectGetMoney;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoney extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.total_money)
    TextView mTotalMoney;
    @Bind(R.id.get_today)
    Button mGetToday;
    @Bind(R.id.get_history)
    Button mGetHistory;
    @Bind(R.id.get_all)
    Button mGetAll;
    @Bind(R.id.rl_left)
    RelativeLayout mLeft;
    /**
     * Last parsed store-index response; replaced on each successful fetch.
     */
    private SelectGetMoney selectGetMoney ;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvTitle.setText("提现");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setImageResource(R.drawable.mine_more);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching on resume refreshes the balance after returning from CanGetMoney.
        initNetData();
    }

    /**
     * Balance as a number; it is 0 until the first successful response, and the three withdraw
     * buttons check it.
     */
    private float limit ;
    private void initNetData() {
        String URL = "member/deposit/store-index";
        JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                try {
                    JSONObject json = new JSONObject(body);
                    int code = json.getInt("code");
                    // Other codes leave the label and limit unchanged.
                    if (code == 0) {

                        LogUtils.i("sehngqing", body);
                        Gson gson = new Gson();
                        selectGetMoney = gson.fromJson(body, SelectGetMoney.class);
                        mTotalMoney.setText("￥" + selectGetMoney.getData().getMoney());
                        if (selectGetMoney.getData().getMoney()!=null){
                            // Only a non-null money updates limit: "25.80" gives 25.8 and enables
                            // the buttons, while "0.00" gives 0 and keeps them refusing.
                            limit =Float.parseFloat(selectGetMoney.getData().getMoney());
                         }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network failures are ignored, so the old total and limit remain.
            @Override
            public void onErrorResponse(VolleyError volleyError) {

            }
        });
        MyApplication.getRequestQueue().add(jsonRequest);

    }

    @OnClick({R.id.get_today, R.id.rl_left, R.id.iv_title_right, R.id.get_all, R.id.get_history})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.get_today:
                // While limit is still 0, for instance before the first response, each withdraw
                // button shows the insufficient-balance toast instead.
                if (limit>0){
                    Intent intent = new Intent(this, CanGetMoney.class);
                    intent.putExtra(CanGetMoney.GET_MONEY,CanGetMoney.GET_TODAY);
                    startActivity(intent);
                    intent.putExtra(CanGetMoney.IS_GET_ALL,false);

                }else{
                    ToastUtils.showToast(context,"您的提现余额不足");
                }

                break;
            case R.id.get_history:
                if (limit>0){
                    Intent intent = new Intent(this, CanGetMoney.class);
                    // History withdrawals use GET_NO_TODAY with get-all mode off.
                    intent.putExtra(CanGetMoney.GET_MONEY,CanGetMoney.GET_NO_TODAY);
                    intent.putExtra(CanGetMoney.IS_GET_ALL,false);
                    startActivity(intent);
                    break;
                }else{
                    ToastUtils.showToast(context,"您的提现余额不足");
                }
                break;
            case R.id.get_all:
                if (limit>0){
                    Intent intent = new Intent(this, CanGetMoney.class);
                    // GET_ALL with IS_GET_ALL true makes CanGetMoney show its cover image and
                    // prefill the amount from the limit.
                    intent.putExtra(CanGetMoney.GET_MONEY,CanGetMoney.GET_ALL);
                    intent.putExtra(CanGetMoney.IS_GET_ALL,true);
                    startActivity(intent);
                    break;
                }else{
                    ToastUtils.showToast(context,"您的提现余额不足");
                }
                break;
            case R.id.rl_left:
                finish();
                break;

            // The right title icon is clickable but does nothing.
            case R.id.iv_title_right:
                break;
        }
    }

}
