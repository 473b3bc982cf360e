/*
 * Runs the flight order submission screen: it reads the chosen flight, seat and departure
 * timestamp from the launching intent, shows the flight details and prices, and lets the user pick
 * passengers in JPPersonListActivity. The picked passengers come back in onActivityResult and
 * become a JPOrderAddPersonAdapter. That adapter's removal callback keeps peopleNumber in step
 * with the list, and each change refreshes the totals. parPrice, the two taxes and peopleNumber
 * are shared by the total fields, the price popup and the order request. init must parse the
 * prices before any total is computed, and peopleNumber stays 0 until passengers are picked.
 * Submitting runs the form checks, posts the order, and on success opens the payment screen with
 * the returned order id.
 */
package com.zensario.mobile.weifan.module.airticket.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.airticket.list.JPAirlineBean;
import com.zensario.mobile.weifan.module.airticket.list.JPAirseatBean;
import com.zensario.mobile.weifan.module.airticket.person.JPPersonInfoBean;
import com.zensario.mobile.weifan.module.airticket.person.JPPersonListActivity;
import com.zensario.mobile.weifan.module.airticket.person.JPPersonListBean;
import com.zensario.mobile.weifan.module.airticket.util.JPTools;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.RedClickableSpan;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 飞机票预订，提交订单页面
 */
