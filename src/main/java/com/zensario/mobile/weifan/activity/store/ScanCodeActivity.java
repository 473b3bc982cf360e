/*
 * Pays a store after a scan. The store id comes from the launching intent, and on every resume
 * order/scanpay returns the store name and the available deductcredit2 balance. As the user types
 * an amount or toggles the checkbox, the screen recomputes the points label and the amount to pay.
 * While the box is checked, weiBiDikou lets the balance cover at most half of the amount, and the
 * box is disabled when the balance is below 100. The finish button validates the input and posts
 * order/scanpay/pay. The returned order id and the prices are then handed to OrderPayActivity.
 */
package com.zensario.mobile.weifan.activity.store;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.home.ScanCodeResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.MoneyInputFilter;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码支付
 */

public class ScanCodeActivity extends BaseActivity {
    /**
     * Read once in initData and sent with both requests.
     */
    private String storeid;
    /**
     * Balance parsed from the server's deductcredit2; 0 when that value is empty.
     */
    private double totalWeibi;
    /**
     * Deduction and remaining price from the last weiBiDikou call; getPayOrder and the success
     * handler read them only while the checkbox is checked.
     */
    private double realWeibi;
    private double realPrice;
    private String orderid = "";
    /**
     * Entered amount as formatted by StringUtils.formatBalance, or "0.00" when the field is empty;
     * non-decimal text leaves the previous value in place.
     */
    private String account;

