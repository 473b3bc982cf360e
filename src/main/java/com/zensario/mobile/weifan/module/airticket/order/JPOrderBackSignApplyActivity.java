/*
 * Shows a refund application form for one flight order passed in the launching intent under
 * "data", and posts the request to the server. onCreate reads the order, then init fills the
 * flight summary and a three-column grid of passengers backed by JPOrderBackSignPersonAdapter.
 * Click listeners are registered only when the order is present, so onClick always runs with data,
 * peoplesView and both reason views set. Picking a reason fills the summary view and reveals the
 * detail field. Submit collects the ticked passengers from the adapter, checks that a passenger
 * and a reason were chosen, joins their order numbers and hands them to doBackSignApply, which
 * closes the screen on success.
 */
package com.zensario.mobile.weifan.module.airticket.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.airticket.util.JPTools;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 退票申请
 */

public class JPOrderBackSignApplyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Order received from the intent; null when the extra is missing, in which case the form stays
     * unfilled and no action is wired.
     */
    private JPOrderListBean data;
    /**
     * Number of passengers per row in the selection grid.
     */
    private static final int SPAN_COUNT = 3;
    private RecyclerView peoplesView;
    private TextView reasonSummaryView;
    private EditText reasonDetailView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airticket_order_backsign_apply);
        // Must be read before init, which branches on whether it is null.
        data = (JPOrderListBean) getIntent().getSerializableExtra("data");
        init();
    }


    private void init() {
        TextView titleView = (TextView) findViewById(R.id.top_bar_title);
        titleView.setText("退票申请");

        if (data == null) {
            ToastUtils.showToast("获取订单详情失败！");
        } else {

            TextView nameView = (TextView) findViewById(R.id.airticket_order_backsign_apply_name);
            nameView.setText(JPTools.obtainAirlineInfo(data));

            TextView depDateView = (TextView) findViewById(R.id.airticket_order_backsign_apply_dep_date);
            // Index 0 is the departure date text and index 1 the arrival date text, as used below.
            String[] dateWeek = JPTools.obtainDateWeek(data);

            depDateView.setText(dateWeek[0]);
            TextView arriDateView = (TextView) findViewById(R.id.airticket_order_backsign_apply_arri_date);
            arriDateView.setText(dateWeek[1]);

            TextView depTimeView = (TextView) findViewById(R.id.airticket_order_backsign_apply_dep_time);
            depTimeView.setText(data.getDepTime());
            TextView arriTimeView = (TextView) findViewById(R.id.airticket_order_backsign_apply_arri_time);
            arriTimeView.setText(data.getArriTime());

            TextView totalTimeView = (TextView) findViewById(R.id.airticket_order_backsign_apply_total_time);
            totalTimeView.setText(JPTools.calculateTotalTime(data.getDepTime(), data.getArriTime()));

            TextView fromFloorView = (TextView) findViewById(R.id.airticket_order_backsign_apply_from_floor);
            fromFloorView.setText(JPTools.obtainFloor(data.getForm_floor()));

            TextView toFloorView = (TextView) findViewById(R.id.airticket_order_backsign_apply_to_floor);
            toFloorView.setText(JPTools.obtainFloor(data.getTo_floor()));

            peoplesView = (RecyclerView) findViewById(R.id.airticket_order_backsign_apply_peoples);
            peoplesView.setLayoutManager(new GridLayoutManager(this, SPAN_COUNT));
            // The adapter owns both the passenger list and the tick state; the submit handler
            // reads them back by casting getAdapter().
            peoplesView.setAdapter(new JPOrderBackSignPersonAdapter(data.getName()));


            reasonSummaryView = (TextView) findViewById(R.id.airticket_order_backsign_apply_reason_summary);
            reasonSummaryView.setOnClickListener(this);
            reasonDetailView = (EditText) findViewById(R.id.airticket_order_backsign_apply_reason_detail);
            // Hidden until a reason summary is picked, so the detail field only appears after a
            // choice.
            reasonDetailView.setVisibility(View.GONE);

            findViewById(R.id.airticket_order_backsign_apply_submit).setOnClickListener(this);

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.airticket_order_backsign_apply_reason_summary: {
                // This local array shadows the order field inside this case; the picker's option
                // index selects from it, so option 2 sets the summary to "其它原因".
                final String[] data = {"行程改变", "系统问题出票未成功", "其它原因"};
                DialogUtils.showOptionPicker(activity, "请选择原因", data, new DialogUtils.OptionPickerCallback() {
                    @Override
                    public void onOptionSelect(int option) {
                        reasonSummaryView.setText(data[option]);
                        reasonDetailView.setVisibility(View.VISIBLE);
                    }
                });
                break;
            }
            case R.id.airticket_order_backsign_apply_submit: {
                // Selection is read from the adapter, which keeps the ticks of rows that are not
                // bound at the moment.
                ArrayList<JPOrderListBean.NameBean> listToBack = new ArrayList<>();
                JPOrderBackSignPersonAdapter adapter = (JPOrderBackSignPersonAdapter) peoplesView.getAdapter();
                // Walks every passenger in the adapter, not just the rows on screen.
                int count = adapter.getItemCount();
                for (int i = 0; i < count; i++) {
                    if (adapter.isChecked(adapter.getItem(i))) {
                        listToBack.add(adapter.getItem(i));
                    }
                }
                // Nothing ticked: show a toast and stop without building a request.
                if (listToBack.size() == 0) {
                    ToastUtils.showToast("请先选择要退签的乘机人！");
                    break;
                }

                // Joins the order numbers with commas and no trailing separator: passengers with
                // order numbers x and y give "x,y", and a single passenger gives just "x".
                StringBuilder builder = new StringBuilder();
                int index = 0;
                for (JPOrderListBean.NameBean bean : listToBack) {
                    builder.append(bean.getOrderNos());
                    if (index != listToBack.size() - 1) {
                        builder.append(",");
                    }
                    index++;
                }

                String reasonSummary = reasonSummaryView.getText().toString();
                // A summary must be chosen before sending; the passenger check runs first, so its
                // toast wins when both are missing.
                if (TextUtils.isEmpty(reasonSummary)) {
                    ToastUtils.showToast("请先选择退签原因！");
                    break;
                }

                String reasonDetail = reasonDetailView.getText().toString();
                if (TextUtils.isEmpty(reasonDetail)) {
                    reasonDetail = "";
                }
                doBackSignApply(builder.toString(), reasonSummary, reasonDetail);
                break;
            }
        }
    }

    /**
     * Posts the order id, the joined passenger order numbers, the reason summary as "reason" and
     * the detail text as "result". On success it shows a confirmation and finishes, returning the
     * user to the previous screen. It relies on data being non-null, which the onClick path
     * guarantees.
     */
    private void doBackSignApply(String passengerNos, String reasonSummary, String reasonDetail) {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", data.getId());
        params.put("OrderNos", passengerNos);

        params.put("reason", reasonSummary);
        params.put("result", reasonDetail);
        VolleyUtils.with(this).postShowLoading("air/order/order-retreat", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                super.onSuccess(jsonObject);
                ToastUtils.showToast("退签申请已提交成功，请等待处理！");
                finish();
            }
        });
    }
}
