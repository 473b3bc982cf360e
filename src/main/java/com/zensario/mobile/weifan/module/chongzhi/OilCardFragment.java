/*
 * Collects a fuel-card top-up — card type, phone, holder name, card number and one offer from a
 * grid — then opens OrderPayActivity. The fragment is its own phone TextWatcher and radio
 * listener, and both paths end in fetchDataFromNetwork. That method posts only when cardType and
 * the phone are both non-empty. Each non-empty reply preselects its first item into dataBean and
 * selectID, and grid taps (only when logged in) change that choice. Submit checks the fields in a
 * fixed order before building the payment extras.
 */
package com.zensario.mobile.weifan.module.chongzhi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RadioGroup;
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

public class OilCardFragment extends BaseFragment implements TextWatcher, RadioGroup.OnCheckedChangeListener {
    /**
     * Null until a non-empty reply arrives, set to null again after an empty reply, and otherwise
     * the first or tapped item.
     */
    private RechargeResponse.DataBean dataBean;
    private RechargePhoneAdapter adapter;
    /**
     * The last non-empty phone text, stored before the mobile-number check. Because
     * onCheckedChanged reuses it, a type change can post a phone string that isMobileNumber did
     * not accept.
     */
    private String lastPhone = "";
    private String selectID = "";  //充值卡项
    /**
     * Stays empty until a radio button is checked. Both fetchDataFromNetwork and the submit check
     * require a value here.
     */
    private String cardType = "";  //充值类型项


