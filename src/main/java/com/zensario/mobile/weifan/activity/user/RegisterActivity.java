/*
 * Registration screen: views are bound in onCreate, and every tap goes through onClick, which
 * branches on the view id. Requesting a code validates the phone number, posts it to the
 * verify-code endpoint and, on success, locks the button behind a 60-second countdown. Registering
 * reads all fields into members and checks them in a fixed order, stopping at the first failure
 * with a toast. When every check passes, it posts the hashed password and moves to login on
 * success. The countdown timer is shared with onDestroy, which cancels it.
 */
package com.zensario.mobile.weifan.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.Md5Utils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.CleanEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BaseActivity{

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_title_right)
    TextView mBtTitleRight;
    @Bind(R.id.et_Number)
    CleanEditText mEtNumber;
    @Bind(R.id.et_check_code)
    CleanEditText mEtCheckCode;

    /**
     * Trimmed snapshots of the inputs, refreshed each time register is tapped; only that branch of
     * onClick reads them.
     */
    private String mReg_Number;
    private String mReg_Check_code;
    private String mReg_Password;
    private String mReg_ConfirmPassword;
    private String mReg_Invite;
    /**
     * Set only after a code request succeeds; it stays null until then, which onDestroy checks.
     */
    private CountDownTimer mTimer;

    @Bind(R.id.bt_get_check_code)
    Button mBtGetCheckCode;
    @Bind(R.id.et_password)
    CleanEditText mEtPassword;
    @Bind(R.id.et_confirm_password)
    CleanEditText mEtConfirmPassword;
    @Bind(R.id.et_invite)
    CleanEditText mEtInvite;
    @Bind(R.id.rbn_yes)
    CheckBox rbnYes;
    @Bind(R.id.tv_Provision)
    TextView mTvProvision;
    @Bind(R.id.btn_register)
    TextView mBtnRegister;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.base_layout)
    LinearLayout baseLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Binding must follow setContentView because the lookups need the inflated layout, and
        // must precede initData, which uses the bound title views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * 初始化
     */
    private void initData() {
        mTvTitle.setText("注册账号");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
    }

    /**
     * ButterKnife routes each listed id here; ids without a case below, such as the edit texts and
     * tv_title_right, fall through the switch without effect.
     */
    @OnClick({R.id.bt_get_check_code, R.id.base_layout, R.id.tv_Provision, R.id.btn_register,
            R.id.rl_left, R.id.et_Number, R.id.et_check_code, R.id.et_password, R.id.et_confirm_password, R.id.et_invite, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_get_check_code://获取验证码
                // If the number fails the check, no request is sent and the countdown is never
                // started.
                if (StringUtils.isMobileNumber(mEtNumber.getText().toString().trim())){
                    getCode(mEtNumber.getText().toString().trim());
                }else {
                    ToastUtils.showToast(this,"请输入正确的手机号");
                }
                break;
            case R.id.base_layout://隐藏键盘
                closeKeyBoard(this);
                break;
            case R.id.tv_Provision://点击阅读协议
                Intent intent_Provision = new Intent(this,RegisterAgreementActivity.class);
                startActivity(intent_Provision);
                break;
            case R.id.btn_register://点击注册
                // Trimming means input made only of spaces counts as empty in the checks below.
                mReg_Number = mEtNumber.getText().toString().trim();
                mReg_Check_code = mEtCheckCode.getText().toString().trim();
                mReg_Password = mEtPassword.getText().toString().trim();
                mReg_ConfirmPassword = mEtConfirmPassword.getText().toString().trim();
                mReg_Invite = mEtInvite.getText().toString().trim();

                // Only the first failing check shows a toast; for example, a valid number and code
                // with password "abc" stops at isPassword with the long toast, before the
                // confirmation is compared.
                if (TextUtils.isEmpty(mReg_Number)){
                    ToastUtils.showToast(this,"请先输入手机号");
                }else if (!StringUtils.isMobileNumber(mReg_Number)){
                    ToastUtils.showToast(this,"请输入正确的手机号");
                }else if (TextUtils.isEmpty(mReg_Check_code)){
                    ToastUtils.showToast(this,"请先输入验证码");
                }else if (TextUtils.isEmpty(mReg_Password)){
                    ToastUtils.showToast(this,"请先输入密码");
                }else if (!StringUtils.isPassword(mReg_Password)){
                    ToastUtils.showToastLong(this,"密码只能是6-32位字母或数字");
                }else if (TextUtils.isEmpty(mReg_ConfirmPassword)){
                    ToastUtils.showToast(this,"请再次输入您的密码");
                }else if (!mReg_ConfirmPassword.equals(mReg_Password)){
                    ToastUtils.showToast(this,"两次输入的密码不一致");
                }else if (!rbnYes.isChecked()){
                    ToastUtils.showToast(this,"请阅读并同意星河商城服务条款");
                }else {
                    HashMap<String, String> params = new HashMap<>();
                    params.put("mobile", mReg_Number);
                    // The chain above guarantees the confirmation equals the password here, so
                    // hashing the confirmation gives both fields the same digest.
                    params.put("password", Md5Utils.toHashString(mReg_ConfirmPassword.getBytes()));
                    params.put("repassword", Md5Utils.toHashString(mReg_ConfirmPassword.getBytes()));
                    params.put("verifycode", mReg_Check_code);
                    // The invite is never validated, so an empty string is sent when the field is
                    // left blank.
                    params.put("invite", mReg_Invite);
                    VolleyUtils.with(activity).postShowLoading("member/regist", params,
                            new VolleyUtils.Callback() {
                                @Override
                                public void onSuccess(JSONObject jsonObject) throws JSONException {
                                    // No failure callback is passed from here; only success leads
                                    // anywhere, to the login screen with the register login type.
                                    UIUtils.goToLogin(EnumValue.LoginType_Register);
                                }
                            });
                }

                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }
    /**
     * 获取验证码
     */
    public void getCode(String phone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", phone);
        // On success the countdown starts before the toast, so the button is locked as soon as the
        // server accepts the request.
        VolleyUtils.with(activity).postShowLoading("member/regist/verifycode", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                changeBtnGetCode();
                ToastUtils.showToast(activity,"获取验证码成功");
            }
        });
    }

    //验证码发送成功，开启倒计时
    private void changeBtnGetCode() {
        // Making the button unclickable blocks repeat code requests during the countdown; onFinish
        // restores it.
        mBtGetCheckCode.setClickable(false);
        // Runs for 60000 ms and ticks every 1000 ms; onTick receives the remaining milliseconds,
        // and integer division shows whole seconds, e.g. 42700 becomes 42.
        mTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long l) {
                mBtGetCheckCode.setText("重新发送(" + l / 1000 + ")");
            }

            @Override
            public void onFinish() {
                // The label and clickability return to their initial state, so a new code can be
                // requested.
                mBtGetCheckCode.setText("获取验证码");
                mBtGetCheckCode.setClickable(true);
            }
        }.start();

    }

    @Override
    protected void onDestroy() {
        // Cancelling stops ticks and onFinish from touching the button after the screen is
        // destroyed; mTimer is null when no code was ever sent.
        if (mTimer != null) {
            mTimer.cancel();
        }
        super.onDestroy();
    }
}
