/*
 * Lets the user pick a mobile data top-up for a phone number and opens the payment screen with
 * that choice. Typing a new valid number posts a request for the offers for that number, and the
 * response fills the grid. When the user is logged in, taps on the grid set dataBean and selectID,
 * and the submit click reads them to build the OrderPayActivity extras. lastNumber stops a
 * repeated text from being fetched again, and a refresh keeps the selection only if the new list
 * still holds that id.
 */
package com.zensario.mobile.weifan.module.chongzhi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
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
import com.zensario.mobile.weifan.response.home.RechargeResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class LiuLiangFragment extends BaseFragment {
    /**
     * Replaced by a new adapter on every non-empty response and on every item tap, so the
     * highlighted item follows selectID.
     */
    private RechargePhoneAdapter adapter;
    @Bind(R.id.btn_chongzhi) Button mBtnChongzhi;
    @Bind(R.id.recharge_flow) GridView mRechargeFlow;
    @Bind(R.id.et_number) EditText mEtNumber;  //输入手机号码输入框
    @Bind(R.id.tv_price) TextView mTvPrice; // 显示的金额
    @Bind(R.id.tv_total) TextView mHeji;  //显示total三个字
    /**
     * The last non-empty text the watcher saw. It is stored before the mobile-number check, so
     * invalid text also replaces it.
     */
    private String lastNumber = "";
    /**
     * Set by the grid item listener, so it stays null until the user taps an item; a new list keeps
     * it only while it still holds that id. The submit button then shows "无充值项".
     */
    private RechargeResponse.DataBean dataBean;
    /**
     * Passed to every adapter to mark the chosen item. An empty string means no item is chosen.
     */
    private String selectID = ""; //选中Item的ID
    @Override
    public View initView() {
        // Inflated with a null parent, so the layout is not attached to any container here.
        return View.inflate(activity, R.layout.fragment_liuliang, null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields. Every use of mBtnChongzhi, mEtNumber and the other views below
        // must come after this line, because they are null until then.
        ButterKnife.bind(this, rootView);
        // The button starts grey and only turns red once a response arrives while the user is
        // logged in.
        mBtnChongzhi.setTextColor(Color.parseColor("#ffffff"));
        mBtnChongzhi.setBackgroundColor(Color.parseColor("#888888"));

        mEtNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = mEtNumber.getText().toString();
                // Each keystroke that changes non-empty text updates lastNumber. For example,
                // typing the eleventh digit of "13800138000" changes the text, and the request is
                // sent only if StringUtils.isMobileNumber accepts it.
                if (!TextUtils.isEmpty(str) && !str.equals(lastNumber)) {
                    lastNumber = str;
                    if (StringUtils.isMobileNumber(str)) {
                        // Sends "2" as the request's type value; OilCardFragment calls the same
                        // endpoint with "1".
                        getPhoneDate("2", str);
                    }
                } else {
                    LogUtils.d("phone number is empty or not changed: " + str);
                }
            }
        });
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields, so a response that arrives after this point sees mRechargeFlow
        // as null and stops.
        ButterKnife.unbind(this);
    }

    /**
     * Bound to three ids, but only the submit button has a case. Clicks on the price or number
     * views pass through the switch with no effect.
     */
    @OnClick({R.id.btn_chongzhi, R.id.tv_price, R.id.et_number})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_chongzhi:
                // The checks run in order: login first, then a chosen item, then the phone number.
                // The first one that fails shows a toast and returns.
                if (!MyApplication.isLogin()) {
                    ToastUtils.showToast(UIUtils.getContext(), "请先登录");
                    return;
                }
                if (dataBean == null) {
                    ToastUtils.showToast(UIUtils.getContext(), "无充值项");
                    return;
                }
                // Trimmed here, while the watcher compares the untrimmed text.
                String phone = mEtNumber.getText().toString().trim();
                if (StringUtils.isMobileNumber(phone)) {
                    Intent intent = new Intent(activity, OrderPayActivity.class);
                    Bundle bundle = new Bundle();
                    // OrderPayActivity reads these extras. RECHARGE_TYPE_FLOW tells it the order
                    // is a data top-up.
                    bundle.putString("price", dataBean.getPrice());
                    bundle.putString("recharge_id", dataBean.getId());
                    bundle.putInt(OrderPayActivity.RECHARGE_TYPE, OrderPayActivity.RECHARGE_TYPE_FLOW);
                    bundle.putString("phone", phone);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    ToastUtils.showToast(UIUtils.getContext(), "请输入正确的手机号");
                }
                break;
        }
    }

    /**
     * Posts the type and phone to recharge/index/phone and rebuilds the grid from the "data" array
     * in the reply.
     */
    private void getPhoneDate(String type, String number) {
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        params.put("phone", number);
        VolleyUtils.post("recharge/index/phone", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                Type listType = new TypeToken<ArrayList<RechargeResponse.DataBean>>() {}.getType();
                // getJSONArray throws JSONException if "data" is missing or is not an array;
                // onSuccess declares that exception.
                ArrayList<RechargeResponse.DataBean> data = new Gson().fromJson(jsonObject.getJSONArray("data").toString(), listType);
                // An empty list changes nothing: the grid, dataBean and selectID keep their
                // earlier values.
                if (data == null || data.size() == 0) {
                    return;
                }
                // A null field means the view was unbound in onDestroyView, so the views cannot be
                // touched.
                if (mRechargeFlow == null) {
                    return;
                }
                // The selection is kept only while the new list still holds its id; an item of an
                // earlier number's list is dropped.
                RechargeResponse.DataBean kept = null;
                // If ids repeat, the last match wins. Example: with selectID "7", a list of ids 5,
                // 7, 9 keeps item 7, while a list of 5, 9 clears the selection.
                for (RechargeResponse.DataBean item : data) {
                    if (selectID.equals(item.getId())) {
                        kept = item;
                    }
                }
                dataBean = kept;
                if (kept == null) {
                    selectID = "";
                }
                // The adapter receives the selectID that survived the check above, so it can mark
                // that item.
                adapter = new RechargePhoneAdapter(data, UIUtils.getContext(),selectID);
                mRechargeFlow.setAdapter(adapter);
                // The logged-out branch only greys the views and attaches no item listener here.
                if(!MyApplication.isLogin()){
                    mTvPrice.setTextColor(Color.parseColor("#888888"));
                    mBtnChongzhi.setTextColor(Color.parseColor("#ffffff"));
                    mBtnChongzhi.setBackgroundColor(Color.parseColor("#888888"));
                    mHeji.setTextColor(Color.parseColor("#888888"));
                }else{
                    mTvPrice.setTextColor(Color.parseColor("#ff0000"));
                    mBtnChongzhi.setTextColor(Color.parseColor("#ffffff"));
                    mBtnChongzhi.setBackgroundColor(Color.parseColor("#ff0000"));
                    mHeji.setTextColor(Color.parseColor("#111111"));
                    // The listener closes over this response's data list, so position indexes that
                    // list.
                    mRechargeFlow.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                            // The local variable shadows the field; the next line writes the field
                            // through LiuLiangFragment.this.
                            RechargeResponse.DataBean dataBean = data.get(position);
                            LiuLiangFragment.this.dataBean = dataBean;
                            // 选中某一项的就充值某一项
                            mTvPrice.setText("￥" + dataBean.getPrice());  //设置金额
                            selectID = dataBean.getId();
                            // A new adapter is built with the new selectID, which moves the
                            // highlight to the tapped item.
                            adapter = new RechargePhoneAdapter(data, UIUtils.getContext(),selectID);
                            mRechargeFlow.setAdapter(adapter);
                        }
                    });
                }
            }
        });
    }
}
