/*
 * Shows the payment page for one air-ticket order. onCreate reads the order id from the "id"
 * extra, registers the page with PayUtils, loads the layout and calls init. init wires the buttons
 * and posts a request for the order details. The parsed bean then fills the views, and a countdown
 * starts that runs to the order's creation time plus twenty minutes. Tapping a pay button shows a
 * confirmation alert, and only its "yes" callback creates the payment. Results come back through
 * onActivityResult to PayUtils, and onPayBack then moves the user to the order tab of
 * JPMainActivity.
 */
package com.zensario.mobile.weifan.module.airticket.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.airticket.JPMainActivity;
import com.zensario.mobile.weifan.module.airticket.util.JPTools;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.HtmlUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.PayUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 机票订单支付页面
 */

public class JPOrderPayActivity extends BaseActivity implements View.OnClickListener, PayUtils.OnBackListener {

    /**
     * 到期时间，毫秒数（默认为1200秒）
     */
    private static final int EXPIRE_TIME_MILLIS = 1200 * 1000;

    /**
     * Overwritten in onCreate by the "id" extra. It is sent both as the order-info request
     * parameter and as the payment order id.
     */
    private String orderId = "";

    /**
     * Stays null when the order has already expired, because no countdown is started in that case;
     * onDestroy checks for this.
     */
    private CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before init runs, because fetchDataFromNetwork reads it straight away.
        orderId = getIntent().getStringExtra("id");

        // 支付分发
        PayUtils.getInstance()
                .attachActivity(this, this, "airticket")
                .resultMessage("恭喜，机票订单支付成功！", "抱歉，机票订单支付失败！");

