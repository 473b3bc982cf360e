/*
 * Shows a store's orders split across five tabs, each an instance of StoreOrderLists. launch
 * starts the screen with a "status" extra. initData reads that extra as the tab index to open.
 * initTablayoutAndViewPager builds the tab names and fragments, gives them to a TabLayoutAdapter
 * on the ViewPager, links the TabLayout and then selects that tab. initData must run first, or
 * status is still 0 when the tab is selected.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.setting.MySettingShared;
import com.zensario.mobile.weifan.adapter.TabLayoutAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.fragment.order.StoreOrderLists;

import java.util.ArrayList;
import java.util.List;

public class MyStoreOder extends BaseActivity {

    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    private static final String TAB_NAME_1 = "全部";
    private static final String TAB_NAME_2 = "待付款";
    private static final String TAB_NAME_3 = "待发货";
    private static final String TAB_NAME_4 = "待收货";
    private static final String TAB_NAME_5 = "待评价";
    private StoreOrderLists mAll;
    private StoreOrderLists mWaitPay;
    private StoreOrderLists mWaitSend;
    private StoreOrderLists mWaitReceiver;
    private StoreOrderLists mWaitComment;
    private List<String> tabNames;
    private List<BaseFragment> fragments;
    private int status = 0;

    /**
     * status is a page index, not a fragment status code: launch(ctx, 2) opens the third tab
     * "待发货", whose fragment has status "1". ViewPager clamps out-of-range indexes to the first or
     * last page.
     */
    public static final void launch(Context context, int status) {
        Intent intent = new Intent(context, MyStoreOder.class);
        intent.putExtra("status", status);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_center);
        ButterKnife.bind(this);
        // Order matters: status read in initData is consumed by setCurrentItem inside
        // initTablayoutAndViewPager.
        initData();
        initTablayoutAndViewPager();
    }

    private void initData() {
        mTvTitle.setText("我的订单");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        status = getIntent().getIntExtra("status", 0);
    }

    private void initTablayoutAndViewPager() {
        tabNames = new ArrayList<>();
        fragments = new ArrayList<>();
        tabNames.add(TAB_NAME_1);
        tabNames.add(TAB_NAME_2);
        tabNames.add(TAB_NAME_3);
        tabNames.add(TAB_NAME_4);
        tabNames.add(TAB_NAME_5);

        // mAll gets no status assigned here, unlike the other four fragments.
        mAll = new StoreOrderLists();
        mWaitPay = new StoreOrderLists();
        mWaitSend = new StoreOrderLists();
        mWaitReceiver = new StoreOrderLists();
        mWaitComment = new StoreOrderLists();

        // The fragment codes are one less than the tab index: tab 1 gets "0", tab 4 gets "3".
        mWaitPay.status = "0";
        mWaitSend.status = "1";
        mWaitReceiver.status = "2";
        mWaitComment.status = "3";

        // Fragments are added in the same order as tabNames, index for index, so each name lines
        // up with its list.
        fragments.add(mAll);
        fragments.add(mWaitPay);
        fragments.add(mWaitSend);
        fragments.add(mWaitReceiver);
        fragments.add(mWaitComment);
        TabLayoutAdapter mTabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), tabNames, fragments);
        mViewPager.setAdapter(mTabLayoutAdapter);
        // setupWithViewPager builds tabs from the pager's adapter, so the adapter must be set
        // first.
        mTablayout.setupWithViewPager(mViewPager);
        // Selecting the page after the adapter is attached makes the initial tab take effect.
        mViewPager.setCurrentItem(status);
    }

    @OnClick({R.id.rl_left, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            // The right title icon opens the MySettingShared screen.
            case R.id.iv_title_right:
                startActivity(new Intent(MyStoreOder.this, MySettingShared.class));
                break;
        }
    }
}
