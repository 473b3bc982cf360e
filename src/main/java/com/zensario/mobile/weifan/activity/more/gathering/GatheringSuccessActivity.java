/*
 * Shows the result of a completed collection: the store value and amount passed in by
 * GatheringActivity, with a back icon that just finishes the screen.
 */
package com.zensario.mobile.weifan.activity.more.gathering;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;

/**
 * 收款成功页面
 */

public class GatheringSuccessActivity extends BaseActivity {
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.store_name)
    TextView storeName;
    @Bind(R.id.gathering_money)
    TextView gatheringMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gathering_success);
        ButterKnife.bind(this);
        ivTitleLeft.setBackgroundResource(R.drawable.sign_back);
        ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // These keys must match the extras GatheringActivity puts. An absent or empty extra leaves
        // that view's layout text unchanged.
        String stringExtra = getIntent().getStringExtra("store_name");
        String store_money = getIntent().getStringExtra("store_money");

        if (!TextUtils.isEmpty(stringExtra)) {
            storeName.setText(stringExtra);
        }

        if (!TextUtils.isEmpty(store_money)) {
            // The amount is inserted as received, so 12.5 appears as 12.5 inside the
            // congratulation text with no reformatting.
            gatheringMoney.setText("恭喜你，成功收款" + store_money + "元");
        }
    }
}