    @Bind(R.id.oil_card_type)
    RadioGroup rgType;
    @Bind(R.id.oil_card_name)
    EditText edtName;
    @Bind(R.id.oil_card_phone)
    EditText edtPhone;
    @Bind(R.id.oil_card_number)
    EditText edtNumber;
    @Bind(R.id.oil_card_list)
    GridView gridView;
    @Bind(R.id.oil_card_submit)
    Button btnSubmit;
    @Bind(R.id.oil_card_price)
    TextView txtPrice;
    @Bind(R.id.oil_card_total)
    TextView txtTotal;


    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.fragment_oil_card, null);
        // The layout starts with the form container hidden and the empty placeholder shown.
        view.findViewById(R.id.oil_card_container).setVisibility(View.GONE);
        view.findViewById(R.id.oil_card_empty).setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding must come before the listener calls below, which use rgType, btnSubmit and
        // edtPhone.
        ButterKnife.bind(this, rootView);
        rgType.setOnCheckedChangeListener(this);  //监听加油卡类型选择
        btnSubmit.setTextColor(Color.parseColor("#ffffff"));
        btnSubmit.setBackgroundColor(Color.parseColor("#888888"));
        // Registers the fragment itself as the watcher; onDestroyView removes the same instance.
        edtPhone.addTextChangedListener(this);
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Must run before unbind, which sets edtPhone to null.
        edtPhone.removeTextChangedListener(this);
        ButterKnife.unbind(this);
    }


    /**
     * 监听加油卡手机号码
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 同上
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 监听加油卡手机号码输入完毕
     */
    @Override
    public void afterTextChanged(Editable s) {
        String str = edtPhone.getText().toString();
        // An empty or repeated text is skipped and logged. A new text is stored, but a request is
        // sent only if it passes StringUtils.isMobileNumber.
        if (!TextUtils.isEmpty(str) && !str.equals(lastPhone)) {
            lastPhone = str;
            if (StringUtils.isMobileNumber(str)) {
                fetchDataFromNetwork(str);
            }
        } else {
            LogUtils.d("phone is empty or not changed: " + str);
        }
    }


    //监听选中的加油卡类型
    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        if (checkedId == R.id.oil_card_zhongshihua) {
            cardType = "1";  //中石化
        } else if (checkedId == R.id.oil_card_zhongshiyou) {
            cardType = "2";  //中石油
        } else {
            // An unknown checked id clears cardType, and fetchDataFromNetwork then returns without
            // posting.
            cardType = "";
        }
        // Re-fetches the offers for the new type with the stored phone; nothing is sent while
        // lastPhone is still empty.
        fetchDataFromNetwork(lastPhone);  //根据手机号和加油卡类型
    }



    @OnClick({R.id.oil_card_submit})
    public void onClick(View view) {
        // The checks run in this order: login, card type, phone, chosen item, name, card number.
        // The first one that fails shows a toast and returns.
        switch (view.getId()) {
            case R.id.oil_card_submit:
                //先判断是否登录
                if (!MyApplication.isLogin()) {
                    ToastUtils.showToast(UIUtils.getContext(), "请先登录");
                    return;
                }

                //判断当前是否选择加油卡类型
                if (TextUtils.isEmpty(cardType)) {
                    ToastUtils.showToast(UIUtils.getContext(), "请先选择加油卡类型");
                    return;
                }

                //判断当前电话号码
                String phone = edtPhone.getText().toString().trim();
                if (!StringUtils.isMobileNumber(phone)) {
                    ToastUtils.showToast(UIUtils.getContext(), "请输入正确的手机号");
                    return;
                }


                //判断充值内容
                if (dataBean == null) {
                    ToastUtils.showToast(UIUtils.getContext(), "无充值项");  //没有数据
                    return;
                }

                //判断Name
                String name = edtName.getText().toString().trim();
                if(TextUtils.isEmpty(name)){
                    ToastUtils.showToast(UIUtils.getContext(), "请输入姓名");
                    return;
                }

                //判断加油卡号
                String number = edtNumber.getText().toString().trim();
                if(TextUtils.isEmpty(number)){
                    ToastUtils.showToast(UIUtils.getContext(), "请输入加油卡号");
                    return;
                }

                //执行充值操作
                Intent intent = new Intent(UIUtils.getContext(), OrderPayActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("price", dataBean.getPrice());
                bundle.putString("recharge_id", dataBean.getId());
                bundle.putInt(OrderPayActivity.RECHARGE_TYPE, OrderPayActivity.RECHARGE_TYPE_FUEL);
                bundle.putString("oil_card_name", name);
                bundle.putString("phone", phone);
                bundle.putString("oil_card_number", number);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
        }
    }





    /**
     * 获取网络数据
     */
    private void fetchDataFromNetwork(String phone) {
        //先判断类型 和 phone号码 是不是空
        if (TextUtils.isEmpty(cardType) || TextUtils.isEmpty(phone)) return;

        //根据网络获取数据
        HashMap<String, String> params = new HashMap<>();
        // The type value is fixed at "1" here, and the chosen card type goes in yk_type. The
        // endpoint is the same one LiuLiangFragment posts to.
        params.put("type", "1");
        params.put("yk_type", cardType);
        params.put("phone", phone);

        VolleyUtils.post("recharge/index/phone", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // A null txtPrice means the views were unbound, so the reply is dropped before it
                // is parsed.
                if (txtPrice == null) return;
                Type listType = new TypeToken<ArrayList<RechargeResponse.DataBean>>() {}.getType();
                // getJSONArray throws JSONException when "data" is missing or is not an array.
                String jsonStr  =jsonObject.getJSONArray("data").toString();
                ArrayList<RechargeResponse.DataBean> data = new Gson().fromJson(jsonStr, listType);
                // An empty list clears the previous selection, which may belong to another phone or
                // card type.
                if (data == null || data.size() == 0) {
                    // The grid adapter and the price text keep their earlier content; only the
                    // selection state is cleared.
                    dataBean = null;
                    selectID = "";
                    return;
                }
                // Unlike LiuLiangFragment, each reply selects its first item. For example, ids 3
                // and 4 give selectID "3", and the price shows item 3's price.
                dataBean = data.get(0);
                selectID = dataBean.getId();
                txtPrice.setText("￥" + dataBean.getPrice());
                adapter = new RechargePhoneAdapter(data, UIUtils.getContext(),selectID);
                gridView.setAdapter(adapter);
                // The logged-out branch only greys the views; no item listener is attached in this
                // branch.
                if(!MyApplication.isLogin()){
                    txtPrice.setTextColor(Color.parseColor("#888888"));
                    btnSubmit.setTextColor(Color.parseColor("#ffffff"));
                    btnSubmit.setBackgroundColor(Color.parseColor("#888888"));
                    txtTotal.setTextColor(Color.parseColor("#888888"));
                }else{
                    txtPrice.setTextColor(Color.parseColor("#ff0000"));
                    btnSubmit.setTextColor(Color.parseColor("#ffffff"));
                    btnSubmit.setBackgroundColor(Color.parseColor("#ff0000"));
                    txtTotal.setTextColor(Color.parseColor("#111111"));
                    // The listener closes over this reply's data list, so position indexes that
                    // list.
                    gridView.setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
                            dataBean = data.get(position);
                            selectID = dataBean.getId();
                            txtPrice.setText("￥" + dataBean.getPrice());
                            // A new adapter is built with the new selectID, which moves the
                            // highlight to the tapped item.
                            adapter = new RechargePhoneAdapter(data, UIUtils.getContext(),selectID);
                            gridView.setAdapter(adapter);
                        }
                    });
                }
            }
        });
    }
}
