/*
 * Phone credit recharge tab: shows a phone number, a grid of recharge items fetched from the
 * server, the selected item's price and a pay button. getRechargeDate posts the recharge type and
 * phone number, then picks the first returned item as the current selection. It also colours the
 * price and button by login state and, only when logged in, lets a grid tap change the selection.
 * The pay button uses that selection (dataBean) to open OrderPayActivity. Items are requested from
 * onCreateView and again on every onResume, so the first display sends two requests.
 */
package com.zensario.mobile.weifan.module.chongzhi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.home.RechargeResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class HuaFeiFragment extends BaseFragment {


    @Bind(R.id.et_number)
    EditText mEtNumber;
    @Bind(R.id.iv_open_number)
    ImageView mIvOpenNumber;
    @Bind(R.id.recharge_phone)
    GridView mRechargePhone;
    @Bind(R.id.btn_chongzhi)
    Button mBtnChongzhi;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.tv_total)
    TextView mTvTotal;
    /**
     * dataBean is the currently selected recharge item: the first item after each load, or the
     * last tapped one. selectID is its id and is passed to the adapter.
     */
    private RechargePhoneAdapter adapter;
    private RechargeResponse.DataBean dataBean;
    private String selectID="";
    public static String price;



    @Override
    public View initView() {
        return View.inflate(activity, R.layout.fragment_phone, null);
    }

    /**
     * Views are bound to the view returned by super. Only after that can the number field and
     * button be touched.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);


        ButterKnife.bind(this, view);
        String userPhone = Constants.getUserPhone();
        // A logged-out user starts with an empty number field; a logged-in user starts with the
        // account phone.
        if (!MyApplication.isLogin()) {
            mEtNumber.setText("");
        } else {
            mEtNumber.setText(userPhone);
        }

        mBtnChongzhi.setTextColor(Color.parseColor("#ffffff"));
        // The button starts grey and gets its final colour once recharge items arrive.
        mBtnChongzhi.setBackgroundColor(Color.parseColor("#888888"));
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The first request is sent only when an account phone is available; otherwise the user
        // gets a toast.
        if (userPhone != null) {
            getRechargeDate(ChongzhiCenterActivity.TYPE_PHONE_RECHARGE, userPhone);
        } else {
            ToastUtils.showToast(UIUtils.getContext(), "没有获取到当前的手机号码！");
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetches items again on each resume using the account phone, replacing the current
        // selection with the first returned item.
        getRechargeDate(ChongzhiCenterActivity.TYPE_PHONE_RECHARGE, Constants.getUserPhone());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so later network callbacks see nulls.
        ButterKnife.unbind(this);

    }

    @OnClick({R.id.et_number, R.id.iv_open_number, R.id.btn_chongzhi, R.id.tv_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.et_number:
                break;
            case R.id.iv_open_number:

                break;
            case R.id.btn_chongzhi:
                // Checks run in this order: logged in, number format valid, an item loaded, and
                // the number equals the account phone. Any failure shows a toast and stops there.
                if (!MyApplication.isLogin()) {
                    ToastUtils.showToast(UIUtils.getContext(), "请先登录");
                } else {

                    String phone = mEtNumber.getText().toString().trim();


                    if (!StringUtils.isMobileNumber(phone)) {
                        ToastUtils.showToast(activity, "请输入正确的手机号");
                        // A malformed number is cleared so the user has to type it again.
                        mEtNumber.setText("");
                    } else {
                        if (dataBean != null) {
                            Intent intent = new Intent(activity, OrderPayActivity.class);
                            Bundle bundle = new Bundle();
                            // OrderPayActivity receives the item price and id, the fee recharge
                            // type and, just below, the phone number.
                            bundle.putString("price", dataBean.getPrice());
                            bundle.putString("recharge_id", dataBean.getId());
                            bundle.putInt(OrderPayActivity.RECHARGE_TYPE, OrderPayActivity.RECHARGE_TYPE_FEE);
                            // Only the logged-in account's own number may be recharged; any other
                            // valid number gets a toast and no navigation.
                            if (phone.equals(Constants.getUserPhone()) && StringUtils.isMobileNumber(phone)) {
                                bundle.putString("phone", phone);
                                intent.putExtras(bundle);
                                activity.startActivity(intent);
                            } else {
                                ToastUtils.showToast(activity, "请输入当前账号的手机号");
                            }
                        } else {
                            ToastUtils.showToast(UIUtils.getContext(), "无充值项");
                        }
                    }
                }
                break;
            case R.id.tv_price:
                break;
        }
    }

    /**
     * 进入界面后就获取手机当前的手机号码,并根据手机号码获取充值项
     */
    private void getRechargeDate(String type, String userPhone) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("phone", userPhone);
        VolleyUtils.post("recharge/index/phone", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // An anonymous TypeToken subclass keeps the ArrayList<DataBean> type for Gson,
                // which a plain class literal would lose to erasure.
                Type type = new TypeToken<ArrayList<RechargeResponse.DataBean>>() {
                }.getType();
                final ArrayList<RechargeResponse.DataBean> data = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), type);
                if (data == null || data.size() == 0) {
                    return;
                }
                // A fresh load always resets the selection to the first item, even if the user had
                // tapped another before.
                dataBean = data.get(0);
                selectID = dataBean.getId();

                adapter = new RechargePhoneAdapter(data, getContext(),selectID);
                if (adapter != null) {
                    if (mRechargePhone != null) {
                        // The view checks are needed because the response can arrive after
                        // onDestroyView has nulled the fields.
                        mRechargePhone.setAdapter(adapter);
                    }

                }
                if (mTvPrice != null) {
                    mTvPrice.setText("￥" + dataBean.getPrice());
                }

                // Logged-out users see grey price, button and total, and get no item click
                // listener, so the first item stays selected.
                if (!MyApplication.isLogin()) {
                    if (mTvPrice != null) {
                        mTvPrice.setTextColor(Color.parseColor("#888888"));

                    }
                    if (mBtnChongzhi != null) {
                        mBtnChongzhi.setTextColor(Color.parseColor("#ffffff"));
                        mBtnChongzhi.setBackgroundColor(Color.parseColor("#888888"));
                    }
                    if (mTvTotal != null) {
                        mTvTotal.setTextColor(Color.parseColor("#888888"));

                    }

                } else {
                    if (mTvPrice != null) {
                        mTvPrice.setTextColor(Color.parseColor("#ff0000"));
                    }

                    if (mBtnChongzhi != null) {
                        mBtnChongzhi.setTextColor(Color.parseColor("#ffffff"));
                        mBtnChongzhi.setBackgroundColor(Color.parseColor("#ff0000"));
                    }


                    if (mTvTotal != null) {
                        mTvTotal.setTextColor(Color.parseColor("#111111"));

                    }

                    if (mRechargePhone != null) {
                        // The listener keeps this response's list, so position indexes into the
                        // same items the grid shows.
                        mRechargePhone.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                dataBean = data.get(position);
                                mTvPrice.setText("￥" + dataBean.getPrice());
                                selectID = dataBean.getId();
                                LogUtils.d("selectID="+selectID);
                                // A new adapter is built with the new selectID on each tap, so the
                                // grid redraws with the new selection.
                                adapter = new RechargePhoneAdapter(data, UIUtils.getContext(),selectID);
                                mRechargePhone.setAdapter(adapter);
                            }
                        });
                    }

                }
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
