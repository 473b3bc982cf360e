/*
 * Screen where the user pays for a membership upgrade on an order created earlier; the order id,
 * price, level name and upgrade type come from the launching intent. The shared PayUtils instance
 * is bound to this activity before the layout is set, so a payment started from the Alipay or
 * WeChat row reports back here. Payment results come back through onActivityResult, which hands
 * them to PayUtils. Leaving by the back key calls onPayBack directly, which switches to the Mine
 * tab.
 */
package com.zensario.mobile.weifan.activity.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.utils.PayUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;

public class VipPayActivity extends BaseActivity implements PayUtils.OnBackListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;

    @Bind(R.id.tv_order_price)
    TextView mTvOrderPrice;
    @Bind(R.id.tv_order_number)
    TextView mTvOrderNumber;
    private String price;
    private String levelname;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any of these extras may be absent and then reads as null. Only a type of "4" selects the
        // agent wording for the result messages; any other value, including null, selects the
        // member wording.
        String type = getIntent().getStringExtra("type");
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        levelname = getIntent().getStringExtra("levelname");

        String upgradeStr = "4".equals(type) ? "城市代理人" : "VIP会员";
        // PayUtils is a shared instance, so it is attached here with this activity as both host
        // and result listener, tagged "vip". It is given the success and failure titles and texts
        // it will show.
        PayUtils.getInstance()
                .attachActivity(this, this, "vip")
                .resultMessage("支付成功", "恭喜您，您已升级为" + upgradeStr, "支付失败", "很抱歉，升级为" + upgradeStr + "失败，请再次尝试");
        setContentView(R.layout.activity_vip_pay);
        // Binding has to come after setContentView and before initData, because initData writes
        // into the bound views.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onBackPressed() {
        // The back key is treated as an unpaid exit: the false state goes to onPayBack before the
        // screen closes.
        onPayBack(this, false);
        finish();
    }

    private void initData() {
        mTvTitle.setText("会员特权");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setVisibility(View.GONE);
        // A missing price extra is formatted as the text "null" after the currency sign.
        mTvOrderPrice.setText(String.format("￥%s", price));
        mTvOrderNumber.setText(levelname);
    }

    @OnClick({R.id.rl_pay_alipay, R.id.rl_pay_weixin, R.id.rl_left, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.rl_pay_alipay:
                // A null or empty order id shows an error toast instead of starting a payment,
                // because createMemberPayment needs it.
                if (!TextUtils.isEmpty(orderId)) {
                    // The second argument picks the payment channel: "alipay" here, "wx" for the
                    // WeChat row.
                    PayUtils.getInstance().createMemberPayment(orderId, "alipay");
                } else {
                    ToastUtils.showToast(UIUtils.getContext(), "订单状态出错");
                }
                break;
            case R.id.rl_pay_weixin:
                if (!TextUtils.isEmpty(orderId)) {
                    PayUtils.getInstance().createMemberPayment(orderId, "wx");
                } else {
                    ToastUtils.showToast(UIUtils.getContext(), "订单状态出错");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed to PayUtils so it can read the payment outcome from this activity's
        // result callback.
        PayUtils.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPayBack(Activity activity, boolean payState) {
        // Both the activity and payState arguments are ignored; every outcome switches to the Mine
        // tab.
        UIUtils.switchTabPager(this, EnumValue.TabIndex_Mine);
    }
}
