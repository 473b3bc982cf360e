/*
 * Order list screen: a TabLayout over a ViewPager with five OrderLists pages, one per order state.
 * launch puts status, orderType and storeid into an intent. onCreate binds the views, then
 * initData reads those extras. initTablayoutAndViewPager then gives orderType and storeid to every
 * page and opens the tab at index status. The steps must run in this order, because the pages copy
 * the values when they are created. The right title icon opens MyDialog and the rl_left view
 * closes the screen.
 */
package com.zensario.mobile.weifan.activity.more.order;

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
import com.zensario.mobile.weifan.adapter.TabLayoutAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.dialog.MyDialog;
import com.zensario.mobile.weifan.fragment.order.OrderLists;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单界面
 */
public class MyOder extends BaseActivity {


    /**
     * Filled in the same order as TabNames, both inside initTablayoutAndViewPager.
     */
    private List<BaseFragment> fragments;
    private static final String TAB_NAME_1 = "全部";
    private static final String TAB_NAME_2 = "待付款";
    private static final String TAB_NAME_3 = "待发货";
    private static final String TAB_NAME_4 = "待收货";
    private static final String TAB_NAME_5 = "待评价";
    private List<String> TabNames;
    private OrderLists mAll;
    private OrderLists mWaitPay;
    private OrderLists mWaitSend;
    private OrderLists mWaitReceiver;
    private OrderLists mWaitComment;
    /**
     * Index of the tab shown first, taken from the status extra; 0 selects the first tab.
     */
    private int status=0;

    public static final void launch(Context context,int status,int orderType,String storeId){
        Intent intent=new Intent(context,MyOder.class);
        intent.putExtra("status",status);
        intent.putExtra("orderType",orderType);
        intent.putExtra("storeid",storeId);
        // This flag is needed when context is not an Activity, for example an application context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);


    }
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    /**
     * These fields are static, so all MyOder instances share them and they keep the values from
     * the last launch; initData overwrites these defaults.
     */
    private static String storeid="";
    private static  int orderType=1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_center);
        ButterKnife.bind(this);
        initData();
        initTablayoutAndViewPager();
    }

    private void initData() {
        mTvTitle.setText("我的订单");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setImageResource(R.drawable.mine_more);
        // This listener replaces the one that ButterKnife.bind set on the same view, so taps here
        // are not debounced; both paths show MyDialog.
        mIvTitleRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDialog myDialog=new MyDialog(MyOder.this);
                myDialog.show();
            }
        });

        status=getIntent().getIntExtra("status",0);
        // Without the extra, orderType becomes 0 rather than its initial 1. storeid becomes null,
        // since getStringExtra returns null for a missing key.
        orderType=getIntent().getIntExtra("orderType",0);
        storeid=getIntent().getStringExtra("storeid");

    }

    private void initTablayoutAndViewPager() {
        TabNames = new ArrayList<>();
        fragments = new ArrayList<>();
        TabNames.add(TAB_NAME_1);
        TabNames.add(TAB_NAME_2);
        TabNames.add(TAB_NAME_3);
        TabNames.add(TAB_NAME_4);
        TabNames.add(TAB_NAME_5);
        mAll = new OrderLists();
        mWaitPay = new OrderLists();
        mWaitSend = new OrderLists();
        mWaitReceiver = new OrderLists();
        mWaitComment = new OrderLists();
        // Page status strings are offset from tab indexes: tab 1 gets "0". Launching with status 2
        // therefore shows the third tab, whose page has status "1". mAll is given no status here.
        mWaitPay.status = "0";
        mWaitSend.status = "1";
        mWaitReceiver.status = "2";
        mWaitComment.status = "3";
        mAll.orderType=orderType;
        mWaitPay.orderType=orderType;
        mWaitSend.orderType=orderType;
        mWaitReceiver.orderType=orderType;
        mWaitComment.orderType=orderType;
        mAll.storeId=storeid;
        mWaitPay.storeId=storeid;
        mWaitSend.storeId=storeid;
        mWaitReceiver.storeId=storeid;
        mWaitComment.storeId=storeid;
        fragments.add(mAll);
        fragments.add(mWaitPay);
        fragments.add(mWaitSend);
        fragments.add(mWaitReceiver);
        fragments.add(mWaitComment);
        TabLayoutAdapter mTabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(), TabNames, fragments);
        mViewPager.setAdapter(mTabLayoutAdapter);
        mTablayout.setupWithViewPager(mViewPager);
        // This runs after the adapter is attached; ViewPager clamps an index past 4 to the last
        // tab.
        mViewPager.setCurrentItem(status);
    }

    @OnClick({R.id.rl_left, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.iv_title_right:
                MyDialog myDialog=new MyDialog(MyOder.this);
                myDialog.show();
                break;
        }
    }

}