    @Bind(R.id.iv_state)
    CheckBox iv_State;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.et_xaiofei_count)
    EditText etXaiofeiCount;
    @Bind(R.id.tv_get_weibi)
    TextView tvGetWeibi;
    @Bind(R.id.can_get_jifen)
    TextView canGetJifen;
    @Bind(R.id.tv_finish)
    TextView tvFinish;
    @Bind(R.id.tv_money_account)
    TextView tvMoneyAccount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_code);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-requesting on every resume refreshes the balance and the checkbox state when the user
        // comes back, for example from the payment screen.
        getShopItem(storeid);
    }

    private void initData() {
        mTvTitle.setText("扫码支付");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        // The launch intent must carry extras; without any, getExtras() returns null and this line
        // throws.
        storeid = getIntent().getExtras().getString("storeid");
        LogUtils.d("storeid from capture activity: " + storeid);

        iv_State.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    weiBiDikou();
                } else {
                    if (totalWeibi < 100) {
                        tvGetWeibi.setText("微币可用余额不足100，无法抵扣");
                    } else {
                        tvGetWeibi.setText(String.format("可用微币为%s", StringUtils.formatBalance(totalWeibi)));
                    }
                    canGetJifen.setText("可获得" + account + "积分");
                    tvMoneyAccount.setText(String.format("￥%s",account));
                }

            }
        });
        iv_State.setChecked(false);


        etXaiofeiCount.setFilters(new InputFilter[]{new MoneyInputFilter(etXaiofeiCount)});
        etXaiofeiCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher runs after the input filter has accepted the text, so each accepted
                // edit updates account and then refreshes the labels in whichever mode the
                // checkbox is in.
                if (s.length() == 0) {
                    account = "0.00";
                } else {
                    String balance = s.toString();
                    if (StringUtils.isDecimal(balance)) {
                        account = StringUtils.formatBalance(balance);
                    }
                }
                if (iv_State.isChecked()) {
                    weiBiDikou();
                } else {
                    canGetJifen.setText("可获得" + account + "积分");
                    tvMoneyAccount.setText(String.format("￥%s",account));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Caps the deduction at half the entered amount. For account "300.00" and totalWeibi 120,
     * halfPrice is 150; 120 is not greater, so realWeibi is 120 and realPrice is 180. With
     * totalWeibi 200, realWeibi is 150 and realPrice is 150.
     */
    private void weiBiDikou() {
        if (TextUtils.isEmpty(account)) {
            account = "0.00";
        }
        canGetJifen.setText("可获得" + account + "积分");
        // account holds either a formatted decimal or "0.00" here, so the parse gets numeric text.
        double totalPrice = Double.parseDouble(account);
        if (totalPrice == 0) {
            realPrice = 0;
            realWeibi = 0;
            tvGetWeibi.setText("微币可抵扣0.00元");
            tvMoneyAccount.setText("￥0.00");

        } else {
            // The half is passed through formatBalance and parsed back, so the deduction matches
            // the figure shown to the user.
            double halfPrice = Double.parseDouble(StringUtils.formatBalance(totalPrice * 0.5));
            if (totalWeibi > halfPrice) {
                realWeibi = halfPrice;
                realPrice = totalPrice - realWeibi;
            } else {
                realWeibi = totalWeibi;
                realPrice = totalPrice - totalWeibi;
            }
            tvGetWeibi.setText(String.format("微币可抵扣%s元", StringUtils.formatBalance(realWeibi)));
            tvMoneyAccount.setText(String.format("￥%s",StringUtils.formatBalance(realPrice)));
        }
    }

    public void getShopItem(String storeid) {
        HashMap<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        // Shows a loading indicator while the request runs; the callbacks below fill in the store
        // data or close the screen.
        VolleyUtils.with(this).postShowLoading("order/scanpay", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String data = jsonObject.getJSONObject("data").toString();
                ScanCodeResponse response = new Gson().fromJson(data, ScanCodeResponse.class);
                tvName.setText(response.getStore().getStorename());
                String deductcredit2 = response.getDeductcredit2();
                if (!TextUtils.isEmpty(deductcredit2)) {
                    totalWeibi = Double.parseDouble(deductcredit2);
                } else {
                    totalWeibi = 0;
                }
                if (totalWeibi < 100) {
                    // Unchecking first lets the checkbox listener rewrite the labels. The next
                    // line then replaces the balance text with the too-low message, so this order
                    // matters.
                    iv_State.setChecked(false);
                    iv_State.setEnabled(false);
                    tvGetWeibi.setText("微币可用余额不足100，无法抵扣");
                } else {
                    iv_State.setEnabled(true);
                    // The balance may have changed since the last deduction was computed, so it is
                    // recomputed while the box stays checked.
                    if (iv_State.isChecked()) {
                        weiBiDikou();
                    } else {
                        tvGetWeibi.setText(String.format("可用微币为%s", StringUtils.formatBalance(totalWeibi)));
                    }

                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Both failure paths close the screen, because it cannot work without the store
                // data.
                ToastUtils.showToastLong(msg);
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                ToastUtils.showToastLong("出错了：" + error.getMessage());
                finish();
            }
        });
    }


    private void getPayOrder(String storeid) {
        // The amount is re-read from the field so the request matches the text shown at submit
        // time.
        account = StringUtils.formatBalance(etXaiofeiCount.getText().toString().trim());
        HashMap<String, String> params = new HashMap<>();
        params.put("storeid", storeid);
        params.put("money", account);
        // When checked, the request sends the split from the last weiBiDikou call; otherwise it
        // sends a zero deduction and the full amount to pay.
        if (iv_State.isChecked()) {
            params.put("deductcredit2", StringUtils.formatBalance(realWeibi));
            params.put("pay", StringUtils.formatBalance(realPrice));
        } else {
            params.put("deductcredit2", "0");
            params.put("pay", account);
        }
        VolleyUtils.with(this).postShowLoading("order/scanpay/pay", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The response's data must be an integer order id; getInt throws JSONException
                // otherwise.
                orderid = String.valueOf(jsonObject.getInt("data"));
                Intent intent = new Intent(activity, OrderPayActivity.class);
                if (!orderid.equals("")) {
                    Bundle bundle = new Bundle();
                    // price is the full entered amount, and realPrice is what remains after any
                    // deduction.
                    bundle.putString("price", account);
                    if (iv_State.isChecked()) {
                        bundle.putString("realPrice", StringUtils.formatBalance(realPrice));
                    } else {
                        bundle.putString("realPrice", account);
                    }
                    bundle.putString("orderid", orderid);
                    bundle.putInt(OrderPayActivity.RECHARGE_TYPE, OrderPayActivity.SCAN_QR_PAY);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(activity, "生成订单失败");
                }
            }
        });
    }


    @OnClick({R.id.tv_finish, R.id.rl_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();

                break;
            case R.id.tv_finish:
                String price = tvMoneyAccount.getText().toString().trim();
                tvMoneyAccount.setText(price);
                String inputPrice = etXaiofeiCount.getText().toString().trim();
                // Empty input and amounts below 0.01 (for example "0.005") are rejected with a
                // toast before any order is created.
                if (TextUtils.isEmpty(inputPrice)) {
                    ToastUtils.showToast(activity, "请先输入金额！");
                } else if (Double.parseDouble(inputPrice) < 0.01) {
                    ToastUtils.showToast(activity, "金额不能小于0.01");
                } else {
                    getPayOrder(storeid);
                }
                break;
            default:
                break;
        }
    }
}
