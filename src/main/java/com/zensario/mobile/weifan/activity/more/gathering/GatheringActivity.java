/*
 * Lets a store collect a payment from a member identified by the intent extras. onCreate reads the
 * user and store ids, loads the member's avatar, nickname and mobile when a user id is present,
 * and attaches a watcher that limits the amount to one decimal point and two decimal places.
 * Tapping the gathering button normalises the amount, disables the button and posts the payment.
 * Success opens GatheringSuccessActivity and closes this screen, while failure or a network error
 * re-enables the button so the user can retry.
 */
package com.zensario.mobile.weifan.activity.more.gathering;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.GatheringUserInfo;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收款界面
 */

public class GatheringActivity extends BaseActivity {
    /**
     * Intent extra keys that callers use to pass the member id and store id to this screen.
     */
    public static String USER_ID = "user_id";
    public static String STORE_ID = "store_id";
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.gathering_username)
    TextView gatheringUsername;
    @Bind(R.id.gathering_mobile)
    TextView gatheringMobile;
    @Bind(R.id.iv_user_icon)
    SimpleDraweeView ivUserIcon;
    @Bind(R.id.gathering_moneys)
    EditText gatheringMoneys;

    private String userId = "";
    private String storeId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering);
        ButterKnife.bind(this);
        tvTitle.setText("收款");
        ivTitleLeft.setBackgroundResource(R.drawable.sign_back);

        userId = getIntent().getStringExtra(USER_ID);
        storeId = getIntent().getStringExtra(STORE_ID);

        // With no user id the screen stays open after the toast, and no member info is loaded.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showToast("请验证二维码是否失效");

        } else {
            getUserInfo();
        }

        gatheringMoneys.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each setText below re-enters this watcher, so the re-run sees the trimmed text
                // and stops changing it once the amount is valid.
                String amount = gatheringMoneys.getText().toString().trim();
                if (amount.contains(".")) {// 为保留两位小数
                    // A second dot after the first means the last keystroke added one, so the last
                    // character is dropped: 1.2. becomes 1.2 with the cursor at its end.
                    if (amount.indexOf(".", amount.indexOf(".") + 1) > 0) {// 小数点不能有两个
                        gatheringMoneys.setText(amount.substring(0, amount.length() - 1));
                        gatheringMoneys.setSelection(amount.length() - 1);
                    }
                    //判断第一个小数点后面的数是否合法
                    if (amount.substring(amount.indexOf("."), amount.length() - 1).length() > 2) {
                        // The check measures from the first dot to the second-to-last character of
                        // amount. So 1.234 gives .23, length 3, and the text is cut to the first
                        // dot plus two digits, 1.23; 1.23 gives .2 and stays as it is.
                        gatheringMoneys.setText(amount.substring(0, amount.indexOf(".") + 3));
                        gatheringMoneys.setSelection(gatheringMoneys.getText().toString().trim().length());
                    }
                }
            }
        });
    }

    @OnClick({R.id.gathering, R.id.iv_title_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.gathering:
                String money = gatheringMoneys.getText().toString().trim();
                // A leading dot gets a zero, so .5 is sent as 0.5. An empty string is unaffected
                // and fails the next check.
                if (money.startsWith(".")) {
                    money = "0" + money;
                }
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showToast("请输入金额");
                } else {
                    if (!TextUtils.isEmpty(storeId)) {
                        // The button is disabled before the request so further taps are ignored
                        // while it runs; gatheringMoney re-enables it on failure or error.
                        view.setEnabled(false);
                        gatheringMoney(money);
                    } else {
                        ToastUtils.showToast("账户状态异常");
                    }
                }
                break;
            case R.id.iv_title_left:
                finish();
                break;
        }
    }

    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mid", userId);
        VolleyUtils.post("shop/scan-code/member", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                Gson gson = new Gson();
                GatheringUserInfo response = gson.fromJson(jsonObject.toString(), GatheringUserInfo.class);
                // A null parse result or missing data closes the screen after a toast.
                if (response != null && response.getData() != null) {
                    GatheringUserInfo.DataBean dataBean = response.getData();
                    // Each field is filled only when non-empty, so missing values leave the
                    // layout's defaults in place.
                    if (!TextUtils.isEmpty(dataBean.getAvatar())) {
                        ImageUtils.loadUrl(ivUserIcon, response.getData().getAvatar());
                    }
                    if (!TextUtils.isEmpty(dataBean.getNickname())) {
                        gatheringUsername.setText(dataBean.getNickname());
                    }
                    if (!TextUtils.isEmpty(dataBean.getMobile())) {
                        gatheringMobile.setText(dataBean.getMobile());
                    }
                } else {
                    ToastUtils.showToast(GatheringActivity.this, "该账户异常！");
                    finish();
                }
            }
        });
    }

    private void gatheringMoney(final String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mid", userId);
        params.put("storeid", storeId);
        params.put("money", money);
        VolleyUtils.post("shop/scan-code/pay", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                Intent intent = new Intent(GatheringActivity.this, GatheringSuccessActivity.class);
                // The store_name extra carries the store id, which GatheringSuccessActivity shows
                // as the store name; store_money echoes the amount string that was posted.
                intent.putExtra("store_name", storeId);
                intent.putExtra("store_money", money);
                ToastUtils.showToast(GatheringActivity.this, "收款成功！");
                startActivity(intent);
                // Finishing removes the payment screen, so going back from the success page does
                // not return to it.
                finish();
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                super.onFailure(jsonObject);
                // The clicked view is not kept, so the button is looked up again by id to
                // re-enable it.
                findViewById(R.id.gathering).setEnabled(true);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                findViewById(R.id.gathering).setEnabled(true);
            }
        });
    }
}
