/*
 * Shows the outcome of a payment from four intent extras. pay_result chooses the success or
 * failure icon and the default texts. pay_msg and pay_msg_extra replace those texts. pay_from
 * "invest" hides the extra line when no extra text is given.
 */
package com.zensario.mobile.weifan.activity.pay;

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

public class PayResultActivity extends BaseActivity {


    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.pay_result_icon)
    ImageView ivIcon;
    @Bind(R.id.pay_result_message)
    TextView tvMsg;
    @Bind(R.id.pay_result_message_extra)
    TextView tvMsgExtra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_result);
        ButterKnife.bind(this);


        initData();
    }

    private void initData() {
        ivTitleLeft.setImageResource(R.drawable.sign_back);
        Intent intent = getIntent();
        String payResult = intent.getStringExtra("pay_result");
        String payFrom = intent.getStringExtra("pay_from");
        String msg = intent.getStringExtra("pay_msg");
        String msgExtra = intent.getStringExtra("pay_msg_extra");
        // Any pay_result other than "success", a missing one included, is shown as a failure.
        // Calling equals on the literal means a null extra needs no separate check.
        if ("success".equals(payResult)) {
            if (TextUtils.isEmpty(msg))
                msg = "支付成功";
            // The title and the main message always show the same text.
            tvTitle.setText(msg);
            ivIcon.setImageResource(R.drawable.zfcg_icon);
            tvMsg.setText(msg);
            if (TextUtils.isEmpty(msgExtra)) {
                if ("invest".equals(payFrom)) {
                    // INVISIBLE, unlike GONE, keeps the line's space in the layout, and the early
                    // return skips setting any extra text.
                    tvMsgExtra.setVisibility(View.INVISIBLE);
                    return;
                }

                msgExtra = "您的订单已支付成功，购买的商品会尽快为你发出";
            }

            tvMsgExtra.setText(msgExtra);
        } else {
            if (TextUtils.isEmpty(msg))
                msg = "支付失败";
            tvTitle.setText(msg);
            ivIcon.setImageResource(R.drawable.zfsb_icon);
            tvMsg.setText(msg);
            if (TextUtils.isEmpty(msgExtra)) {
                if ("invest".equals(payFrom)) {
                    tvMsgExtra.setVisibility(View.INVISIBLE);
                    return;
                }
                msgExtra = "您的订单未支付成功，请再次尝试";
            }
            tvMsgExtra.setText(msgExtra);
        }
    }


    @OnClick({R.id.rl_left, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {

            // Only the left back area closes the screen. Taps on the title's right icon reach
            // onClick but match no case.
            case R.id.rl_left:
                finish();
                break;

        }


    }

}
