/*
 * Confirmation screen shown after a successful collection: it reads the store_name and store_money
 * extras and writes them into the two text views, with a back icon that simply closes it.
 */
package com.zensario.mobile.weifan.activity.more;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;

public class GatheringSuccessActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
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
            public void onClick(View view) {
                GatheringSuccessActivity.this.finish();
            }
        });
        String name = getIntent().getStringExtra("store_name");
        String money = getIntent().getStringExtra("store_money");
        // Missing or empty extras leave the layout's own text in place rather than showing an
        // empty value.
        if (!TextUtils.isEmpty(name)) {
            storeName.setText(name);
        }
        if (!TextUtils.isEmpty(money)) {
            // The amount string is inserted as received, e.g. "0.5" becomes 恭喜你，成功收款0.5元.
            gatheringMoney.setText("恭喜你，成功收款" + money + "元");
        }
    }
}
