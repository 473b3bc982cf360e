/*
 * Login screen: validates the typed username and password, then posts the phone number and an MD5
 * hash of the password to the login endpoint. On success it parses the reply into LoginResponse,
 * saves the token, member id, nickname and phone, and reports the push client id in a second
 * request. The home tab switch happens right after login, but the activity finishes itself only
 * when that second request succeeds. Going back while logged out also finishes any open screens of
 * four listed classes.
 */
package com.zensario.mobile.weifan.activity.user;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.igexin.sdk.PushManager;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.setting.MySetting;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.AppManager;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.chongzhi.ChongzhiCenterActivity;
import com.zensario.mobile.weifan.module.insurance.activity.InsuranceMainActivity;
import com.zensario.mobile.weifan.module.invest.activity.InvestMainActivity;
import com.zensario.mobile.weifan.response.LoginResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.Md5Utils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.CleanEditText;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {


    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_UserName)
    CleanEditText mEtUserName;
    @Bind(R.id.et_Password)
    CleanEditText mEtPassword;
    @Bind(R.id.btn_login)
    TextView mBtnLogin;
    @Bind(R.id.tv_register)
    TextView mTvRegister;
    @Bind(R.id.tv_forget_pass)
    TextView mTvForgetPass;
    /**
     * Filled from the text fields on each login tap, trimmed, and read later by initNetData;
     * neither is cleared after the request.
     */
    private String username;
    private String password;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        mTvTitle.setText("登录");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
    }

    @Override
    public void onBackPressed() {


        // When no user is logged in, every tracked activity whose class is ChongzhiCenterActivity,
        // InvestMainActivity, InsuranceMainActivity or MySetting is finished, so backing out
        // cannot land on one of them; when logged in, only this screen closes.
        if (!MyApplication.isLogin()) {
            //未登录的情况
            List<Activity> activities = AppManager.getInstance().getActivities();
            for (Activity act : activities) {
                Class<? extends Activity> aClass = act.getClass();
                if (aClass.equals(ChongzhiCenterActivity.class) || aClass.equals(InvestMainActivity.class) || aClass.equals(InsuranceMainActivity.class) || aClass.equals(MySetting.class)) {
                    LogUtils.d("被挤掉线或者未登录不能返回充值中心、我的投资页、车险页、设置页");
                    act.finish();
                }
            }
        }

        // finish() runs in both cases, and rl_left clicks reach here too through onBackPressed, so
        // the title back button and system back behave the same.
        finish();
    }

    @OnClick({R.id.base_layout, R.id.rl_left, R.id.et_UserName, R.id.et_Password, R.id.tv_forget_pass, R.id.tv_register, R.id.btn_login})
    public void onClick(View view) {
        // Clicks on the two input fields are bound but match no case, so they do nothing here.
        switch (view.getId()) {
            case R.id.base_layout:
                closeKeyBoard(this);
                break;
            case R.id.btn_login:
                // 登录
                initLoginData();
                break;
            case R.id.tv_forget_pass:
                // 忘记密码
                startActivity(new Intent(this, FindPassCheckActivity.class));
                break;
            case R.id.tv_register:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.rl_left:
                // 返回上一界面
                onBackPressed();
                break;
        }
    }

    private void initLoginData() {
        username = mEtUserName.getText().toString().trim();
        password = mEtPassword.getText().toString().trim();
        // Only emptiness is checked before sending; a whitespace-only entry becomes empty after
        // trim and is rejected, for example "  " shows the username toast.
        if (TextUtils.isEmpty(username)) {
            ToastUtils.showToast("请先输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.showToast("请先输入密码");
            return;
        }
        initNetData();
    }

    private void initNetData() {
        HashMap<String, String> mMap = new HashMap<String, String>();
        mMap.put("mobile", username);
        // Only the Md5Utils hash of the password's default-charset bytes is sent; the username
        // goes under the "mobile" key.
        mMap.put("password", Md5Utils.toHashString(password.getBytes()));
        VolleyUtils.with(this).postShowLoading("member/login", mMap, new VolleyUtils.Callback() {
            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> mHeader = new HashMap<>();
                mHeader.put("Authorization", "");

                return mHeader;
            }

            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The JSON object is re-serialized and parsed by Gson into LoginResponse; the
                // lines below read fields of getData() directly, so the reply must contain the
                // data object.
                LoginResponse loginResponse = new Gson().fromJson(jsonObject.toString(), LoginResponse.class);
                LoginResponse.UserData userData = loginResponse.getData();

                // 保存token,用户名,id
                Constants.setToken(userData.getToken());
                Constants.setMid(userData.getId());
                Constants.setUserName(userData.getNickname());
                Constants.setUserPhone(userData.getMobile());
                MyApplication.saveLoginData(userData);
                // 保存clientid
                syncClientId();
                ToastUtils.showToast(activity, "登录成功");
                // 跳转到首页
                UIUtils.switchTabPager(activity, EnumValue.TabIndex_Home);
            }
        });
    }

    private void syncClientId() {
        HashMap<String, String> datas = new HashMap<>();
        // 获取个推clientid
        String clientid = PushManager.getInstance().getClientid(this);
        LogUtils.d("个推：clientid=" + clientid);
        datas.put("clientid", clientid);
        datas.put("device", "android");
        VolleyUtils.post("member/sync", datas, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Only this success callback closes the login screen; the login callback itself
                // does not finish it.
                LoginActivity.this.finish();
            }
        });
    }
}
