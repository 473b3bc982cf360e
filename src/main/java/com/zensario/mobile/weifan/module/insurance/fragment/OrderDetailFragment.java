/*
 * Shows one insurance order by POSTing the order id to insurance/order/details and building a
 * table from the response. The 'isPayWait' argument, true by default, hides the policy header and
 * ends the table with a price footer. When that argument is false, the header fields are shown and
 * a validity-period row follows the price. A status of "0" instead shows the resubmit button and
 * ends the table at the policy rows with no price. Resubmit opens InsuranceMainActivity with the
 * insurer id from the response and finishes this screen.
 */
package com.zensario.mobile.weifan.module.insurance.fragment;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.module.insurance.activity.InsuranceMainActivity;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailFragment extends InsuranceBackFragment implements View.OnClickListener {

    private View headerView;
    private View resubmitView;
    private TableLayout tableLayout;
    /**
     * Read once from the 'id' argument in initView and sent as the request's id parameter.
     */
    private String orderId;
    /**
     * Set from the response's insurance_id; optString gives an empty string when that key is
     * absent, which the resubmit handler treats as an invalid order.
     */
    private String insurerId;
    /**
     * Defaults to true when the argument is missing, which hides the header and skips filling it.
     */
    private boolean isPayWait;

    @Override
    public View initView() {
        orderId = getArguments().getString("id");
        isPayWait = getArguments().getBoolean("isPayWait", true);
        View view = View.inflate(
                activity,
                R.layout.fragment_insurance_order_detail,
                null
        );

        headerView = view.findViewById(R.id.insurance_policy_detail_header_container);
        resubmitView = view.findViewById(R.id.insurance_policy_detail_resubmit);
        // Stays hidden unless a response reports status "0".
        resubmitView.setVisibility(View.GONE);
        resubmitView.setOnClickListener(this);
        if (isPayWait) {
            headerView.setVisibility(View.GONE);
        } else {
            headerView.setVisibility(View.VISIBLE);
        }
        tableLayout = (TableLayout) view.findViewById(R.id.insurance_policy_detail_container);

        return view;
    }

    @Override
    public void initData() {
        fetchDataFromNetwork();
    }

    private void fetchDataFromNetwork() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", orderId);
        VolleyUtils.with(activity).postShowLoading("insurance/order/details", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                JSONObject data = jsonObject.optJSONObject("data");
                // The keys of policy_item become the table rows, one per key.
                JSONObject policy = data.optJSONObject("policy_item");
                insurerId = data.optString("insurance_id");
                // Status "0" shows resubmit and leaves out the price footer; any other status,
                // including a missing one, builds the footer.
                boolean isCalculatePrice = "0".equals(data.optString("status"));
                if (isCalculatePrice) {
                    resubmitView.setVisibility(View.VISIBLE);
                }
                // Header fields are filled only when the header was made visible in initView.
                if (!isPayWait) {
                    TextView tvNumber = (TextView) headerView.findViewById(R.id.insurance_policy_detail_header_number);
                    tvNumber.setText(data.optString("policy"));
                    TextView tvName = (TextView) headerView.findViewById(R.id.insurance_policy_detail_header_name);
                    tvName.setText(data.optString("title"));
                    TextView tvPhone = (TextView) headerView.findViewById(R.id.insurance_policy_detail_header_phone);
                    tvPhone.setText(data.optString("mobile"));
                }
                // 表头之后，逐行添加保单项
                Iterator<String> iterator = policy.keys();
                // Every row shares these params, which have a 1-pixel side margin; copies made
                // below add a bottom margin only to the final row.
                TableLayout.LayoutParams mlp = new TableLayout.LayoutParams();
                int margin = 1;
                mlp.leftMargin = margin;
                mlp.rightMargin = margin;
                View tabHeaderView = View.inflate(activity, R.layout.layout_insurance_order_detail_header, null);
                tableLayout.addView(tabHeaderView, mlp);
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // The key becomes the left cell and its value, as text, the right cell; rows
                    // follow the order in which the object yields its keys.
                    String value = policy.getString(key);
                    LogUtils.d("key=" + key + ", value=" + value);
                    View view = View.inflate(activity, R.layout.layout_insurance_order_detail_row, null);
                    TextView tvKey = (TextView) view.findViewById(R.id.insurance_order_detail_key);
                    tvKey.setText(key);
                    TextView tvValue = (TextView) view.findViewById(R.id.insurance_order_detail_value);
                    // Every occurrence of this marker is replaced by a space, and the marker is
                    // then appended once in small grey text. For example, "车损险(不计免赔)" becomes "车损险
                    // " followed by a grey "(不计免赔)".
                    String target = "(不计免赔)";
                    if (value.contains(target)) {
                        tvValue.setText(value.replace(target, " "));
                        SpannableStringBuilder builder = new SpannableStringBuilder();
                        SpannableString spanText = new SpannableString(target);
                        spanText.setSpan(new ForegroundColorSpan(0xFF999999), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // sp2Px converts 10sp because the one-argument AbsoluteSizeSpan takes
                        // pixels.
                        spanText.setSpan(new AbsoluteSizeSpan(UIUtils.sp2Px(10)), 0, spanText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        builder.append(spanText);
                        tvValue.append(builder);
                    } else {
                        tvValue.setText(value);
                    }
                    tableLayout.addView(view, mlp);
                }
                if (isCalculatePrice) {
                    // With no footer, the last policy row gets the bottom margin; if there are no
                    // policy keys, the header row gets it.
                    View lastRow = tableLayout.getChildAt(tableLayout.getChildCount() - 1);
                    mlp = new TableLayout.LayoutParams((TableLayout.LayoutParams) lastRow.getLayoutParams());
                    mlp.bottomMargin = margin;
                    lastRow.setLayoutParams(mlp);
                } else {
                    // The raw price goes through formatBalance and is prefixed with ￥; the same
                    // text fills both the value cell and the extra cell.
                    String price = StringUtils.formatLocale("￥%s", StringUtils.formatBalance(data.optString("price")));
                    View priceView = View.inflate(activity, R.layout.layout_insurance_order_detail_footer, null);
                    TextView tvName = (TextView) priceView.findViewById(R.id.insurance_policy_order_detail_footer_name);
                    tvName.setText("合计保费");
                    TextView tvValue = (TextView) priceView.findViewById(R.id.insurance_policy_order_detail_footer_value);
                    tvValue.setText(price);
                    TextView tvExtra = (TextView) priceView.findViewById(R.id.insurance_policy_order_detail_footer_extra);
                    tvExtra.setText(price);
                    if (isPayWait) {
                        // A copy is used so the bottom margin applies only to this closing row and
                        // not to the shared params.
                        mlp = new TableLayout.LayoutParams(mlp);
                        mlp.bottomMargin = margin;
                        tableLayout.addView(priceView, mlp);
                    } else {
                        // Added with the shared params because the validity row follows it and
                        // takes the bottom margin.
                        tableLayout.addView(priceView, mlp);
                        View expireTimeView = View.inflate(activity, R.layout.layout_insurance_order_detail_footer, null);
                        TextView tvExpireTimeName = (TextView) expireTimeView.findViewById(R.id.insurance_policy_order_detail_footer_name);
                        tvExpireTimeName.setTextSize(12.5f);
                        tvExpireTimeName.setText("保单有效期限：\n");
                        String onsettime = data.optString("onsettime");
                        // optString gives "" for a missing key and "null" for a JSON null; both
                        // are replaced by a fixed fallback before stampToDate is called.
                        if (TextUtils.isEmpty(onsettime) || onsettime.equals("null")) {
                            onsettime = "0000000000";
                        }
                        tvExpireTimeName.append(DateTimeUtils.stampToDate(onsettime,false));
                        tvExpireTimeName.append("生效\n");
                        String endtime = data.optString("endtime");
                        if (TextUtils.isEmpty(endtime) || endtime.equals("null")) {
                            endtime = "0000000000";
                        }
                        tvExpireTimeName.append(DateTimeUtils.stampToDate(endtime,false));
                        tvExpireTimeName.append("终止");
                        // Only the name cell holds the period text, so the other two cells are
                        // hidden.
                        expireTimeView.findViewById(R.id.insurance_policy_order_detail_footer_value).setVisibility(View.GONE);
                        expireTimeView.findViewById(R.id.insurance_policy_order_detail_footer_extra).setVisibility(View.GONE);
                        mlp = new TableLayout.LayoutParams(mlp);
                        mlp.bottomMargin = margin;
                        tableLayout.addView(expireTimeView, mlp);
                    }
                }

            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.insurance_policy_detail_resubmit:
                Intent intent = new Intent(activity, InsuranceMainActivity.class);
                // An empty id stops the jump with a toast; this is the value optString gives when
                // insurance_id is absent.
                if (TextUtils.isEmpty(insurerId)) {
                    ToastUtils.showToast("该订单无效，未指定任何保险公司");
                } else {
                    //保险公司id
                    intent.putExtra("id", insurerId);
                    activity.startActivity(intent);
                    // Finishing removes this detail screen, so backing out of the new flow does
                    // not return to it.
                    activity.finish();
                }
                break;
            default:
                break;
        }

    }
}
