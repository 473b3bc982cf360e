/*
 * Collects a user name, mobile number and password for a shop account application, then posts them
 * together with previously saved basic, business and identity records. initData restores a saved
 * AccountUser draft into the form, or starts a fresh one, and keeps the draft's agreed flag in
 * step with the checkbox. A tap on btn_finish fills the draft one field at a time and calls
 * applyShopAccount only when every check passes. On success the four saved records are removed and
 * the app switches to the Mine tab. A countdown timer, when one has been started, is cancelled in
 * onDestroy.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.setting.MySettingShared;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.store.AccountBasic;
import com.zensario.mobile.weifan.response.store.AccountBusiness;
import com.zensario.mobile.weifan.response.store.AccountIdentity;
import com.zensario.mobile.weifan.response.store.AccountUser;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账户创建
 */
public class ApplyShopUser extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.et_UserName)
    EditText mEtUserName;
    @Bind(R.id.et_number)
    EditText mEtNumber;
    @Bind(R.id.et_check_code)
    EditText mEtCheckCode;
    @Bind(R.id.bt_get_check_code)
    TextView mBtGetCheckCode;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @Bind(R.id.rbn_yes)
    CheckBox mRbnYes;
    @Bind(R.id.btn_finish)
    TextView mBtnFinish;


    /**
     * Draft shared by initData, the checkbox listener, onClick and applyShopAccount; after
     * initData it is never null, because a fresh instance replaces a missing saved one.
     */
    private AccountUser user;
    /**
     * Assigned only in changeBtnGetCode; kept as a field so onDestroy can cancel it.
     */
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop_user);
        // Binding must come before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops onTick and onFinish from touching the button after the activity is
        // destroyed; the field stays null when no countdown was started.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void initData() {
        // 初始化标题栏
        mTvTitle.setText("申请商家");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setVisibility(View.GONE);

        // 业务数据
        AccountUser _user = new AccountUser();
        // When nothing usable is stored, this yields null and the branch below falls back to the
        // fresh instance.
        user = (AccountUser) _user.deserialize(this);
        if (user == null) {
            user = _user;
            user.setCode("");
            user.setPassword("");
        } else {
            // A restored draft refills the name, mobile and agreement box, but its code is
            // cleared; its saved password is not put back into the password fields.
            user.setCode("");
            mEtUserName.setText(user.getUsername());
            mEtNumber.setText(String.valueOf(user.getMobile()));
            // The agreed flag is kept as a string; parseBoolean gives true only for "true" in any
            // letter case, so null or other text leaves the box unchecked.
            mRbnYes.setChecked(Boolean.parseBoolean(user.isAgreed()));
        }

        mRbnYes.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes the flag in the same string form that initData parses, so a later restore
                // shows the same checkbox state.
                user.setAgreed(Boolean.toString(isChecked));
            }
        });
    }

    /**
     * The ids of the check-code field, the get-code button and the checkbox also arrive here, but
     * the switch has no case for them.
     */
    @OnClick({R.id.btn_finish,R.id.tv_xieyi,R.id.rl_left,R.id.iv_title_right,R.id.bt_get_check_code,R.id.et_check_code,R.id.rbn_yes})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_finish:
                // Checks run in form order and return at the first failure, so each tap shows at
                // most one toast.
                String nick_name = mEtUserName.getText().toString();
                if (TextUtils.isEmpty(nick_name)) {
                    ToastUtils.showToast(this, "请输入用户名");
                    return;
                }
                user.setUsername(nick_name);
                String phone=mEtNumber.getText().toString();
                if (TextUtils.isEmpty(phone)){
                    ToastUtils.showToast(this, "请输入手机号码");
                    return;
                }
                else if(!StringUtils.isMobileNumber(phone)){
                    ToastUtils.showToast(getBaseContext(),"请输入正确的手机号码");
                    // An invalid number is also cleared from the field so the user types it again.
                    mEtNumber.setText("");
                    return;
                }
                user.setMobile(phone);
                // Name and mobile are saved here, before the password checks, so they persist even
                // if a later check fails; the passwords are set only on the in-memory draft.
                user.serialize(this);
                String password = mEtPassword.getText().toString();
                // 1 检查密码是否输入
                if (TextUtils.isEmpty(password)) {
                    ToastUtils.showToast(this, "请先输入密码");
                    return;
                }
                // 2 检查密码格式
                else if (!StringUtils.isPassword(password)) {
                    // The toast states the expected format: 6 to 32 letters or digits.
                    ToastUtils.showToastLong(this, "密码只能是6-32位字母或数字");
                    return;
                }
                user.setPassword(password);
                String rePassword = mEtConfirmPassword.getText().toString();
                if (TextUtils.isEmpty(rePassword)) {
                    ToastUtils.showToast(this, "请再次输入您的密码");
                    return;
                } else if (!rePassword.equals(password)) {
                    ToastUtils.showToast(this, "两次输入的密码不一致");
                    return;
                }
                // At this point the two entries are equal, so the first one is stored as the
                // repeat as well.
                user.setRepassword(password);

                // The agreement box is checked last, after the draft fields are already filled in.
                if (!mRbnYes.isChecked()){
                    ToastUtils.showToast(this, "请阅读商家注册协议并同意");
                    return;
                }
                applyShopAccount();
                break;
            case R.id.tv_xieyi:
                startActivity(new Intent(this, BossRegisterXieYi.class));
                break;
            case R.id.rl_left://返回
                finish();
                break;
            case R.id.iv_title_right://更多
                startActivity(new Intent(this,MySettingShared.class));
                break;
        }
    }

    private void applyShopAccount(){
        Context context = getBaseContext();
        // basic, business and identity are used below without a null check, so this path expects
        // all three to have been saved earlier in the application flow.
        final AccountBasic basic = (AccountBasic) new AccountBasic().deserialize(context);
        final AccountBusiness business = (AccountBusiness) new AccountBusiness().deserialize(context);
        final AccountIdentity identity = (AccountIdentity) new AccountIdentity().deserialize(context);

        // These fields are set to null on the in-memory objects before they are turned into JSON
        // for the request.
        business.setRangeName(null);
        user.setCode(null);
        user.setAgreed(null);

        // Each record is sent as one JSON string under its own form key: basic, business, identity
        // and account.
        HashMap<String,String> params = new HashMap<>();
        params.put("basic",basic.toJsonString());
        params.put("business",business.toJsonString());
        params.put("identity",identity.toJsonString());
        params.put("account",user.toJsonString());
        // Only a success handler is given here.
        VolleyUtils.with(this).postShowLoading("member/account/apply", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Removal errors are logged and swallowed, so the tab switch and confirmation
                // toast still happen.
                try {
                    basic.remove(ApplyShopUser.this.activity);
                    business.remove(ApplyShopUser.this.activity);
                    identity.remove(ApplyShopUser.this.activity);
                    ApplyShopUser.this.user.remove(ApplyShopUser.this.activity);
                } catch (Exception e) {
                    LogUtils.w(e);
                }
                UIUtils.switchTabPager(ApplyShopUser.this.activity, EnumValue.TabIndex_Mine);
                ToastUtils.showToast(ApplyShopUser.this.activity, "入驻申请已提交！");
            }
        });
    }

    /**
     * 改变验证码获取按钮样式
     */
    private void changeBtnGetCode() {
        // The button stays unclickable for 60 seconds and its label counts down once a second. For
        // example, 45999 ms left gives 45999 / 1000 = 45 and shows 重新发送(45). onFinish restores the
        // original label and makes the button clickable again.
        mBtGetCheckCode.setClickable(false);
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBtGetCheckCode.setText("重新发送(" + millisUntilFinished / 1000 + ")");
            }

            @Override
            public void onFinish() {
                mBtGetCheckCode.setText("获取验证码");
                mBtGetCheckCode.setClickable(true);
            }
        }.start();
    }
}
