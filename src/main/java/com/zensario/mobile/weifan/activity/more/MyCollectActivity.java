/*
 * Shows the user's favourites as two swipeable tabs, goods and stores, under a title bar whose
 * back area closes the screen. onCreate inflates the layout, binds the annotated fields, sets the
 * title and back icon, then pairs each tab name with a fragment on one ViewPager that the
 * TabLayout follows.
 */
package com.zensario.mobile.weifan.activity.more;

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
import com.zensario.mobile.weifan.adapter.base.TabLayoutAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.fragment.CollectGoodsFragment;
import com.zensario.mobile.weifan.fragment.CollectStoreFragment;

import java.util.ArrayList;
import java.util.List;

public class MyCollectActivity extends BaseActivity {

    private static final String TAB_NAME_1 = "商品";
    private static final String TAB_NAME_2 = "店铺";

    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.rl_left)
    RelativeLayout ll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);
        // Must follow setContentView, because binding looks up the fields' views in the inflated
        // layout; initData and the tab setup use those fields, so they come after.
        ButterKnife.bind(this);
        initData();
        initTabLayoutAndViewPager();
    }

    private void initData() {
        mTvTitle.setText("我的收藏");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
    }

    private void initTabLayoutAndViewPager() {
        // tabNames and fragments are paired by index, so position 0 is the goods tab and position
        // 1 the stores tab; both lists need the same length and order.
        List<String> tabNames = new ArrayList<>();
        List<BaseFragment> fragments = new ArrayList<>();
        tabNames.add(TAB_NAME_1);
        tabNames.add(TAB_NAME_2);
        CollectGoodsFragment goodsFragment = new CollectGoodsFragment();
        CollectStoreFragment storeFragment = new CollectStoreFragment();
        fragments.add(goodsFragment);
        fragments.add(storeFragment);


        TabLayoutAdapter mTabLayoutAdapter = new TabLayoutAdapter(this, tabNames, fragments);
        mViewPager.setAdapter(mTabLayoutAdapter);
        // Called after setAdapter so the tab strip is built from the pager's pages and follows its
        // swipes.
        mTablayout.setupWithViewPager(mViewPager);
    }

    @OnClick({R.id.rl_left})
    public void onClick(View view) {
        // Only rl_left is bound to this handler, and a tap on it closes the screen.
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }
}
