/*
 * Screen for entering an amount to collect from a member whose id arrives in the launching intent.
 * onCreate reads the member and store ids, fetches the member's avatar, nickname and mobile to
 * show, and attaches a watcher that trims the amount field. Pressing the collect button checks the
 * amount and store id, disables itself and posts the payment; a zero result code opens
 * GatheringSuccessActivity, while a failure or network error re-enables the button for a retry.
 */
package com.zensario.mobile.weifan.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GatheringActivity extends BaseActivity {

    /**
     * Intent extra keys callers use to pass the member id and store id into this screen.
     */
    public static String USER_ID = "user_id";
    public static String STORE_ID = "store_id";

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.gathering_username)
    TextView gatheringUsername;
    @Bind(R.id.gathering_mobile)
    TextView gatheringMobile;
    @Bind(R.id.user_name_tips)
    TextView userNameTips;
    @Bind(R.id.gathering)
    Button gathering;
    @Bind(R.id.activity_gathering)
    LinearLayout activityGathering;
    @Bind(R.id.iv_user_icon)
    SimpleDraweeView ivUserIcon;
    @Bind(R.id.gathering_moneys)
    EditText gatheringMoneys;


    /**
     * Replaced in onCreate by the intent extras, which are null when the caller did not supply
     * them; later checks use TextUtils.isEmpty so null and empty are treated alike.
     */
    private String userId = "";
    private String storeId = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering);
        ButterKnife.bind(this);
        tvTitle.setText("收款");
        ivTitleLeft.setBackgroundResource(R.drawable.sign_back);
        //收到用户ID
        userId = getIntent().getStringExtra(USER_ID);
        storeId = getIntent().getStringExtra(STORE_ID);
        // Without a member id no lookup runs and only a toast is shown; the screen stays open.
        if (TextUtils.isEmpty(userId)) {
            ToastUtils.showToast(this, "请验证二维码是否失效");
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
                // Limits the amount to one decimal point and two decimals. Each setText here fires
                // this watcher again with the shorter text, and the cursor is put back at the end
                // after each replacement.
                String money = gatheringMoneys.getText().toString().trim();
                if (money.indexOf(".") >= 0) {
                    // A second dot, found by searching past the first, is removed by dropping the
                    // last character, e.g. "1.2." becomes "1.2".
                    if (money.indexOf(".", money.indexOf(".") + 1) > 0) {
                        gatheringMoneys.setText(money.substring(0, money.length() - 1));
                        gatheringMoneys.setSelection(gatheringMoneys.getText().length());
                    }
                    // The slice runs from the dot up to but not including the last character, so
                    // it exceeds 2 only with three or more digits after the dot: "12.345" gives
                    // ".34" and is cut to "12.34", while "12.34" gives ".3" and stays.
                    if (money.substring(money.indexOf("."), money.length() - 1).length() > 2) {
                        gatheringMoneys.setText(money.substring(0, money.indexOf(".") + 3));
                        gatheringMoneys.setSelection(gatheringMoneys.getText().toString().trim().length());
                    }
                }
            }
        });
    }


    @OnClick({R.id.iv_title_left, R.id.gathering})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.gathering:
                String money = gatheringMoneys.getText().toString().trim();
                // A leading dot gets a zero in front, so ".5" is sent as "0.5"; an empty field
                // stays empty and is caught by the next check.
                if (money.startsWith(".")){
                    money = "0" +money;
                }
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showToast(this, "请输入金额");
                } else {
                    if (!TextUtils.isEmpty(storeId)) {
                        // Disabled before posting so the payment is not sent twice; only onFailure
                        // and onError re-enable it, since both branches of onSuccess close the
                        // screen.
                        gathering.setEnabled(false);
                        gatheringMoney(money);
                    } else {
                        ToastUtils.showToast(this, "账户状态异常");
                    }
                }
                break;
        }
    }

    /**
     * 获取当前用户信息
     */
    private void getUserInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.put("mid", userId);
        // Posts the member id as mid and fills the header from the reply; only non-empty fields
        // overwrite the layout's texts, and the avatar loads only when a URL is present.
        VolleyUtils.post("shop/scan-code/member", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                LogUtils.sf(jsonObject.toString());
                Gson gson = new Gson();
                GatheringUserInfo response = gson.fromJson(jsonObject.toString(), GatheringUserInfo.class);
                if (response != null && response.getData() != null) {
                    GatheringUserInfo.DataBean dataBean = response.getData();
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
                    // A null parse result or missing data closes the screen and shows an account error.
                    GatheringActivity.this.finish();
                    ToastUtils.showToast(GatheringActivity.this, "该账户异常！");
                }
            }
        });

    }


    /**
     * 代收款请求
     */
    private void gatheringMoney(final String money) {
        HashMap<String, String> params = new HashMap<>();
        params.put("mid", userId);
        params.put("storeid", storeId);
        params.put("money", money);
        VolleyUtils.post("shop/scan-code/pay", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                LogUtils.sf(jsonObject.toString());
                int code = jsonObject.getInt("code");
                if (code == 0) {
                    GatheringActivity.this.finish();
                    Intent intent = new Intent(GatheringActivity.this, GatheringSuccessActivity.class);
                    // The store id is passed under the store_name key, so the success screen shows
                    // the id as its store name.
                    intent.putExtra("store_name", storeId);
                    intent.putExtra("store_money", money);
                    startActivity(intent);
                    ToastUtils.showToast(GatheringActivity.this, "收款成功！");
                } else {
                    GatheringActivity.this.finish();
                    // Any non-zero code closes the screen and shows the code itself as the toast
                    // text.
                    ToastUtils.showToast(GatheringActivity.this, jsonObject.getString("code"));
                }
            }

            @Override
            public void onFailure(JSONObject jsonObject) {
                super.onFailure(jsonObject);
                gathering.setEnabled(true);
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                gathering.setEnabled(true);
            }
        });
    }
}
