/*
 * Recharge center screen: a title bar over three tabs (phone credit, data and fuel card), each
 * backed by its own fragment in a ViewPager. onCreate sets the layout, binds the views, fills in
 * the title bar and then builds the tabs, in that order. The TYPE_* codes are public so the
 * fragments can send them as the recharge type in their requests.
 */
package com.zensario.mobile.weifan.module.chongzhi;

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
import com.zensario.mobile.weifan.adapter.base.TabLayoutAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 充值中心的主页面
 */
public class ChongzhiCenterActivity extends BaseActivity {


    private static final String TAB_NAME_1 = "手机充值";
    private static final String TAB_NAME_2 = "流量充值";
    private static final String TAB_NAME_3 = "加油卡充值";

    /**
     * HuaFeiFragment sends TYPE_PHONE_RECHARGE when it requests recharge items. Note that "1" is
     * fuel and "2" is data, which is not the order of the tabs.
     */
    public static final String TYPE_PHONE_RECHARGE = "0";
    public static final String TYPE_FUEL_RECHARGE = "1";
    public static final String TYPE_PHONE_FLOW = "2";

    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    private List<String> tabNames;
    private List<BaseFragment> fragments;
    private HuaFeiFragment mHuaFeiFragment;
    private LiuLiangFragment mLiuLiangFragment;
    private OilCardFragment mOilCardFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must run before ButterKnife.bind, and bind before initData; otherwise the
        // bound fields would still be null when the title is set.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        ButterKnife.bind(this);
        initData();
        initTablayoutAndViewPager();

    }

    private void initData() {
        mTvTitle.setText("充值中心");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
    }

    /**
     * The names list and the fragments list are filled in the same order, so index i of one
     * belongs to index i of the other inside TabLayoutAdapter.
     */
    private void initTablayoutAndViewPager() {
        tabNames = new ArrayList<String>();
        fragments = new ArrayList<BaseFragment>();

        tabNames.add(TAB_NAME_1);
        tabNames.add(TAB_NAME_2);
        tabNames.add(TAB_NAME_3);

        mHuaFeiFragment = new HuaFeiFragment();
        mLiuLiangFragment = new LiuLiangFragment();
        mOilCardFragment = new OilCardFragment();

        fragments.add(mHuaFeiFragment);
        fragments.add(mLiuLiangFragment);
        fragments.add(mOilCardFragment);


        TabLayoutAdapter mTabLayoutAdapter = new TabLayoutAdapter(this, tabNames, fragments);
        mViewPager.setAdapter(mTabLayoutAdapter);
        // Called after the ViewPager has its adapter, so the TabLayout is set up against pages
        // that already exist.
        mTablayout.setupWithViewPager(mViewPager);

    }

    @OnClick({R.id.rl_left, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.iv_title_right:
                break;
        }
    }
}