public class JPOrderAddActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code for the passenger picker; onActivityResult only reacts to results carrying it.
     */
    private static final int REQUEST_PICK_PERSON = 0;

    private JPAirlineBean airline;
    private JPAirseatBean airseat;
    /**
     * Departure time in milliseconds, defaulting to 0 if the extra is absent; it is formatted as a
     * date and divided by 1000 for the request.
     */
    private long timestamp;

    private RecyclerView personListView;
    private TextView nameView;
    private TextView phoneView;
    private CheckBox agreeCheckView;
    private TextView totalPriceView;
    private TextView fanliPriceView;
    private TextView personNumberView;

    /**
     * The price fields are parsed once in init and then only read.
     */
    private double parPrice;
    private double adultAirportTax;
    private double adultFuelTax;
    /**
     * Number of passengers; set when the picker returns and reset by the adapter's removal
     * callback.
     */
    private int peopleNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_airticket_order_add);

        init();
    }

    private void init() {
        ((TextView) findViewById(R.id.top_bar_title)).setText("提交订单");

        Intent intent = getIntent();
        // The caller must supply both beans, because init dereferences them with no null check.
        airline = (JPAirlineBean) intent.getSerializableExtra("airline");
        airseat = (JPAirseatBean) intent.getSerializableExtra("airseat");
        timestamp = intent.getLongExtra("timestamp", 0);

        TextView companyView = (TextView) findViewById(R.id.airticket_order_add_flight_company);
        companyView.setText(airline.getFlightCompanyName());
        companyView.append(airline.getFlightNo());
        companyView.append("\t\t机型");
        companyView.append(airline.getPlaneType());

        TextView seatView = (TextView) findViewById(R.id.airticket_order_add_seatname);
        seatView.setText(airseat.getSeatMsg());

        //单价
        TextView priceView = (TextView) findViewById(R.id.airticket_order_add_price);
        // The seat price must be a numeric string; Double.parseDouble throws on anything else, and
        // so does the tax parsing below.
        parPrice = Double.parseDouble(airseat.getParPrice());
        priceView.setText(String.format("￥%s", StringUtils.formatBalance(parPrice)));

        TextView addressView = (TextView) findViewById(R.id.airticket_order_add_address);
        addressView.setText(airline.getOrgCityName());
        addressView.append("—");
        addressView.append(airline.getDstCityName());

        TextView timeView = (TextView) findViewById(R.id.airticket_order_add_time);
        timeView.setText(airline.getDepTime());
        timeView.append("-");
        timeView.append(airline.getArriTime());

        TextView taxView = (TextView) findViewById(R.id.airticket_order_add_tax);
        // Airport and fuel tax are per adult and are shown as "airport + fuel".
        adultAirportTax = Double.parseDouble(airline.getAdultAirportTax());
        adultFuelTax = Double.parseDouble(airline.getAdultFuelTax());
        taxView.setText(String.format("￥%s + ￥%s",
                StringUtils.formatBalance(adultAirportTax),
                StringUtils.formatBalance(adultFuelTax)));

        findViewById(R.id.airticket_order_add_person_pick_hint).setOnClickListener(this);
        findViewById(R.id.airticket_order_add_person_pick).setOnClickListener(this);
        personListView = (RecyclerView) findViewById(R.id.airticket_order_add_person_list);
        // No adapter is set until the first pick, so the passenger checks treat a null adapter as
        // "nothing chosen".
        personListView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        agreeCheckView = (CheckBox) findViewById(R.id.airticket_order_add_agree_check);

        TextView agreementView = (TextView) findViewById(R.id.airticket_order_add_agreement);
        agreementView.setText(generateAgreementSpannableString());
        // Without LinkMovementMethod the clickable spans in the agreement text would not receive
        // taps.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());

        findViewById(R.id.airticket_order_add_submit).setOnClickListener(this);

        totalPriceView = (TextView) findViewById(R.id.airticket_order_add_total_price);
        totalPriceView.setOnClickListener(this);
        fanliPriceView = (TextView) findViewById(R.id.airticket_order_add_fanli_price);
        fanliPriceView.setOnClickListener(this);
        personNumberView = (TextView) findViewById(R.id.airticket_order_add_person_number);
        personNumberView.setOnClickListener(this);

        nameView = (TextView) findViewById(R.id.airticket_order_add_name);
        phoneView = (TextView) findViewById(R.id.airticket_order_add_phone);
    }

    @NonNull
    private SpannableStringBuilder generateAgreementSpannableString() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        ssb.append("同意");

        SpannableString ss1 = new SpannableString("《锂电池及危险品须知》");
        ss1.setSpan(new RedClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.launchUrl(activity, JPTools.liPower, "锂电池及危险品须知");
            }
        }, 0, ss1.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss1);
        ssb.append("、");

        SpannableString ss2 = new SpannableString("《特殊旅客购票须知》");
        ss2.setSpan(new RedClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.launchUrl(activity, JPTools.phenomenon, "特殊旅客购票须知");
            }
        }, 0, ss2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss2);
        ssb.append("以及");

        SpannableString ss3 = new SpannableString("《销巴购票须知》");
        ss3.setSpan(new RedClickableSpan() {
            @Override
            public void onClick(View widget) {
                BrowserActivity.launchUrl(activity, JPTools.ticketNotes, "销巴购票须知");
            }
        }, 0, ss3.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(ss3);
        return ssb;
    }

    @Override
    public void onClick(View v) {
        // All three price-area views open the same popup, and both picker views open the picker.
        switch (v.getId()) {
            case R.id.airticket_order_add_person_pick_hint:
            case R.id.airticket_order_add_person_pick:
                choosePerson();
                break;
            case R.id.airticket_order_add_total_price:
            case R.id.airticket_order_add_fanli_price:
            case R.id.airticket_order_add_person_number:
                showPriceDetailPopup();
                break;
            case R.id.airticket_order_add_submit:
                doFormCheck();
                break;
        }
    }

    /**
     * 挑选乘机人，进入挑选页面
     */
    private void choosePerson() {
        Intent intent = new Intent(activity, JPPersonListActivity.class);

        // Sends the ids of the passengers already shown, or an empty list before the first pick,
        // so the picker receives the current selection.
        JPOrderAddPersonAdapter adapter = (JPOrderAddPersonAdapter) personListView.getAdapter();
        ArrayList<String> ids = new ArrayList<>();
        if (adapter != null && adapter.getItemCount() > 0) {
            for (JPPersonListBean bean : adapter.getData()) {
                ids.add(bean.getId());
            }
        }
        intent.putExtra("ids", ids);

        startActivityForResult(intent, REQUEST_PICK_PERSON);
    }

    /**
     * 检查乘机人是否选择
     *
     * @return 是否没有选择乘机人
     */
    private boolean checkPersonNotChoose() {
        // Returns true after showing a toast when there is no adapter or it is empty; callers then
        // abort.
        RecyclerView.Adapter adapter = personListView.getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            ToastUtils.showToastLong("请先选择乘机人");
            return true;
        }
        return false;
    }

    /**
     * 显示价格详情弹窗，但要先通过乘机人数量检查
     */
    private void showPriceDetailPopup() {
        if (checkPersonNotChoose()) {
            return;
        }

        // The mask and the up-triangle show only while the popup is open; the dismiss listener
        // below restores both.
        activity.findViewById(R.id.airticket_order_add_mask).setVisibility(View.VISIBLE);
        UIUtils.setRightDrawable(personNumberView, R.drawable.hotel_triangle_up);
        JPOrderPricePopup popup = new JPOrderPricePopup(activity, parPrice, adultAirportTax, adultFuelTax, peopleNumber);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                UIUtils.setRightDrawable(personNumberView, R.drawable.hotel_triangle_down);
                activity.findViewById(R.id.airticket_order_add_mask).setVisibility(View.GONE);
            }
        });
        popup.show(activity.findViewById(R.id.airticket_order_add_bottom_bar));
    }

    /**
     * 检查表单，包括联系人信息，乘机人等
     */
    private void doFormCheck() {
        // The checks run in order: passengers chosen, name, phone present, phone format,
        // agreement. The first failure shows a toast and stops.
        if (checkPersonNotChoose()) {
            return;
        }

        final String name = nameView.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast("请先输入联系人姓名");
            return;
        }

        String phone = phoneView.getText().toString();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast("请先输入手机号码");
            return;
        }

        if (!StringUtils.isMobileNumber(phone)) {
            ToastUtils.showToast("请输入正确的手机号码");
            return;
        }

        if (!agreeCheckView.isChecked()) {
            ToastUtils.showToastLong("请先阅读并同意《锂电池及危险品须知》和《特殊旅客购票须知》");
            return;
        }

        final String finalPhone = phone;
        doOrderCreate(name, finalPhone);
    }

    /**
     * 根据表单内容发送创建订单的请求
     */
    private void doOrderCreate(String personName, String personPhone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("seatCode", airseat.getSeatCode());
        params.put("seatName", airseat.getSeatMsg());

        // The date is sent as yyyy-MM-dd and fromDate in seconds; a timestamp of 1500000000000 ms
        // gives "1500000000".
        params.put("date", DateTimeUtils.stampToDate(timestamp, "yyyy-MM-dd"));
        params.put("fromDate", String.valueOf(timestamp / 1000));

        params.put("from", airline.getOrgCity());
        params.put("to", airline.getDstCity());
        params.put("formFloor", airline.getOrgCityName());
        params.put("toFloor", airline.getDstCityName());

        params.put("companyCode", airline.getFlightCompanyCode());
        params.put("CompanyName", airline.getFlightCompanyName());
        params.put("flightNo", airline.getFlightNo());
        params.put("planeType", airline.getPlaneType());

        params.put("depTime", airline.getDepTime());
        params.put("arriTime", airline.getArriTime());

        // realPrice includes taxes but totalprice does not. With a price of 500, taxes of 50 and
        // 0, and 2 passengers, the values are "1100.0", "500.0" and "1000.0".
        params.put("realPrice", String.valueOf(getRealPrice()));
        params.put("oneprice", String.valueOf(parPrice));
        params.put("totalprice", String.valueOf(parPrice * peopleNumber));

        // The contact person is sent with an empty card number; only the passengers carry cards.
        JPPersonInfoBean personInfoBean = new JPPersonInfoBean();
        personInfoBean.setName(personName);
        personInfoBean.setMobile(personPhone);
        personInfoBean.setCard("");

        ArrayList<JPPersonInfoBean> allPersonInfo = new ArrayList<>();
        // The adapter is non-null here because doFormCheck already passed checkPersonNotChoose.
        JPOrderAddPersonAdapter adapter = (JPOrderAddPersonAdapter) personListView.getAdapter();
        for (int i = 0, count = adapter.getItemCount(); i < count; i++) {
            JPPersonListBean bean = adapter.getItem(i);
            JPPersonInfoBean oneInfoBean = new JPPersonInfoBean();
            oneInfoBean.setName(bean.getName());
            oneInfoBean.setMobile(bean.getMobile());
            oneInfoBean.setCard(bean.getCard());
            allPersonInfo.add(oneInfoBean);
        }

        // Both are JSON strings: a single contact object, and an array of the passengers' name,
        // mobile and card.
        params.put("Contact_user", personInfoBean.toJsonString());
        params.put("OrderUser", new Gson().toJson(allPersonInfo));

        // On success the "data" field is taken as the order id; optString yields an empty string
        // if it is absent. This screen stays on the back stack. On failure the server message is
        // shown in an alert.
        VolleyUtils.with(this).postShowLoading("air/order", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                ToastUtils.showToast("提交订单成功！");
                String orderId = jsonObject.optString("data");
                Intent intent = new Intent(activity, JPOrderPayActivity.class);
                intent.putExtra("id", orderId);
                startActivity(intent);
            }

            @Override
            public void onFailure(int code, String msg) {
                DialogUtils.showAlert(activity, "提交订单失败", msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the current list and count untouched; an OK result is expected to
        // carry "persons".
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_PERSON) {
            @SuppressWarnings("unchecked")
            ArrayList<JPPersonListBean> persons = (ArrayList<JPPersonListBean>) data.getSerializableExtra("persons");
            LogUtils.d("choose persons: " + persons.toString());

            // A fresh adapter replaces the old one, so the returned list becomes the whole
            // selection. Its removal callback passes the remaining count.
            personListView.setAdapter(new JPOrderAddPersonAdapter(persons, new JPOrderAddPersonAdapter.OnPersonRemoveListener() {
                @Override
                public void onPersonRemoved(int number) {
                    peopleNumber = number;
                    changeTotalPrice();
                }
            }));

            peopleNumber = persons.size();
            changeTotalPrice();
        }
    }

    /**
     * 改变总价还有优惠价格，一般在改变旅客数量之后调用
     */
    private void changeTotalPrice() {
        // The total and rebate views both show the same tax-inclusive amount.
        double price = getRealPrice();
        String priceFormat = String.format("￥%s", StringUtils.formatBalance(price));
        totalPriceView.setText(priceFormat);
        fanliPriceView.setText(priceFormat);

        // Shows, for example, "共(2)人".
        personNumberView.setText("共(" + peopleNumber + ")人");
    }

    private double getRealPrice() {
        // Per-passenger fare plus both taxes, times the head count. For example, (500 + 50 + 0) ×
        // 2 = 1100, and the result is 0 before any passenger is picked.
        return (parPrice + adultAirportTax + adultFuelTax) * peopleNumber;
    }

}
