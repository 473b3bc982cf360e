/*
 * Runs a screen where the user enters a phone number and a verification code. Tapping the code
 * button checks the number, posts it to the verify-code endpoint and starts a background thread.
 * That thread counts the button label down once per second on the UI thread, then restores the
 * button; the counter i and the flag tag are fields shared by that thread and by later countdowns.
 * Tapping the submit button checks both inputs, opens MyGetMoney2 and queues a POST to the base
 * URL whose listener bodies are empty. onDestroy interrupts the latest countdown thread.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.JsonRequest;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MyGetMoney extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.et_Number)
    EditText mEtNumber;
    @Bind(R.id.et_check_code)
    EditText mEtCheckCode;
    @Bind(R.id.bt_get_check_code)
    Button mBtGetCheckCode;
    @Bind(R.id.btn_tixian)
    Button mBtnTixian;

    /**
     * Both are set from the trimmed inputs only when the submit button is tapped.
     */
    private String mReg_Number, mReg_Check_code;
    /**
     * Ticks left in the countdown. The thread decrements it before posting each label, so the
     * first label normally shows 59, and it is put back to 60 when the countdown ends.
     */
    private int i = 60;
    /**
     * Guards the countdown loop; it is set false after the loop and back to true straight after,
     * together with the reset of i.
     */
    private boolean tag = true;
    /**
     * Holds the most recently started countdown thread so onDestroy can interrupt it.
     */
    private Thread mThread;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_get_money);
        // Binding must come after setContentView, because the binder looks up views in the
        // inflated layout, and before initData, which uses the bound fields.
        ButterKnife.bind(this);
        initData();

    }

    @Override
    protected void onDestroy() {
        if (mThread != null) {
            // The interrupt wakes the thread from its sleep, and its catch returns at once, so it
            // neither resets the counter nor touches the button after this point.
            mThread.interrupt();
        }
        super.onDestroy();
    }

    private void initData() {
        mTvTitle.setText("提现");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);

    }

    @OnClick({R.id.rl_left, R.id.bt_get_check_code, R.id.et_Number, R.id.et_check_code, R.id.iv_title_right, R.id.btn_tixian})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.bt_get_check_code:

                // Only a number that StringUtils.isMobileNumber accepts starts the request and the
                // countdown; otherwise a toast asks for a correct phone number.
                if (StringUtils.isMobileNumber(mEtNumber.getText().toString().trim())) {
                    getCode(mEtNumber.getText().toString().trim());
                    // The countdown starts as soon as the request is queued, without waiting for
                    // its reply.
                    changeBtnGetCode();
                } else {
                    ToastUtils.showToast(this, "请输入正确的手机号");

                }
                break;
            case R.id.btn_tixian:

                mReg_Number = mEtNumber.getText().toString().trim();
                mReg_Check_code = mEtCheckCode.getText().toString().trim();
                // The empty check runs first. Any failed check shows a toast and returns from
                // onClick, so nothing after it runs.
                if(TextUtils.isEmpty(mReg_Number)||!StringUtils.isMobileNumber(mReg_Number)){
                    ToastUtils.showToast(this,"请输入正确的手机号");
                    return;
                }
                if(TextUtils.isEmpty(mReg_Check_code)){
                    ToastUtils.showToast(this,"请输入正确的验证码");
                    return;
                }
                // MyGetMoney2 is started before this request is queued. Unlike the request in
                // getCode, this one does not override getParams.
                startActivity(new Intent(this, MyGetMoney2.class));
                JsonRequest request = new JsonRequest(Request.Method.POST, Constants.baseUrl(), new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {

                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                });
                MyApplication.getRequestQueue().add(request);
                break;

        }
    }

    public void getCode(final String phone) {
        // Raw HashMap that getParams returns as Map<String, String>; it holds only the mobile
        // entry.
        final HashMap  mMap= new HashMap();
        mMap.put("mobile",phone);
        JsonRequest jsonRequest = new JsonRequest(Request.Method.POST, (Constants.baseUrl() + "member/regist/verifycode"), new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    JSONObject jo = new JSONObject(s);
                    // A body without an integer code field throws JSONException, which ends in the
                    // same failure toast.
                    int code = jo.getInt("code");
                    // Any code other than 0 shows a failure toast.
                    if (code == 0) {
                        ToastUtils.showToast(MyApplication.getContext(), "获取验证码成功");
                    } else {
                        ToastUtils.showToast(MyApplication.getContext(), "获取验证码失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast(MyApplication.getContext(), "获取验证码失败");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP failures show Volley's own error message instead of a fixed
                // text.
                ToastUtils.showToast(MyApplication.getContext(), volleyError.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return mMap;
            }
        };
        MyApplication.getRequestQueue().add(jsonRequest);
    }

    /**
     * 获取验证码按钮倒计时
     */
    private void changeBtnGetCode() {
        mThread = new Thread() {
            public void run() {
                // tag is true on every normal entry, because the end of run always sets it back.
                if (tag) {
                    // With i at 60, the loop runs 60 times, showing labels from 59 down to 0 one
                    // second apart, and stops when i reaches 0.
                    while (i > 0) {
                        i--;
                        if (MyGetMoney.this == null) {
                            break;
                        }
                        // View changes must run on the UI thread, so each tick posts a Runnable.
                        // The Runnable reads i when it runs, not when it was posted.
                        MyGetMoney.this.runOnUiThread(new Runnable() {
                            public void run() {
                                mBtGetCheckCode.setText("重新发送(" + i + ")");
                                // Clickable is set false on every tick, so taps during the
                                // countdown do not reach onClick.
                                mBtGetCheckCode.setClickable(false);
                            }
                        });

                        try {
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            // An interrupt, such as the one from onDestroy, ends the thread here
                            // and skips the reset below.
                            return;
                        }

                    }
                    tag = false;
                }
                // Resetting i and tag lets the next tap start a fresh 60-tick countdown.
                i = 60;
                tag = true;

                if (MyGetMoney.this != null) {
                    MyGetMoney.this.runOnUiThread(new Runnable() {
                        public void run() {
                            // Puts back the original label and makes the button clickable again
                            // once the countdown has ended.
                            mBtGetCheckCode.setText("获取验证码");
                            mBtGetCheckCode.setClickable(true);
                        }
                    });
                }
            }
        };

        mThread.start();
    }
}
