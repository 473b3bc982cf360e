/*
 * Shows a created investment order and starts payment for it. The static confirmOrder posts the
 * project id and share count to "investment/confirm/order". On success it either refreshes a
 * running instance through updateData or starts a new one with the parsed bean as the "data"
 * extra; failure code 4002 redirects instead. onCreate registers this activity with PayUtils under
 * "invest" before building the views. The pay buttons pass the order id and a channel to PayUtils,
 * and activity results are forwarded to it. PayUtils reports back through onPayBack, which back
 * navigation also calls with a failed result.
 */
package com.zensario.mobile.weifan.module.invest.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.invest.bean.OrderConfirmBean;
import com.zensario.mobile.weifan.utils.PayUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 确认订单界面
 */
public class OrderConfirmActivity extends BaseActivity
        implements View.OnClickListener, PayUtils.OnBackListener {
    /**
     * Filled from the intent extra or by updateData; when it is null, showInfo hides both pay
     * buttons.
     */
    private OrderConfirmBean data;

    private TextView ordersnView, detailView, priceView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering first makes this activity the result listener and sets the success and
        // failure texts shown after payment.
        PayUtils.getInstance().attachActivity(this, this, "invest")
                .resultMessage("恭喜您，参与成功！", "很抱歉，您没有参与成功！");
        setContentView(R.layout.activity_invest_order_confirm);
        initViews();
        // Null when the activity is opened without a "data" extra, which showInfo handles by
        // hiding the pay options.
        data = (OrderConfirmBean) getIntent().getSerializableExtra("data");
        showInfo();
    }

    @Override
    public void onBackPressed() {
        // Leaving this screen counts as not paid, so the investment list opens with the failure
        // flag before this screen finishes.
        onPayBack(this, false);
        finish();
    }

    private void updateData(OrderConfirmBean bean) {
        data = bean;
        showInfo();
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("确认参与");
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.invest_order_confirm_alipay).setOnClickListener(this);
        findViewById(R.id.invest_order_confirm_wepay).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_title_left)).setImageResource(R.drawable.sign_back);

        ordersnView = (TextView) findViewById(R.id.invest_order_confirm_sn);
        detailView = (TextView) findViewById(R.id.invest_order_confirm_detail);
        priceView = (TextView) findViewById(R.id.invest_order_confirm_price);
    }

    private void showInfo() {
        // Hiding the buttons keeps the click handler from reading an order id off a null order.
        if (data == null) {
            ToastUtils.showToast(this, "确认订单信息出错！");
            findViewById(R.id.invest_order_confirm_alipay).setVisibility(View.INVISIBLE);
            findViewById(R.id.invest_order_confirm_wepay).setVisibility(View.INVISIBLE);
        } else {
            ordersnView.setText(data.getOrdersn());
            StringBuilder sb = new StringBuilder();
            sb.append("参与项目：").append(data.getTitle()).append("\n");
            sb.append("参与股数：").append(data.getTotal()).append("股").append("\n");
            sb.append("每股单价：").append("￥").append(data.getOne_money());
            detailView.setText(sb.toString());
            priceView.setText(StringUtils.formatLocale("￥%s", data.getPrice()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_left) {
            // The title back button goes through onBackPressed so it also reports an unpaid
            // result.
            onBackPressed();
        } else if (v.getId() == R.id.invest_order_confirm_alipay) {
            // 支付宝支付
            PayUtils.getInstance().createInvestPayment(data.getOrderid(), "alipay");
        } else if (v.getId() == R.id.invest_order_confirm_wepay) {
            // 微信支付
            PayUtils.getInstance().createInvestPayment(data.getOrderid(), "wx");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 交给支付工具处理支付结果
        PayUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPayBack(Activity activity, boolean isPaySuccess) {
        // The app's main tabs first switch to the Mine tab, then the investment screen opens on
        // its list tab carrying the payment result.
        UIUtils.switchTabPager(this, EnumValue.TabIndex_Mine);
        Intent intent = new Intent(this, InvestMainActivity.class);
        intent.putExtra("index", EnumValue.TabIndex_InvestList);
        intent.putExtra("pay_is_success", isPaySuccess);
        startActivity(intent);
    }

    /**
     * The context may be any Context, since only its type decides whether to refresh in place or
     * start a new screen.
     */
    public static void confirmOrder(final Context context, String investId, String number) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", investId);
        params.put("number", number);
        VolleyUtils.with(context).postShowLoading("investment/confirm/order",
                params, new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        OrderConfirmBean bean = new Gson().fromJson(jsonObject
                                .optJSONObject("data").toString(), OrderConfirmBean.class);
                        // When called from a running confirm screen, the order is refreshed in
                        // place instead of opening another copy.
                        if (context instanceof OrderConfirmActivity) {
                            ((OrderConfirmActivity) context).updateData(bean);
                        } else {
                            Intent intent = new Intent(context, OrderConfirmActivity.class);
                            intent.putExtra("data", bean);
                            // FLAG_ACTIVITY_NEW_TASK is needed for startActivity when the context
                            // is not an Activity.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(JSONObject jsonObject) {
                        // For code 4002 the server message is shown. With no "data" array or no
                        // first entry the user goes to my investments marked unpaid; otherwise only
                        // the first entry's id is opened in order details.
                        if (jsonObject.optInt("code") == 4002) {
                            ToastUtils.showToastLong(context, jsonObject.optString("message"));
                            JSONArray jsonArray = jsonObject.optJSONArray("data");
                            if (jsonArray == null || jsonArray.optJSONObject(0) == null) {
                                UIUtils.switchTabPager(context, EnumValue.TabIndex_Mine);
                                Intent intent = new Intent(context, InvestMainActivity.class);
                                intent.putExtra("index", EnumValue.TabIndex_InvestList);
                                intent.putExtra("pay_is_success", false);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, OrderDetailActivity.class);
                                intent.putExtra("id", jsonArray.optJSONObject(0).optString("id"));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                context.startActivity(intent);
                            }
                        } else {
                            // Other failure codes fall back to the callback's default failure
                            // handling.
                            super.onFailure(jsonObject);
                        }
                    }
                });
    }
}
