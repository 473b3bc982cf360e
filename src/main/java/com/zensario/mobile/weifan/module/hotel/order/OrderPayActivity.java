/*
 * Shows a hotel order before payment and runs the pay flow for it. confirmOrder fetches the order
 * details and either opens this screen with them or refreshes an open one. onCreate then reads the
 * order bean and id from the intent and fills the summary views. A pay button first shows a
 * no-refund confirmation, then asks the server whether rooms are still in stock, and only then
 * hands the order id and pay channel to PayUtils. PayUtils is attached in onCreate with this
 * screen as its back listener, and onBackPressed also routes through onPayBack, which opens the
 * hotel order tab.
 */
package com.zensario.mobile.weifan.module.hotel.order;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.hotel.HotelMainActivity;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.PayUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPayActivity extends BaseActivity implements View.OnClickListener, PayUtils.OnBackListener {

    /**
     * Static so that confirmOrder can set it before this screen exists. The detail link, the stock
     * check and the payment all read it from here. It is shared by every instance, reset in
     * onDestroy and taken again from the "id" extra in onCreate, so a recreated screen keeps it.
     */
    private static String orderId;
    /**
     * The order shown on screen. It comes from the "data" extra, and updateData replaces it when
     * confirmOrder runs with this screen as its context.
     */
    private OrderInfoBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this screen with the shared PayUtils instance, as both the activity and its
        // OnBackListener, with the success and failure messages to use.
        PayUtils.getInstance().attachActivity(this, this, "invest")
                .resultMessage("恭喜您，酒店订单支付成功！", "很抱歉，酒店订单支付失败！");

        setContentView(R.layout.activity_hotel_order_pay);
        // initViews must run before showInfo, which writes into views found by id; showInfo also
        // needs the "data" extra, because it reads the bean directly.
        initViews();
        data = (OrderInfoBean) getIntent().getSerializableExtra("data");
        orderId = getIntent().getStringExtra("id");
        showInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        orderId = "";
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.top_bar_title);
        title.setText("确认订单");
        findViewById(R.id.top_bar_back).setOnClickListener(this);

        findViewById(R.id.hotel_order_pay_detail).setOnClickListener(this);
        findViewById(R.id.hotel_order_pay_alipay).setOnClickListener(this);
        findViewById(R.id.hotel_order_pay_wepay).setOnClickListener(this);
    }

    private void showInfo() {
        TextView name = (TextView) findViewById(R.id.hotel_order_pay_name);
        name.setText(data.getHotelname());

        TextView ordersn = (TextView) findViewById(R.id.hotel_order_pay_ordersn);
        ordersn.setText(data.getOrderid());

        TextView dateStart = (TextView) findViewById(R.id.hotel_order_pay_date_start);
        TextView dateEnd = (TextView) findViewById(R.id.hotel_order_pay_date_end);
        TextView dateTotal = (TextView) findViewById(R.id.hotel_order_pay_date_total);
        // Dates arrive as yyyy-MM-dd strings and are parsed to timestamps once, so the same values
        // feed both the MM月dd日 labels and the night count.
        long start = DateTimeUtils.dateToStamp(data.getArrival_date(), "yyyy-MM-dd");
        long end = DateTimeUtils.dateToStamp(data.getDeparture_date(), "yyyy-MM-dd");
        dateStart.setText(DateTimeUtils.stampToDate(start, "MM月dd日"));
        dateEnd.setText(DateTimeUtils.stampToDate(end, "MM月dd日"));
        // The night count is the day difference between the arrival and departure stamps, shown as
        // 共N晚; a two-day gap reads 共2晚.
        dateTotal.setText("共" + DateTimeUtils.stampDiffDay(start, end) + "晚");

        TextView price = (TextView) findViewById(R.id.hotel_order_pay_price);
        // Built once and shared by both price views.
        String text = "￥" + data.getRealprice();
        price.setText(text);

        TextView priceFanli = (TextView) findViewById(R.id.hotel_order_pay_price_fanli);
        priceFanli.setText(text);
    }

    public static void confirmOrder(final Context context, final String orderId) {
        // Set before the request goes out, so the detail, stock-check and payment paths already
        // see the new id when this screen is the caller being refreshed.
        OrderPayActivity.orderId = orderId;
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("id", orderId);

        VolleyUtils.with(context).postShowLoading("hotel/order/order-info", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The order-info response's data object is mapped onto OrderInfoBean with Gson.
                OrderInfoBean data = new Gson().fromJson(jsonObject.optJSONObject("data").toString(), OrderInfoBean.class);

                // When called from this screen itself, the new data is shown in place instead of
                // starting a second copy of the screen.
                if (context instanceof OrderPayActivity) {
                    ((OrderPayActivity) context).updateData(data);
                } else {
                    Intent intent = new Intent(context, OrderPayActivity.class);
                    intent.putExtra("data", data);
                    intent.putExtra("id", orderId);
                    // NEW_TASK lets startActivity work when the context is not an Activity, such
                    // as an application context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_bar_back:
                onBackPressed();
                break;
            case R.id.hotel_order_pay_detail:
                Intent intent = new Intent(this, OrderDetailActivity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);
                break;
            case R.id.hotel_order_pay_alipay:
                // Both pay buttons take this same path and differ only in the channel name passed
                // on: "alipay" or "wx".
                doPay(new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        doAmountCheck("alipay");
                    }
                });
                break;
            case R.id.hotel_order_pay_wepay:
                doPay(new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        doAmountCheck("wx");
                    }
                });
                break;
        }
    }

    /**
     * 支付之前，检查一次房间数库存是否足够
     **/
    private void doAmountCheck(final String paySdk) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("OrderId", orderId);
        // The stock-check endpoint takes the id under "OrderId", not "id" as order-info does.
        VolleyUtils.with(activity).postShowLoading("hotel/index/skuvalidate", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // optBoolean treats a missing IsOK as false, so the user gets the low-stock toast
                // and no payment is created; a missing data object instead throws JSONException
                // out of onSuccess.
                if (jsonObject.getJSONObject("data").optBoolean("IsOK")) {
                    PayUtils.getInstance().createHotelPayment(orderId, paySdk);
                } else {
                    ToastUtils.showToast("库存不足，请重新选择房间数！");
                }
            }
        });
    }

    private void doPay(DialogUtils.AlertCallback callback) {
        // The callback goes to the alert, whose OK button is relabelled 确认支付.
        DialogUtils.showAlert(this, "请认真核实入住酒店信息及入住人信息，平台酒店预订成功后暂不支持退订服务！", callback).setOkText("确认支付");
    }

    @Override
    public void onBackPressed() {
        // Leaving by back goes through onPayBack with false, so it also opens the hotel order tab
        // and reports no successful payment; finish then closes this screen.
        onPayBack(this, false);
        finish();
    }

    private void updateData(OrderInfoBean data) {
        this.data = data;
        showInfo();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is handed to PayUtils without filtering by request code, since PayUtils was
        // attached to this activity in onCreate.
        PayUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPayBack(Activity activity, boolean isPaySuccess) {
        // Switches the main tab pager to home, then opens HotelMainActivity on its hotel-order tab
        // with the outcome in "pay_is_success". The activity argument is not used; navigation
        // starts from this screen.
        UIUtils.switchTabPager(this, EnumValue.TabIndex_Home);
        Intent intent = new Intent(this, HotelMainActivity.class);
        intent.putExtra("index", EnumValue.TabIndex_HotelOrder);
        intent.putExtra("pay_is_success", isPaySuccess);
        startActivity(intent);
    }
}
