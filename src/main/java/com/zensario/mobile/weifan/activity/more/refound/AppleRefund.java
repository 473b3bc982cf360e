/*
 * Screen showing a title bar whose text and icons are set in code once the layout is inflated and
 * its views are bound.
 */
package com.zensario.mobile.weifan.activity.more.refound;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;

public class AppleRefund extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apple_refund);
        // Binding must follow setContentView, since the views are looked up in the content just
        // set, and precede initData, which dereferences the fields.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        mTvTitle.setText("申请商家");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setImageResource(R.drawable.mine_more);
    }

}