        // 页面展现
        setContentView(R.layout.activity_airticket_order_pay);
        // Runs after setContentView, because the findViewById calls in init need the inflated
        // layout.
        init();
    }

    // --------------------------------以下为初始化操作--------------------------------

    /**
     * 初始化
     */
    private void init() {
        // 设置标题
        TextView titleView = (TextView) findViewById(R.id.top_bar_title);
        titleView.setText("订单支付");

        findViewById(R.id.top_bar_back).setOnClickListener(this);
        findViewById(R.id.airticket_order_pay_alipay).setOnClickListener(this);
        findViewById(R.id.airticket_order_pay_wepay).setOnClickListener(this);

        // The request starts as soon as the page is built, so the order details and the countdown
        // appear only after the server replies.
        fetchDataFromNetwork();
    }

    /**
     * 从网络获取订单详情数据
     */
    private void fetchDataFromNetwork() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", orderId);

        VolleyUtils.with(this).postShowLoading("air/order/order-info", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Only the "data" object of the response is mapped into the bean. showInfo handles
                // a null bean by showing a toast and leaving the page unfilled.
                String jsonStr = jsonObject.optJSONObject("data").toString();
                JPOrderInfoBean data = new Gson().fromJson(jsonStr, JPOrderInfoBean.class);
                showInfo(data);
            }
        });
    }

    private void showInfo(JPOrderInfoBean data) {
        if (data == null) {
            ToastUtils.showToast("获取订单信息失败！");
            return;
        }

        // 航线信息
        TextView nameView = (TextView) findViewById(R.id.airticket_order_pay_name);
        nameView.setText(JPTools.obtainAirlineInfo(data));

        // 出发日期和到达日期
        String dateWeek[] = JPTools.obtainDateWeek(data);
        TextView depDateView = (TextView) findViewById(R.id.airticket_order_pay_dep_date);
        depDateView.setText(dateWeek[0]);

        TextView arriDateView = (TextView) findViewById(R.id.airticket_order_pay_arri_date);
        arriDateView.setText(dateWeek[1]);

        // 出发时间和到达时间
        TextView depTimeView = (TextView) findViewById(R.id.airticket_order_pay_dep_time);
        depTimeView.setText(data.getDepTime());

        TextView arriTimeView = (TextView) findViewById(R.id.airticket_order_pay_arri_time);
        arriTimeView.setText(data.getArriTime());

        // 总飞行时间
        TextView totalTimeView = (TextView) findViewById(R.id.airticket_order_pay_total_time);
        totalTimeView.setText(JPTools.calculateTotalTime(data.getDepTime(), data.getArriTime()));

        // 登机楼层
        TextView fromFloorView = (TextView) findViewById(R.id.airticket_order_pay_from_floor);
        fromFloorView.setText(JPTools.obtainFloor(data.getForm_floor()));

        TextView toFloorView = (TextView) findViewById(R.id.airticket_order_pay_to_floor);
        toFloorView.setText(JPTools.obtainFloor(data.getTo_floor()));

        // 总价和返利价格
        TextView totalPriceView = (TextView) findViewById(R.id.airticket_order_pay_price);
        String formatPrice = String.format("￥%s", data.getRealprice());
        totalPriceView.setText(formatPrice);

        TextView fanliPriceView = (TextView) findViewById(R.id.airticket_order_pay_fanli_price);
        fanliPriceView.setText(formatPrice);

        // 超时时间
        final TextView tipsView = (TextView) findViewById(R.id.airticket_order_pay_tips);
        // The deadline is the creation timestamp plus 1,200,000 ms. For example, an order created
        // at 10:00:00 and opened at 10:15:30 has 270,000 ms left.
        long expireTimestamp = DateTimeUtils.parseStamp(data.getCreatetime()) + EXPIRE_TIME_MILLIS;
        long diffTimestamp = expireTimestamp - System.currentTimeMillis();
        LogUtils.d("diffTimestamp=" + diffTimestamp);
        // Anything up to one tick interval (1000 ms) left is treated as already expired. In that
        // case no timer is started and both pay buttons are hidden at once.
        if (diffTimestamp <= 1000) {
            tipsView.setText("说明：订单超过20仍未支付，已失效！");
            findViewById(R.id.airticket_order_pay_alipay).setVisibility(View.GONE);
            findViewById(R.id.airticket_order_pay_wepay).setVisibility(View.GONE);
        }else{
            // The countdown ticks every 1000 ms over the remaining time and updates the red
            // remaining-time text on each tick.
            timer = new CountDownTimer(diffTimestamp, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Whole minutes come from dividing by the minute constant. The remainder,
                    // divided by 1000, gives whole seconds. With a 60,000 ms minute, 270,000 ms
                    // shows as 4分30秒.
                    long minutes = (millisUntilFinished / DateTimeUtils.ONE_MINUTE_TIME_MILLLIS);
                    long seconds = (millisUntilFinished % DateTimeUtils.ONE_MINUTE_TIME_MILLLIS) / 1000;
                    String remaining = String.format("%s分%s秒", minutes, seconds);
                    CharSequence tipsText = HtmlUtils.fromHtml(String.format("说明：请在<font color='#FF0000'>%s</font>之内完成支付，超时订单将失效。", remaining));
                    tipsView.setText(tipsText);
                }

                @Override
                public void onFinish() {
                    // Once time runs out, both pay buttons are hidden so no payment can start on
                    // the expired order.
                    tipsView.setText("说明：订单超过20分钟，已失效");
                    findViewById(R.id.airticket_order_pay_alipay).setVisibility(View.GONE);
                    findViewById(R.id.airticket_order_pay_wepay).setVisibility(View.GONE);
                }
            };

            timer.start();
        }
    }

    // --------------------------------以下为事件处理操作--------------------------------

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling stops further ticks from writing into the views of a destroyed page.
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving by back counts as an unpaid exit. The same navigation as a payment result runs
        // with false, and then this page closes.
        onPayBack(this, false);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded so PayUtils can read the result of the payment flow it launched from this
        // page.
        PayUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPayBack(Activity activity, boolean isPaySuccess) {
        LogUtils.d("isPaySuccess=" + isPaySuccess);

        // The home tab is selected first, and then the air-ticket screen opens on its order tab
        // with the payment outcome as an extra.
        UIUtils.switchTabPager(this, EnumValue.TabIndex_Home);

        Intent intent = new Intent(this, JPMainActivity.class);
        intent.putExtra("index", EnumValue.TabIndex_AirticketOrder);
        intent.putExtra("pay_is_success", isPaySuccess);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.airticket_order_pay_alipay:
                doPay(new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        // Alipay is requested with the channel string "alipay".
                        PayUtils.getInstance().createAirticketPayment(orderId, "alipay");
                    }
                });
                break;

            case R.id.airticket_order_pay_wepay:
                doPay(new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        // WeChat Pay is requested with the channel string "wx".
                        PayUtils.getInstance().createAirticketPayment(orderId, "wx");
                    }
                });
                break;

            case R.id.top_bar_back:
                onBackPressed();
                break;
        }
    }

    //--------------------------------以下为其他方法--------------------------------

    /**
     * 支付操作
     */
    private void doPay(DialogUtils.AlertCallback callback) {
        // The notice about no changes after ticketing must be confirmed. The callback runs only on
        // the OK button, which is relabelled 确认支付 on the returned dialog.
        DialogUtils.showAlert(this, "本平台机票一旦出票，将无法改签。退票只能退机建部分，请在购票前确认机票信息及时间。", callback)
                .setOkText("确认支付");
    }

}
