/*
 * Displays a read-only summary of an order's refund for the order passed in the intent extra
 * "data": flight line, times, terminals, contact with a masked mobile, each passenger with a
 * masked ID and refund label, and the price with a refund status. onCreate sets the title in
 * initViews and then fills everything in initData. Nothing is sent to the server and no clicks are
 * handled.
 */
package com.zensario.mobile.weifan.module.airticket.order;

import android.os.Bundle;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.airticket.util.JPTools;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.util.List;

public class JPOrderBackSignDetailActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airticket_order_backsign_detail);
        initViews();
        initData();
    }

    private void initViews() {
        TextView titleView = (TextView) findViewById(R.id.top_bar_title);
        titleView.setText("订单详情");
    }

    private void initData() {
        // Checks that the extra exists rather than that it is non-null; when it is missing, only
        // the title and a toast are shown.
        if (!getIntent().hasExtra("data")) {
            ToastUtils.showToast("获取订单详情失败！");
        } else {
            JPOrderListBean data = (JPOrderListBean) getIntent().getSerializableExtra("data");

            TextView nameView = (TextView) findViewById(R.id.airticket_order_backsign_detail_name);
            nameView.setText(JPTools.obtainAirlineInfo(data));

            TextView depTimeView = (TextView) findViewById(R.id.airticket_order_backsign_detail_dep_time);
            depTimeView.setText(data.getDepTime());
            TextView arriTimeView = (TextView) findViewById(R.id.airticket_order_backsign_detail_arri_time);
            arriTimeView.setText(data.getArriTime());
            TextView totalTimeView = (TextView) findViewById(R.id.airticket_order_backsign_detail_total_time);
            totalTimeView.setText(JPTools.calculateTotalTime(data.getDepTime(), data.getArriTime()));

            TextView fromFloorView = (TextView) findViewById(R.id.airticket_order_backsign_detail_from_floor);
            fromFloorView.setText(JPTools.obtainFloor(data.getForm_floor()));
            TextView toFloorView = (TextView) findViewById(R.id.airticket_order_backsign_detail_to_floor);
            toFloorView.setText(JPTools.obtainFloor(data.getTo_floor()));

            TextView contactView = (TextView) findViewById(R.id.airticket_order_backsign_detail_contact);
            contactView.setText(data.getUsername());
            // The contact reads as the name followed by the masked mobile in parentheses.
            contactView.append("(");
            contactView.append(StringUtils.hideMobileNumber(data.getMobile()));
            contactView.append(")");

            TextView peoplesView = (TextView) findViewById(R.id.airticket_order_backsign_detail_peoples);
            // Cleared first because the loop below only appends.
            peoplesView.setText("");
            List<JPOrderListBean.NameBean> nameBeanList = data.getName();
            int index = 0;
            // Each passenger becomes "name(masked ID)", with a tab and a grey label before the
            // closing parenthesis when the status is "6" (退签中) or "10" (已退签). Lines are joined by
            // newlines with none after the last, so two passengers give exactly two lines.
            for (JPOrderListBean.NameBean nameBean : nameBeanList) {
                peoplesView.append(nameBean.getName());
                peoplesView.append("(");
                peoplesView.append(StringUtils.hideIdCardNumber(nameBean.getCard()));
                if ("6".equals(nameBean.getStatus())) {
                    peoplesView.append("\t");
                    // The 0 and 3 bounds match the three-character label.
                    peoplesView.append(StringUtils.getHighLightText("退签中", 0xFF999999, 0, 3));
                } else if ("10".equals(nameBean.getStatus())) {
                    peoplesView.append("\t");
                    peoplesView.append(StringUtils.getHighLightText("已退签", 0xFF999999, 0, 3));
                }
                peoplesView.append(")");
                if (index != nameBeanList.size() - 1) {
                    peoplesView.append("\n");
                }
                index++;
            }

            TextView totalPriceView = (TextView) findViewById(R.id.airticket_order_backsign_detail_total_price);
            totalPriceView.setText(String.format("￥%s", data.getRealprice()));
            TextView backPriceView = (TextView) findViewById(R.id.airticket_order_backsign_detail_back_price);
            TextView backStatusView = (TextView) findViewById(R.id.airticket_order_backsign_detail_back_status);

            // Order status "-2" shows the refund as finished, with the refund amount equal to the
            // paid price; every other status shows the refund in progress and the amount still
            // being calculated.
            String status = data.getStatus();
            if (status.equals("-2")) {
                backStatusView.setText("已退签");
                backPriceView.setText(String.format("￥%s", data.getRealprice()));
            } else {
                backStatusView.setText("正在退签");
                backPriceView.setText("正在计算");
            }
        }
    }
}
