/*
 * Changes the account password using a mobile number and an SMS verification code. The get-code
 * button posts the number to the verify-code endpoint; on success a 60-second countdown locks the
 * button and hasVerifyCode becomes true. The save button copies the four inputs into the mReg_
 * fields, checks them in a fixed order and then calls doChangePassword, which posts the MD5-hashed
 * passwords. A successful change logs the user out, switches to the Mine tab, opens login and
 * closes this screen. onDestroy cancels any running countdown.
 */
package com.zensario.mobile.weifan.activity.user;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.setting.MySetting;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.Md5Utils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePassActivity extends BaseActivity {
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.et_Number)
    EditText mEtNumber;
    @Bind(R.id.et_check_code)
    EditText mEtCheckCode;
    @Bind(R.id.bt_get_check_code)
    Button mBtGetCheckCode;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    /**
     * Trimmed copies of the inputs; they are refreshed on each save click, and doChangePassword
     * reads these copies, not the views.
     */
    private String mReg_Number;
    private String mReg_Check_code;
    private String mReg_Password;
    private String mReg_ConfirmPassword;
    /**
     * Set to true only by a successful GetCode response and back to false by its failure or error
     * callbacks; save refuses to continue while it is false.
     */
    private boolean hasVerifyCode = false;//是否获取验证码
    /**
     * Kept so onDestroy can cancel the countdown.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        // Must run after setContentView and before initData, because initData dereferences the
        // bound fields.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks from updating the button after the activity is destroyed.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_title_left, R.id.bt_get_check_code, R.id.bt_save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.bt_save://保存
                mReg_Number = mEtNumber.getText().toString().trim();
                mReg_Check_code = mEtCheckCode.getText().toString().trim();
                mReg_Password = mEtPassword.getText().toString().trim();
                mReg_ConfirmPassword = mEtConfirmPassword.getText().toString().trim();
                // The checks run in order and the first one that fails shows a toast and returns:
                // valid mobile, code requested, password present, password format, code present,
                // confirmation present, confirmation matches. For example, with a valid number, a
                // fetched code and the password "abc", the format check fails and a long toast is
                // shown before the code field is ever looked at.
                if (!TextUtils.isEmpty(mReg_Number)&&StringUtils.isMobileNumber(mReg_Number)){
                    if (!hasVerifyCode){
                        ToastUtils.showToast(this,  "请先获取验证码");
                        return;
                    }else if(TextUtils.isEmpty(mReg_Password)){
                        ToastUtils.showToast( this,"请先输入密码");
                        return;
                    }else if (!StringUtils.isPassword(mReg_Password)){ //密码格式 ： 6--32位字母或数字
                        ToastUtils.showToastLong( this, "密码只能是6-32位字母或数字");
                        return;
                    }else if(TextUtils.isEmpty(mReg_Check_code)){
                        ToastUtils.showToast( this,"你输入的验证码有误");
                        return;
                    }else if (("").equals(mReg_ConfirmPassword)){
                        ToastUtils. showToast( this,"请再次输入您的密码");
                        return;
                    }else if (!mReg_ConfirmPassword.equals(mReg_Password)){
                        ToastUtils.showToast( this,"两次输入的密码不一致");
                        return;
                    }else {
                        //请求修改密码接口
                        doChangePassword();
                    }
                }else{
                    ToastUtils.showToast(this,  "请输入正确的手机号");
                }
                break;
            case R.id.bt_get_check_code:
                // The number is read from the field itself, because mReg_Number is only refreshed
                // on save.
                if (StringUtils.isMobileNumber(mEtNumber.getText().toString().trim())) {
                    GetCode(mEtNumber.getText().toString().trim());
                } else {
                    ToastUtils.showToast(ChangePassActivity.this, "请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * Builds the request from the snapshot fields: mobile and verification code are sent as typed,
     * and both password entries are MD5-hashed via Md5Utils over the string's default-charset
     * bytes.
     */
    private void doChangePassword() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile",mReg_Number);
        params.put("password", Md5Utils.toHashString(mReg_Password.getBytes()));
        params.put("repassword",Md5Utils.toHashString(mReg_ConfirmPassword.getBytes()));
        params.put("verifycode",  mReg_Check_code);
        // On success the order is: log out, switch the tab pager to Mine, open login with the
        // LoginType_PasswordChange reason, then finish this activity.
        VolleyUtils.with(this).postShowLoading("member/password", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                //退出
                MySetting.LoginOut(activity);
                //跳转到登录界面
                UIUtils.switchTabPager(activity,EnumValue.TabIndex_Mine);
                UIUtils.goToLogin(EnumValue.LoginType_PasswordChange);
                finish();
            }

            // Only delegates to the callback's default failure handling.
            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
            }
        });
    }

    /**
     * Requests an SMS code for the given number from the same verify-code endpoint the
     * find-password flow uses.
     */
    private void GetCode(String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile",phone);
        VolleyUtils.with(this).postShowLoading("member/password/verifycode", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                ToastUtils.showToast(MyApplication.getContext(), "获取验证码成功");
                // The countdown starts before the flag is set; both run on the same success
                // callback.
                changeBtnGetCode();
                hasVerifyCode = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failed request clears the flag, so a code from an earlier success no longer
                // lets save proceed until another request succeeds.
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
     * Sets the title text and the back icon, then takes an initial snapshot of the inputs, which
     * holds whatever the layout starts with and is replaced on every save.
     */
    private void initData() {
        mTvTitle.setText("修改密码");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mReg_Number = mEtNumber.getText().toString().trim();
        mReg_Check_code = mEtCheckCode.getText().toString().trim();
        mReg_Password = mEtPassword.getText().toString().trim();
        mReg_ConfirmPassword = mEtConfirmPassword.getText().toString().trim();
    }
    /**
     * 倒计时结束后才能重新发送验证码
     */
    private void changeBtnGetCode() {
        // Runs for 60000 ms with 1000 ms ticks; each tick shows the whole seconds left, for
        // example 42700 ms gives 42, and keeps the button unclickable until onFinish restores the
        // label and clickability.
        mCountDownTimer = new CountDownTimer(60000,1000){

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
}
