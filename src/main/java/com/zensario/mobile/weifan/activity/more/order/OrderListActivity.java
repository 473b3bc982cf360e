/*
 * Shows the user's orders in five tabs inside a ViewPager linked to a TabLayout. Each tab is a
 * MyOrderFragment given a status string, orderType and storeid. Callers start the screen through
 * launch, which packs the starting tab, orderType and storeid into intent extras. onCreate reads
 * them back, and initTabLayoutAndViewPager builds the pages and selects the starting tab.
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
import com.zensario.mobile.weifan.adapter.base.TabLayoutAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.fragment.MyOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */

public class OrderListActivity extends BaseActivity {

    /**
     * Tab labels in display order: all, pending payment, pending shipment, pending receipt,
     * pending review.
     */
    private final static String TAB_NAME_1 = "全部";
    private final static String TAB_NAME_2 = "待付款";
    private final static String TAB_NAME_3 = "待发货";
    private final static String TAB_NAME_4 = "待收货";
    private final static String TAB_NAME_5 = "待评价";

    private int index = 0;
    private int orderType = 1;
    private String storeid = "";

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tablayout)
    TabLayout mTablayout;
    @Bind(R.id.viewPager)
    ViewPager mViewPager;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called from a non-Activity context, which cannot
     * otherwise start an activity.
     */
    public static void launch(Context context, int index, int orderType, String storeid) {
        Intent intent = new Intent(context, OrderListActivity.class);
        intent.putExtra("index", index);
        intent.putExtra("orderType", orderType);
        intent.putExtra("storeid", storeid);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tablayout_viewpager);

        ButterKnife.bind(this);

        index = getIntent().getIntExtra("index", 0);
        // A missing orderType extra becomes 0 here, replacing the field's initial 1, and a missing
        // storeid becomes null.
        orderType = getIntent().getIntExtra("orderType", 0);
        storeid = getIntent().getStringExtra("storeid");

        mTvTitle.setText("我的订单");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);

        initTabLayoutAndViewPager();
    }

    /**
     * 初始化Tablayout和viewpager
     */
    private void initTabLayoutAndViewPager() {
        List<String> tabNames = new ArrayList<>();
        tabNames.add(TAB_NAME_1);
        tabNames.add(TAB_NAME_2);
        tabNames.add(TAB_NAME_3);
        tabNames.add(TAB_NAME_4);
        tabNames.add(TAB_NAME_5);

        // Fragments are added in the same order as tabNames, so each position pairs a label with
        // its status string: empty for all, then 0 to 3 for the pending tabs. Keep both lists in
        // step when adding a tab.
        List<BaseFragment> fragments = new ArrayList<>();
        fragments.add(MyOrderFragment.createInstance("", orderType, storeid));
        fragments.add(MyOrderFragment.createInstance("0", orderType, storeid));
        fragments.add(MyOrderFragment.createInstance("1", orderType, storeid));
        fragments.add(MyOrderFragment.createInstance("2", orderType, storeid));
        fragments.add(MyOrderFragment.createInstance("3", orderType, storeid));

        TabLayoutAdapter adapter = new TabLayoutAdapter(this, tabNames, fragments);
        mViewPager.setAdapter(adapter);
        // Keeps one page on each side of the current one alive, so neighboring tabs are not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(1);
        mTablayout.setupWithViewPager(mViewPager);
        // This runs after setupWithViewPager so the tab strip follows the selection. index is
        // expected to be 0 to 4.
        mViewPager.setCurrentItem(index);
    }

    @OnClick({R.id.rl_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
        }
    }
}
