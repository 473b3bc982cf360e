/*
 * Screen listing saved items in swipeable tabs, one for goods and one for shops. onCreate inflates
 * the layout, binds views, sets the title bar, then builds the tab names and fragments and hands
 * them to a pager adapter that the tab strip follows. The left container closes the screen and the
 * right icon opens MySettingShared.
 */
package com.zensario.mobile.weifan.activity.more;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.setting.MySettingShared;
import com.zensario.mobile.weifan.adapter.TabLayoutAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.fragment.collect.Down;
import com.zensario.mobile.weifan.fragment.collect.Goods;
import com.zensario.mobile.weifan.fragment.collect.Shops;

import java.util.ArrayList;
import java.util.List;

public class MyCollect extends BaseActivity{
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
    @Bind(R.id.rl_left)
    RelativeLayout ll;

    private List<String> tabNames;
    private List<BaseFragment> fragments;
    private Goods mGoods;
    private Shops mShops;
    private Down mDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_center);
        ButterKnife.bind(this);
        initData();
        initTablayoutAndViewPager();
    }

    private void initData() {
        mTvTitle.setText("我的收藏");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setImageResource(R.drawable.mine_more);
        // The right icon gets an image but is then hidden with GONE, so it takes no taps until
        // something makes it visible.
        mIvTitleRight.setVisibility(View.GONE);
    }

    /**
     * 初始化 TabLayout
     */
    private void  initTablayoutAndViewPager() {
        // Names and fragments are added in the same order, goods then shops, so each tab name sits
        // at the index of its page.
        tabNames=new ArrayList<>();
        fragments=new ArrayList<>();
        tabNames.add(TAB_NAME_1);
        tabNames.add(TAB_NAME_2);
        mGoods = new Goods();
        mShops = new Shops();
        mDown = new Down();
        fragments.add(mGoods);
        fragments.add(mShops);

        TabLayoutAdapter mTabLayoutAdapter = new TabLayoutAdapter(getSupportFragmentManager(),tabNames,fragments);
        mViewPager.setAdapter(mTabLayoutAdapter);
        // Links the tab strip to the pager so selecting a tab switches pages and swiping moves the
        // selected tab.
        mTablayout.setupWithViewPager(mViewPager);
    }

    private static final String TAB_NAME_1 = "商品";
    private static final String TAB_NAME_2 = "店铺";
    private static final String TAB_NAME_3 = "降价";

    /**
     * Bound by the generated binder to rl_left and iv_title_right; the id decides whether to
     * finish or open the settings screen.
     */
    @OnClick({R.id.rl_left, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.iv_title_right:
                startActivity(new Intent(this, MySettingShared.class));
                break;
            default:
                break;
        }
    }
}
