/*
 * Hosts a tabbed screen in which a home fragment and an order fragment share the
 * base_fragment_layout container, while the third tab leaves for another screen. onCreate binds
 * the views, recovers any fragments the FragmentManager restored by their class-name tags, then
 * shows home. setSelected builds one transaction that hides every existing fragment, adds the
 * requested one on first use, shows it and commits. onViewClicked calls setSelected and swaps the
 * tab icons between selected and normal drawables.
 */
package com.zensario.mobile.weifan.module.taobaoke.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.taobaoke.fragment.TBKHomeFragment;
import com.zensario.mobile.weifan.module.taobaoke.fragment.TBKOrderFragment;
import com.zensario.mobile.weifan.utils.UIUtils;

/**
 * 该类实现的是淘宝客主页，包含三个模块，首页，订单，我的
 */

public class TBKMainActivity extends BaseActivity {


    @Bind(R.id.ic_home)
    ImageView icHome;
    @Bind(R.id.tbk_tab_home)
    LinearLayout tbkTabHome;
    @Bind(R.id.ic_order)
    ImageView icOrder;
    @Bind(R.id.tbk_tab_order)
    LinearLayout tbkTabOrder;
    @Bind(R.id.ic_mine)
    ImageView icMine;
    @Bind(R.id.tbk_tab_mine)
    LinearLayout tbkTabMine;
    @Bind(R.id.activity_tbkbase)
    LinearLayout activityTbkbase;
    @Bind(R.id.base_fragment_layout)
    FrameLayout baseFragmentLayout;
    /**
     * Holds the latest transaction; it is replaced on every setSelected call and used only inside
     * it.
     */
    private FragmentTransaction ftr;
    /**
     * home and order are null until first shown or until onCreate finds restored instances;
     * hideTransaction and setSelected both test for null.
     */
    private Fragment home;
    private Fragment order;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tbkbase);
        ButterKnife.bind(this);
        // After recreation the FragmentManager already holds the old fragments; without this
        // lookup, setSelected would add a second home fragment over the restored one.
        if (savedInstanceState != null) {
            FragmentManager fm = getSupportFragmentManager();
            home = fm.findFragmentByTag(TBKHomeFragment.class.getName());
            order = fm.findFragmentByTag(TBKOrderFragment.class.getName());
        }
        // Always opens on home, even if another tab was showing before recreation.
        setSelected(0);

    }

    @Override
    protected void initStatusBarImmersion() {

    }

    @OnClick({R.id.tbk_tab_home, R.id.tbk_tab_order, R.id.tbk_tab_mine, R.id.activity_tbkbase})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.tbk_tab_home:
                /*首页*/
                setSelected(0);
                icHome.setBackgroundResource(R.drawable.tbk_homepage_sel);
                icOrder.setBackgroundResource(R.drawable.tbk_order_nor);
                icMine.setBackgroundResource(R.drawable.tbk_mine_nor);

                break;
            case R.id.tbk_tab_order:
                /*订单*/
                setSelected(1);
                icHome.setBackgroundResource(R.drawable.tbk_homepage_nor);
                icOrder.setBackgroundResource(R.drawable.tbkorder_sel);
                icMine.setBackgroundResource(R.drawable.tbk_mine_nor);

                break;
            // The mine tab has no fragment here: it asks UIUtils to switch to the mine tab index
            // and finishes this activity, so the icon changes made just before only last until the
            // screen closes.
            case R.id.tbk_tab_mine: {
                /*我的*/
                icHome.setBackgroundResource(R.drawable.tbk_homepage_nor);
                icOrder.setBackgroundResource(R.drawable.tbk_order_nor);
                icMine.setBackgroundResource(R.drawable.mine_sel_mine);
                UIUtils.switchTabPager(this, EnumValue.TabIndex_Mine);
                finish();

                break;
            }
            default:
                break;
        }
    }

    //=========================================================================
    //共用一个显示方法
    private void setSelected(int selected) {
        // Hiding everything first means at most one fragment is visible after commit; switching
        // from 0 to 1 hides home, adds order on its first use, then shows it.
        FragmentManager fm = getSupportFragmentManager();
        ftr = fm.beginTransaction();
        hideTransaction(ftr);

        // A value other than 0 or 1 only commits the hides, leaving the container empty.
        switch (selected) {

            case 0: {

                /*首页*/
                if (home == null) {
                    home = new TBKHomeFragment();
                    ftr.add(R.id.base_fragment_layout, home, TBKHomeFragment.class.getName());
                }
                ftr.show(home);
                break;
            }
            case 1:
                if (order == null) {
                    order = new TBKOrderFragment();
                    ftr.add(R.id.base_fragment_layout, order, TBKOrderFragment.class.getName());
                }
                ftr.show(order);
                break;

        }

        //----------------------------------------------
        ftr.commit();
    }

    /**
     * A fragment that was never created is skipped, since there is nothing to hide.
     */
    private void hideTransaction(FragmentTransaction ftr) {
        if (home != null) {
            ftr.hide(home);
        }
        if (order != null) {
            ftr.hide(order);
        }
    }

}
