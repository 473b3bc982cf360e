/*
 * Loads one investment order by the "id" extra and shows its store, project, amounts, order number
 * and times. initData posts the id to "investment/order/details" and parses the response into the
 * data field, which showDetailInfo renders. A tap on the store name opens the store page using the
 * store id kept in the view's tag. For an unpaid order, the pay button builds an OrderConfirmBean
 * from the detail fields and opens OrderConfirmActivity directly, without a new confirm request.
 */
package com.zensario.mobile.weifan.module.invest.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.store.ShopDetailActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.invest.bean.OrderConfirmBean;
import com.zensario.mobile.weifan.module.invest.bean.OrderDetailBean;
import com.zensario.mobile.weifan.utils.ImageUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情界面
 */
public class OrderDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Null until the details request succeeds; the pay and store handlers read it.
     */
    private OrderDetailBean data;

    private TextView nameView, descView, memberNumberView, singlePriceView, totalPriceView,
            payPriceView, ordersnView, createTimeView, payTimeView, goPayView;
    private SimpleDraweeView pictureView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_order_detail);

        initViews();

        String id = getIntent().getStringExtra("id");
        // An empty id is still sent to the server, as "0".
        if (TextUtils.isEmpty(id)) {
            id = "0";
        }
        initData(id);
    }

    private void initData(String id) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        VolleyUtils.with(this).postShowLoading("investment/order/details",
                params, new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        String jsonStr = jsonObject.optJSONObject("data").toString();
                        data = new Gson().fromJson(jsonStr, OrderDetailBean.class);
                        showDetailInfo();
                    }
                });
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("订单详情");
        findViewById(R.id.rl_left).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_title_left)).setImageResource(R.drawable.sign_back);

        nameView = (TextView) findViewById(R.id.invest_order_detail_name);
        nameView.setOnClickListener(this);
        pictureView = (SimpleDraweeView) findViewById(R.id.invest_order_detail_picture);
        descView = (TextView) findViewById(R.id.invest_order_detail_desc);
        memberNumberView = (TextView) findViewById(R.id.invest_order_detail_member_number);
        singlePriceView = (TextView) findViewById(R.id.invest_order_detail_single_price);
        totalPriceView = (TextView) findViewById(R.id.invest_order_detail_total_price);
        payPriceView = (TextView) findViewById(R.id.invest_order_detail_pay_price);
        ordersnView = (TextView) findViewById(R.id.invest_order_detail_sn);
        createTimeView = (TextView) findViewById(R.id.invest_order_detail_create_time);
        payTimeView = (TextView) findViewById(R.id.invest_order_detail_pay_time);
        goPayView = (TextView) findViewById(R.id.invest_order_detail_go_pay);
        goPayView.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void showDetailInfo() {
        // The store id is put in the tag only when a store name exists; otherwise the name view is
        // hidden, so it can't be tapped without a tag.
        if (TextUtils.isEmpty(data.getStorename())) {
            nameView.setVisibility(View.GONE);
        } else {
            nameView.setTag(data.getStoreid());
            nameView.setText(data.getStorename());
        }
        ImageUtils.loadUrl(data.getImages(), pictureView);
        descView.setText(data.getTitle());
        memberNumberView.setText(StringUtils.formatLocale("%s股", data.getTotal()));
        singlePriceView.setText(StringUtils.formatLocale("￥%s", data.getOne_money()));
        String money = StringUtils.formatLocale("￥%s", data.getMoney());
        totalPriceView.setText(money);
        // An empty pay time marks the order as unpaid, so the paid amount shows zero and the pay
        // button appears.
        if (TextUtils.isEmpty(data.getPaytime())) {
            payPriceView.setText("￥0.00");
            payTimeView.setText("尚未付款");
            goPayView.setVisibility(View.VISIBLE);
        } else {
            // A paid order shows the full order amount as paid and hides the pay button.
            payPriceView.setText(money);
            payTimeView.setText(data.getPaytime());
            goPayView.setVisibility(View.GONE);
        }
        ordersnView.setText(data.getOrdersn());
        createTimeView.setText(data.getCreatetime());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_left) {
            finish();
        } else if (v.getId() == R.id.invest_order_detail_name) {
            Intent intent = new Intent(this, ShopDetailActivity.class);
            // The store id comes from the tag set in showDetailInfo, not from the data field.
            intent.putExtra("SHOP_ID", nameView.getTag().toString());
            startActivity(intent);
        } else if (v.getId() == R.id.invest_order_detail_go_pay) {
            // 确认并支付
            OrderConfirmBean bean = new OrderConfirmBean();
            // Fields are copied across by meaning: the order amount becomes the price, and the
            // detail id becomes the order id that OrderConfirmActivity passes on to payment.
            bean.setOrdersn(data.getOrdersn());
            bean.setInvestment_id(data.getInvestment_id());
            bean.setOne_money(data.getOne_money());
            bean.setPrice(data.getMoney());
            bean.setOrderid(data.getId());
            bean.setTitle(data.getTitle());
            bean.setTotal(data.getTotal());
            // Started with an Activity context, so no new-task flag is needed here.
            Intent intent = new Intent(this, OrderConfirmActivity.class);
            intent.putExtra("data", bean);
            startActivity(intent);
        }
    }
}
