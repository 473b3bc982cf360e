/*
 * Screen for entering a top-up amount and handing it on to the order payment screen. onCreate
 * inflates the layout and binds the views, then initView sets up the title bar. The button's
 * listener checks the typed amount before it starts OrderPayActivity with the recharge type and
 * the amount string. The MoneyInputFilter attached to the input field controls what can be typed.
 */
package com.zensario.mobile.weifan.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.pay.OrderPayActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.widget.CleanEditText;
import com.zensario.mobile.weifan.widget.MoneyInputFilter;

public class RechargeWeiBiActivity extends BaseActivity {


    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.recharge_money)
    CleanEditText rechargeMoney;
    @Bind(R.id.recharge_now)
    Button rechargeNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_wei_bi);
        // Must follow setContentView, because binding looks the views up in the inflated layout;
        // initView and the listener below rely on the bound fields.
        ButterKnife.bind(this);

        initView();

        rechargeNow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String money = rechargeMoney.getText().toString().trim();
                // A leading dot is padded with a zero so the value parses as a number; for example
                // ".5" becomes "0.5".
                if (money.startsWith(".")){
                    money = "0"+money;
                }
                if (TextUtils.isEmpty(money)) {
                    ToastUtils.showToast(RechargeWeiBiActivity.this,"请输入金额");
                }else if (new Float(money) == 0){
                    ToastUtils.showToast(RechargeWeiBiActivity.this,"请输入金额");
                }else {
                    Intent intent = new Intent(RechargeWeiBiActivity.this,OrderPayActivity.class);
                    intent.putExtra(OrderPayActivity.RECHARGE_TYPE, OrderPayActivity.RECHARGE_WEIBI);
                    // The amount is passed on as the trimmed string, not as a parsed number.
                    intent.putExtra("weibi",money);
                    startActivity(intent);
                }
            }
        });
        rechargeMoney.setFilters(new InputFilter[]{new MoneyInputFilter(rechargeMoney)});
    }

    private void initView() {
        ivTitleLeft.setBackgroundResource(R.drawable.sign_back);
        ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("微币充值");
    }
}
