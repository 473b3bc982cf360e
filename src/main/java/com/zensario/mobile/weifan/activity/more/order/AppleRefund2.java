/*
 * Screen that shows the second refund layout and binds its title-bar views, then fills in the
 * title text and the two icons.
 */
package com.zensario.mobile.weifan.activity.more.order;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;

public class AppleRefund2 extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apple_refund2);
        // The layout must be set before binding so the ids resolve, and initData runs last because
        // it uses the bound views.
        ButterKnife.bind(this);
        initData();

    }

    private void initData() {
        mTvTitle.setText("申请退款");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setImageResource(R.drawable.mine_more);
    }
}
