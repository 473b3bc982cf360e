/*
 * Handles the first step of password recovery: it checks the mobile number, requests an SMS code
 * and, once a code has been obtained, passes the number and the typed code to
 * FindPassFinishActivity. The code is not sent to the server from this screen; only its presence
 * and length are checked. hasVerifyCode links the get-code callbacks to the next button, and
 * mTimer holds the 60-second resend lock so onDestroy can cancel it.
 */
package com.zensario.mobile.weifan.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.CleanEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPassCheckActivity extends BaseActivity  {


    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_title_right)
    TextView mBtTitleRight;
    @Bind(R.id.et_user_phone)
    CleanEditText mEtUserPhone;
    @Bind(R.id.et_user_code)
    CleanEditText mEtUserCode;
    @Bind(R.id.bt_get_check_code)
    Button mBtGetCheckCode;
    @Bind(R.id.next)
    Button mNext;
    @Bind(R.id.base_layout)
    LinearLayout baseLayout;
    /**
     * True only after a successful getCode response; failure and error callbacks reset it to
     * false.
     */
    private boolean hasVerifyCode = false;
    /**
     * Held so onDestroy can cancel it and drop the reference.
     */
    private CountDownTimer mTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Sets the title and back icon and empties the phone field, so a fresh screen starts with no
     * number.
     */
    private void initData() {

        mTvTitle.setText("找回密码");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mEtUserPhone.setText("");
    }

    /**
     * Clicks on et_user_phone, et_user_code and tv_title_right reach this method but match no
     * case, so they fall out of the switch without doing anything.
     */
    @OnClick({R.id.bt_get_check_code, R.id.rl_left, R.id.next,R.id.base_layout,R.id.et_user_phone,R.id.et_user_code,R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            //获取验证码
            case R.id.bt_get_check_code:
                // Despite its name, etCode holds the trimmed phone number.
                String etCode = mEtUserPhone.getText().toString().trim();
                if (!StringUtils.isMobileNumber(etCode)) {
                    ToastUtils.showToast(this, "请输入正确的手机号码");
                } else {
                    getCode(etCode);
                }
                break;
            //返回
            case R.id.rl_left:
                finish();
                break;
            case R.id.next:
                String mUserPhone = mEtUserPhone.getText().toString().trim();
                String mGetCode = mEtUserCode.getText().toString().trim();
                // Checked in order: a valid number, then a requested code, then a non-empty code
                // of at most 6 characters; each failure shows a toast. For example, "1234" passes
                // and "1234567" is rejected.
                if (!TextUtils.isEmpty(mUserPhone)&&StringUtils.isMobileNumber(mUserPhone)){
                    if (!hasVerifyCode){
                        ToastUtils.showToast( this,"请先获取验证码");
                        return;
                    }else if (!TextUtils.isEmpty(mGetCode) && mGetCode.length() <= 6){
                        //跳转到找回密码最后一步
                        Intent intent = new Intent(this, FindPassFinishActivity.class);
                        // The code and number travel to the next step as the "code" and "mobile"
                        // extras.
                        intent.putExtra("code",mGetCode);
                        intent.putExtra("mobile",mUserPhone);
                        // This activity is not finished, so going back from the next step returns
                        // here with the fields still filled in.
                        startActivity(intent);
                    }else{
                        ToastUtils.showToast( this,"请输入正确的验证码");
                        return;
                    }
                }else {
                    ToastUtils.showToast(this, "请输入正确的手机号");
                }
                break;
            case R.id.base_layout:
                // Tapping the background layout hides the soft keyboard through closeKeyBoard.
                closeKeyBoard(this);
                break;
        }
    }

    /**
     * Posts the number to the verify-code endpoint; success starts the resend countdown and sets
     * the flag, and failure or error clears the flag before the default handling runs.
     */
    public void getCode(String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile",phone);
        VolleyUtils.with(this).postShowLoading("member/password/verifycode", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                ToastUtils.showToast(MyApplication.getContext(), "获取验证码成功");
                changeBtnGetCode();
                hasVerifyCode = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                hasVerifyCode = false;
                super.onFailure(code, msg);
            }
            @Override
            public void onError(VolleyError error) {
                hasVerifyCode = false;
                super.onError(error);
            }
        });
    }

    /**
     * 倒计时结束后才能重新发送验证码
     */
    private void changeBtnGetCode() {
        // Locks the button for 60000 ms with 1000 ms ticks; each tick shows the whole seconds
        // left, for example 15200 ms shows 15, and onFinish makes the button clickable again with
        // its original label.
        mTimer = new CountDownTimer(60000,1000){

            @Override
            public void onTick(long millisUntilFinished) {
                mBtGetCheckCode.setText("重新发送("+millisUntilFinished/1000+"s)");
                mBtGetCheckCode.setClickable(false);
            }

            @Override
            public void onFinish() {
                mBtGetCheckCode.setText("获取验证码");
                mBtGetCheckCode.setClickable(true);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks from touching the button after destroy; nulling drops the
        // reference.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        super.onDestroy();
    }

}
