/*
 * Final step of password recovery: takes the verification code and phone number from the launching
 * intent, checks the new password typed twice, and posts it to the server. onCreate binds the
 * views before initData, so the title views exist when their text and image are set. On a
 * successful reply the stored login is cleared, the mine tab is selected, the login screen is
 * opened and this screen closes.
 */
package com.zensario.mobile.weifan.activity.user;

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

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.setting.MySetting;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.Md5Utils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 输入新密码完成设置密码界面
 */

public class FindPassFinishActivity extends BaseActivity {


    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_password)
    EditText mEtPassword;
    @Bind(R.id.et_password_conform)
    EditText mEtPasswordConform;
    @Bind(R.id.finish)
    Button mFinish;
    /**
     * initData overwrites this with the "code" extra, which is null if the intent lacks it; it is
     * sent to the server as verifycode.
     */
    String code = "";
    String mobile;//手机号
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_finish);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        code = getIntent().getStringExtra("code");
        mobile = getIntent().getStringExtra("mobile");
        mTvTitle.setText("找回密码");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
    }

    @OnClick({R.id.rl_left, R.id.tv_title_right, R.id.et_password_conform, R.id.finish})
    public void onClick(View view) {
        // Checks run in order: password present, password accepted by StringUtils.isPassword,
        // confirmation present, both equal. The first failing check shows a toast and returns, so
        // two entries that pass the first three checks but differ stop at the mismatch message.
        // Clicks from the title-right view or the confirm field match no case and do nothing.
        switch (view.getId()) {
            case R.id.finish:
                // Both entries are trimmed, so leading or trailing spaces never become part of the
                // password that is hashed and sent.
                String pass = mEtPassword.getText().toString().trim();
                String passConform = mEtPasswordConform.getText().toString().trim();
                if (TextUtils.isEmpty(pass)) {
                    ToastUtils.showToast(activity, "请先输入密码");
                    return;
                }
                if (!StringUtils.isPassword(pass)) {
                    ToastUtils.showToastLong(this, "密码只能是6-32位字母或数字");
                    return;
                }
                if (TextUtils.isEmpty(passConform)) {
                    ToastUtils.showToast(activity, "请再次输入密码");
                    return;
                }
                if (!pass.equals(passConform)) {
                    ToastUtils.showToast(activity, "两次输入的密码不一致");
                    return;
                }
                changePassword(pass, passConform);
                break;

            case R.id.rl_left:
                finish();
                break;
        }
    }

    private void changePassword(String pass, String passConform) {
        HashMap<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        // The password and its confirmation are sent as Md5Utils hashes of their default-charset
        // bytes, not as the typed text.
        map.put("password", Md5Utils.toHashString(pass.getBytes()));
        map.put("repassword", Md5Utils.toHashString(passConform.getBytes()));
        map.put("verifycode", code);
        VolleyUtils.with(this).postShowLoading("member/password", map, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The reset ends the current session: MySetting.LoginOut clears the stored login,
                // the mine tab is selected and login is opened before this screen finishes, so the
                // user signs in again with the new password.
                MySetting.LoginOut(activity);
                UIUtils.switchTabPager(activity, EnumValue.TabIndex_Mine);
                UIUtils.goToLogin(3);
                finish();
            }
        });
    }
}
