/*
 * Confirmation step for an insurance order. It shows the order number, price and delivery address,
 * lets the user pick or add an address, and starts an Alipay or WeChat payment through the
 * PayUtils singleton. confirmOrder fetches order info from the server and either opens this screen
 * with it or, if called from this screen, refreshes it through updateData. Address picks come back
 * in onActivityResult, are sent to the server by modifyAddress and are redisplayed from the
 * response. addressChanged keeps the last pick so that a refresh does not drop it. Backing out and
 * the PayUtils listener both lead to onPayBack.
 */
package com.zensario.mobile.weifan.module.insurance.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.setting.AddressActivity;
import com.zensario.mobile.weifan.activity.more.setting.MySettingAddress;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.insurance.bean.OrderDetailBean;
import com.zensario.mobile.weifan.response.AddressResponse;
import com.zensario.mobile.weifan.utils.PayUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 生成保单时候的确定页面<br>
 * 此页面包含的选择地址和支付宝和微信支付选择
 * 根据选择的支付方式生成结果跳转MainActivity后进入{@link PolicyMainActivity}
 */
public class OrderConfirmActivity extends BaseActivity implements View.OnClickListener, PayUtils
        .OnBackListener {
    /**
     * Order shown on screen. It is read from the "data" extra in onCreate and replaced by
     * updateData; when it is null, the payment buttons are hidden.
     */
    private OrderDetailBean detailBean;
    /**
     * Both address screens use this request code, apart from PayUtils' result-page codes (0 and 1);
     * every other code is passed on to PayUtils.
     */
    private static final int REQUEST_ADDRESS = 0x10;//选择地址
    private TextView ordersnView;
    private TextView priceView;
    private TextView rewardView;
    private TextView addressNameView;
    private TextView addressPhoneView;
    private TextView addressDetailView;
    private View addressEditView;
    private View addressAddView;
    /**
     * 当前页面选择的地址信息
     */
    private AddressResponse.AddressListBean addressChanged;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PayUtils is a shared singleton, so it is attached to this activity and given its success
        // and failure messages before any payment button can be pressed. This activity is also
        // registered as the listener whose onPayBack receives the result.
        PayUtils.getInstance().attachActivity(this, this).resultMessage("恭喜您，支付成功！",
                "您已支付成功，购买的保单会尽快为你寄出",
                "很抱歉，支付失败！",
                "您的保单未支付成功，请再次尝试");

        setContentView(R.layout.activity_insurance_order_confirm);

        initViews();

        detailBean = (OrderDetailBean) getIntent().getSerializableExtra("data");
        showOrderInfo();
    }

    @Override
    public void onBackPressed() {
        // Backing out counts as an unpaid result. onPayBack returns to the home tab and opens the
        // policy screen with pay_is_success false, and then this screen finishes.
        onPayBack(this, false);
        finish();
    }

    /**
     * 更新数据 需要更新保单消息和地址信息
     */
    private void updateData(OrderDetailBean data) {
        // data and detailBean are the same object, so attaching the last picked address to data
        // also puts it into the order that showOrderInfo displays. With no pick made, the order is
        // shown with whatever address data already carries.
        detailBean = data;//更新的信息没有地址信息，需要显示到当前页面的
        if (addressChanged != null) {
            OrderDetailBean.AddressBean addressBean = new OrderDetailBean.AddressBean();
            addressBean.setId(addressChanged.getId());
            addressBean.setProvince(addressChanged.getProvince());
            addressBean.setCity(addressChanged.getCity());
            addressBean.setArea(addressChanged.getArea());
            addressBean.setAddress(addressChanged.getAddress());
            addressBean.setRealname(addressChanged.getRealname());
            addressBean.setMobile(addressChanged.getMobile());
            data.setAddress(addressBean);
        }
        showOrderInfo();
    }

    /**
     * 初始化View
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("销巴车险");
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.insurance_order_confirm_alipay).setOnClickListener(this);
        findViewById(R.id.insurance_order_confirm_wepay).setOnClickListener(this);
        findViewById(R.id.insurance_order_confirm_address_edit).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_title_left)).setImageResource(R.drawable.sign_back);

        addressEditView = findViewById(R.id.insurance_order_confirm_address_edit_container);
        addressEditView.setOnClickListener(this);
        findViewById(R.id.insurance_order_confirm_address_edit).setOnClickListener(this);
        addressAddView = findViewById(R.id.insurance_order_confirm_address_add_container);
        addressAddView.setOnClickListener(this);

        ordersnView = (TextView) findViewById(R.id.insurance_order_confirm_sn);
        priceView = (TextView) findViewById(R.id.insurance_order_confirm_price);
        rewardView = (TextView) findViewById(R.id.insurance_order_confirm_reward);
        addressNameView = (TextView) findViewById(R.id.insurance_order_confirm_address_name);
        addressPhoneView = (TextView) findViewById(R.id.insurance_order_confirm_address_phone);
        addressDetailView = (TextView) findViewById(R.id.insurance_order_confirm_address_detail);
    }

    /**
     * 显示保单信息 保单信息为空时隐藏支付按钮
     */
    private void showOrderInfo() {
        if (detailBean == null) {
            ToastUtils.showToast(this, "获取保单信息出错！");
            // INVISIBLE rather than GONE keeps the buttons' space in the layout while stopping
            // payment for an order that failed to load.
            findViewById(R.id.insurance_order_confirm_alipay).setVisibility(View.INVISIBLE);
            findViewById(R.id.insurance_order_confirm_wepay).setVisibility(View.INVISIBLE);
        } else {
            ordersnView.setText(detailBean.getOrder().getOrdersn());
            // The price goes through formatBalance and gets a ￥ prefix, and the same string fills
            // both the price field and the reward field.
            String temp = StringUtils.formatLocale("￥%s", StringUtils.formatBalance
                    (detailBean.getOrder().getPrice()));
            priceView.setText(temp);
            rewardView.setText(temp);
            showAddressInfo(detailBean.getAddress());
        }
    }

    /**
     * 界面显示地址信息 地址信息存在是否修改两种不同的样式
     */
    private void showAddressInfo(OrderDetailBean.AddressBean addressBean) {
        // A null address shows the add container, whose click opens MySettingAddress. Otherwise
        // the edit container shows the name, the phone and one line joining province, city, area
        // and address with no separators.
        if (addressBean == null) {//添加
            addressEditView.setVisibility(View.GONE);
            addressAddView.setVisibility(View.VISIBLE);
        } else {
            addressEditView.setVisibility(View.VISIBLE);
            addressAddView.setVisibility(View.GONE);
            addressNameView.setText(addressBean.getRealname());
            addressPhoneView.setText(addressBean.getMobile());
            addressDetailView.setText(addressBean.getProvince() + addressBean.getCity() +
                    addressBean.getArea() + addressBean.getAddress());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.insurance_order_confirm_address_edit_container:
            case R.id.insurance_order_confirm_address_edit:
                chooseAddress();
                break;
            case R.id.insurance_order_confirm_address_add_container:
                addAddress();
                break;
            case R.id.insurance_order_confirm_alipay:
                // Each button asks PayUtils to create a payment for the order id with its channel
                // string, "alipay" or "wx".
                PayUtils.getInstance().createInsurancePayment(detailBean.getOrder().getId(), "alipay");
                break;
            case R.id.insurance_order_confirm_wepay:
                PayUtils.getInstance().createInsurancePayment(detailBean.getOrder().getId(), "wx");
                break;
        }
    }

    /**
     * 修改地址，本质和添加地址是一样的
     */
    private void chooseAddress() {
        // Both address screens get formOrder=true and share REQUEST_ADDRESS, so onActivityResult
        // handles their results the same way.
        Intent intent = new Intent(this, AddressActivity.class);
        intent.putExtra("formOrder", true);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    /**
     * 添加地址
     */
    private void addAddress() {
        Intent intent = new Intent(this, MySettingAddress.class);
        intent.putExtra("formOrder", true);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    /**
     * 获取商城中默认的地址
     * 保单中如果没有地址，就用此方法获取商城中默认的地址，并修改到保单中
     */
    private void fetchAndSetDefaultAddress() {
        VolleyUtils.with(this)
                .postShowLoading("shop/address", new VolleyUtils.Callback() {

                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray
                                ("list");
                        // An empty list leaves the screen unchanged. Otherwise the first entry
                        // whose isdefault is "1" is used, with index 0 as the fallback; for
                        // isdefault values "0", "1", "1" the entry at index 1 is chosen.
                        int length = jsonArray.length();
                        if (length == 0) {
                            return;
                        }
                        int defaultAddressIndex = 0;
                        for (int i = 0; i < length; i++) {
                            if ("1".equals(jsonArray.getJSONObject(i).optString("isdefault"))) {
                                defaultAddressIndex = i;
                                break;
                            }
                        }
                        // Clearing the stored pick stops a later updateData from reattaching some
                        // other address over the default just applied.
                        addressChanged = null;
                        modifyAddress(jsonArray.getJSONObject(defaultAddressIndex).optString("id"));
                    }
                });
    }

    /**
     * 修改地址
     */
    private void modifyAddress(String addressId) {
        // The order's address is changed on the server, and what gets displayed is the address in
        // the response, not the local pick. detailBean itself is not updated here.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", detailBean.getOrder().getId());
        params.put("addressid", addressId);
        VolleyUtils.with(this)
                .postShowLoading("insurance/order/address", params, new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        String jsonStr = jsonObject.optJSONObject("data").toString();
                        OrderDetailBean.AddressBean addressBean =
                                new Gson().fromJson(jsonStr, OrderDetailBean.AddressBean.class);
                        showAddressInfo(addressBean);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_ADDRESS:
                if (resultCode == Activity.RESULT_OK) {
                    Serializable address = data.getSerializableExtra("address");
                    // A successful return without an address extra, like any result that is not OK
                    // (a cancel, for example), falls back to fetching and applying the shop's
                    // default address.
                    if (address == null) {
                        fetchAndSetDefaultAddress();
                    } else {
                        // The pick is kept so that updateData can reapply it after the order is
                        // refreshed from the server.
                        addressChanged = (AddressResponse.AddressListBean) address;
                        modifyAddress(addressChanged.getId());
                    }
                } else {
                    fetchAndSetDefaultAddress();
                }
                break;
            default:
                PayUtils.getInstance().onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * 支付完成回调 包括微信和支付宝
     */
    @Override
    public void onPayBack(Activity activity, boolean isPaySuccess) {
        // Switches the main screen to the home tab before starting PolicyMainActivity, whose
        // fragment gets isPayWait as the inverse of isPaySuccess.
        UIUtils.switchTabPager(this, EnumValue.TabIndex_Home);
        Intent intent = new Intent(this, PolicyMainActivity.class);
        intent.putExtra("pay_is_success", isPaySuccess);
        startActivity(intent);
    }

    /**
     * 生成保单界面为确定界面
     */
    public static void confirmOrder(final Context context, final String id) {
        // This is static so it can be called from any context. The order-info response is parsed
        // into an OrderDetailBean. If the context is an OrderConfirmActivity it is refreshed in
        // place; any other context starts a new one with the order as a serializable extra.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        VolleyUtils.with(context).postShowLoading("insurance/order/order-info", params, new
                VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        OrderDetailBean data = new Gson().fromJson(jsonObject.optJSONObject
                                ("data").toString(), OrderDetailBean.class);
                        if (context instanceof OrderConfirmActivity) {
                            ((OrderConfirmActivity) context).updateData(data);
                        } else {
                            Intent intent = new Intent(context, OrderConfirmActivity.class);
                            intent.putExtra("data", data);
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when the context is
                            // not an Activity, such as an application context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                    }

                    @Override
                    public void onFailure(JSONObject jsonObject) {
                        // Code 1008 gets its own order-creation failure toast; every other failure
                        // goes to the callback's default handling.
                        if (jsonObject.optInt("code") == 1008) {
                            ToastUtils.showToast(context, "订单生成失败");
                        } else {
                            super.onFailure(jsonObject);
                        }
                    }
                });
    }
}
