/*
 * Shows one flight order passed under the intent extra "data" and offers deleting it or, for
 * orders in status "2", starting a refund application. init hides both actions when the order is
 * missing; otherwise it fills the flight, contact, passenger and price views and wires the action
 * buttons to onClick. Delete asks for confirmation, then doDelete posts the order id and finishes
 * with RESULT_OK and "needRefresh" set. The refund button opens JPOrderBackSignApplyActivity with
 * the same order object.
 */
package com.zensario.mobile.weifan.module.airticket.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONException;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.airticket.util.JPTools;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;
import java.util.List;

/**
 * 订单详情页面
 */

public class JPOrderDetailActivity extends BaseActivity implements View.OnClickListener {
    private JPOrderListBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airticket_order_detail);
        data = (JPOrderListBean) getIntent().getSerializableExtra("data");
        init();

    }

    private void init() {
        TextView titleView = (TextView) findViewById(R.id.top_bar_title);
        titleView.setText("订单详情");
        TextView deleteView = (TextView) findViewById(R.id.airticket_order_detail_delete);
        TextView backsignView = (TextView) findViewById(R.id.airticket_order_detail_backsign);

        // Hiding both actions keeps onClick, doDelete and goBackSignApply from running with a null
        // order.
        if (data == null) {
            ToastUtils.showToast("获取订单详情失败！");
            deleteView.setVisibility(View.GONE);
            backsignView.setVisibility(View.GONE);
        } else {
            //确定是否显示退签信息
            deleteView.setVisibility(View.VISIBLE);
            deleteView.setOnClickListener(this);
            // Only orders whose status is "2" get the refund entry; all others hide it.
            if (data.getStatus().equals("2")) {
                backsignView.setVisibility(View.VISIBLE);
                backsignView.setOnClickListener(this);
            } else {
                backsignView.setVisibility(View.GONE);
            }

            TextView nameView = (TextView) findViewById(R.id.airticket_order_detail_name);
            nameView.setText(JPTools.obtainAirlineInfo(data));

            // Index 0 is the departure date and index 1 the arrival date.
            String[] dateWeek = JPTools.obtainDateWeek(data);
            TextView depDateView = (TextView) findViewById(R.id.airticket_order_detail_dep_date);
            depDateView.setText(dateWeek[0]);
            TextView arriDateView = (TextView) findViewById(R.id.airticket_order_detail_arri_date);
            arriDateView.setText(dateWeek[1]);

            TextView depTimeView = (TextView) findViewById(R.id.airticket_order_detail_dep_time);
            depTimeView.setText(data.getDepTime());
            TextView arriTimeView = (TextView) findViewById(R.id.airticket_order_detail_arri_time);
            arriTimeView.setText(data.getArriTime());
            TextView totalTimeView = (TextView) findViewById(R.id.airticket_order_detail_total_time);
            totalTimeView.setText(JPTools.calculateTotalTime(data.getDepTime(), data.getArriTime()));

            TextView fromFloorView = (TextView) findViewById(R.id.airticket_order_detail_from_floor);
            fromFloorView.setText(JPTools.obtainFloor(data.getForm_floor()));
            TextView toFloorView = (TextView) findViewById(R.id.airticket_order_detail_to_floor);
            toFloorView.setText(JPTools.obtainFloor(data.getTo_floor()));

            TextView contactView = (TextView) findViewById(R.id.airticket_order_detail_contact);
            contactView.setText(data.getUsername());
            // The contact shows the name, then the masked phone on a new line.
            contactView.append("\n联系电话：");
            contactView.append(StringUtils.hideMobileNumber(data.getMobile()));

            TextView peoplesView = (TextView) findViewById(R.id.airticket_order_detail_peoples);
            // Cleared before the append loop.
            peoplesView.setText("");
            List<JPOrderListBean.NameBean> nameBeanList = data.getName();
            int index = 0;
            // Each passenger shows the name, a grey tag for status "6" or "10", then the masked ID
            // on a new line. Blocks are separated by one newline with none after the last, so one
            // passenger gives two lines and two passengers give four.
            for (JPOrderListBean.NameBean nameBean : nameBeanList) {
                peoplesView.append(nameBean.getName());
                //正在退签的或已退票的，显示相应提示
                if ("6".equals(nameBean.getStatus())) {
                    peoplesView.append(StringUtils.getHighLightText("(退签中)", 0xFF999999, 0, 5));
                } else if ("10".equals(nameBean.getStatus())) {
                    peoplesView.append(StringUtils.getHighLightText("(已退签)", 0xFF999999, 0, 5));
                }
                peoplesView.append("\n身份证号：");
                peoplesView.append(StringUtils.hideIdCardNumber(nameBean.getCard()));
                if (index != nameBeanList.size() - 1) {
                    peoplesView.append("\n");
                }
                index++;
            }

            TextView totalPriceView = (TextView) findViewById(R.id.airticket_order_detail_price);
            TextView fanliPriceView = (TextView) findViewById(R.id.airticket_order_detail_fanli_price);
            // The same formatted paid price fills both views; a price of "100" shows as "￥100".
            String formatPrice = String.format("￥%s", data.getRealprice());
            totalPriceView.setText(formatPrice);
            fanliPriceView.setText(formatPrice);
        }
    }

    private void doDelete() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", data.getId());
        VolleyUtils.with(this).postShowLoading("air/order/order-del", params, new VolleyUtils.Callback() {
            @Override
            public void onResponse(String response) throws JSONException {
                ToastUtils.showToast("订单已删除！");
                Intent intent = new Intent();
                // The result intent carries needRefresh=true for a caller that started this screen
                // for a result.
                intent.putExtra("needRefresh", true);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    private void goBackSignApply() {
        Intent intent = new Intent(this, JPOrderBackSignApplyActivity.class);
        // Passes the order onward under the same "data" key that the apply screen reads.
        intent.putExtra("data", data);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.airticket_order_detail_delete: {
                // The confirmation message starts with the airline info; doDelete runs only on the
                // yes answer.
                DialogUtils.showAlert(activity, JPTools.obtainAirlineInfo(data) + "，确定要删除该订单吗？", new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        doDelete();
                    }
                });
                break;
            }
            case R.id.airticket_order_detail_backsign: {
                goBackSignApply();
                break;
            }
        }
    }
}
