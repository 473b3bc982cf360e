/*
 * Lets the member pay for a VIP upgrade by Alipay or WeChat. onCreate registers the activity with
 * the PayUtils singleton, passing it the success and failure texts. It then binds the views and
 * shows a fixed price for the plan type passed in the intent. doVipUpgrade asks the server for an
 * order; the order's id enables the payment buttons and its price replaces the fixed one. Activity
 * results are handed to PayUtils, and onPayBack sends the user to the Mine tab.
 */
package com.zensario.mobile.weifan.activity.more;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.more.VIPUpdateResponse;
import com.zensario.mobile.weifan.utils.PayUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class VipPayActivity extends BaseActivity implements PayUtils.OnBackListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @Bind(R.id.sel_alipay)
    ImageView mSelAlipay;
    @Bind(R.id.rl_pay_alipay)
    RelativeLayout mRlPayAlipay;
    @Bind(R.id.sel_weixin)
    ImageView mSelWeixin;
    @Bind(R.id.rl_pay_weixin)
    RelativeLayout mRlPayWeixin;
    private String type;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before the layout is set so that PayUtils can report back to this activity
        // through onPayBack. The four strings are the success and failure messages it shows.
        PayUtils.getInstance().attachActivity(this, this)
                .resultMessage("恭喜您，支付成功！","您已支付成功，将为你升级为VIP会员","很抱歉，支付失败！","升级为VIP会员未支付成功，请再次尝试");
        setContentView(R.layout.activity_vip_pay);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onBackPressed() {
        // A back press is treated as an unsuccessful payment, which here only switches to the Mine
        // tab before the activity finishes.
        onPayBack(this, false);
        finish();
    }

    private void initData() {
        mTvTitle.setText("会员特权");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setVisibility(View.GONE);

        // Types "1", "2" and "3" show 99, 159 and 1000 until the server price arrives. Any other
        // value leaves price empty, so only "￥" is shown.
        type = getIntent().getStringExtra("type");
        String price = "";
        switch (type) {
            case "1":
                price = "99";
                break;
            case "2":
                price = "159";
                break;
            case "3":
                price = "1000";
                break;
        }
        mTvOrderPrice.setText(String.format("￥%s", price));
        // 读取会员升级信息
        doVipUpgrade();
    }

    private void doVipUpgrade() {
        HashMap<String, String> params = new HashMap<String, String>();
        // The order is always requested for level 2, with the plan type read in initData.
        params.put("levelid", "2");
        params.put("type", type);
        VolleyUtils.with(this).postShowLoading("member/level/upgrade", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                VIPUpdateResponse vipUpdateResponse = new Gson().fromJson(jsonObject.toString(), VIPUpdateResponse.class);
                VIPUpdateResponse.DataBean.OrderBean order = vipUpdateResponse.getData().getOrder();
                // orderId stays null until this response arrives, so the payment buttons show an
                // error toast if tapped earlier or if the request never succeeds.
                orderId = String.valueOf(order.getId());
                mTvOrderPrice.setText(String.format("￥%s", order.getPrice()));
            }
        });
    }

    @OnClick({R.id.iv_title_right, R.id.rl_pay_alipay, R.id.rl_pay_weixin, R.id.rl_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_pay_alipay:
                // Payment needs an order id. The second argument names the channel: "alipay" here
                // and "wx" for WeChat below.
                if (!TextUtils.isEmpty(orderId))
                PayUtils.getInstance().createMemberPayment(orderId, "alipay");
                else
                    ToastUtils.showToast(UIUtils.getContext(), "订单状态出错");
                break;
            case R.id.rl_pay_weixin:
                if (!TextUtils.isEmpty(orderId))
                PayUtils.getInstance().createMemberPayment(orderId, "wx");
                else
                    ToastUtils.showToast(UIUtils.getContext(), "订单状态出错");
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so that PayUtils can process results delivered to this activity.
        PayUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPayBack(Activity activity, boolean isPaySuccess) {
        // isPaySuccess is not checked, so success, failure and a back press all lead to the same
        // tab switch.
        UIUtils.switchTabPager(this, EnumValue.TabIndex_Mine);
    }
}
