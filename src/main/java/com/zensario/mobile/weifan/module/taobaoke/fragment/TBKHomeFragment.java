/*
 * Runs the shopping home screen: a search box, a two-way switch between a taobao panel and a
 * jingdong panel, a dismissible tip bar, and shortcuts that each open a web page. initView
 * inflates the layout and binds fields and clicks through ButterKnife. onClick dispatches on the
 * clicked view's id, either to local view changes or to TBKSearchActivity and TBKWebActivity.
 * onDestroyView releases the bindings, so the fields hold views only between initView and
 * onDestroyView.
 */
package com.zensario.mobile.weifan.module.taobaoke.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.module.taobaoke.activity.TBKSearchActivity;
import com.zensario.mobile.weifan.module.taobaoke.activity.TBKWebActivity;
import com.zensario.mobile.weifan.utils.ToastUtils;

/**
 * Desc    : 直接搜索商品
 */
public class TBKHomeFragment extends BaseFragment {

    /**
     * These fields are filled by the binder during initView and set back to null by onDestroyView;
     * reading one outside that window gives null.
     */
    @Bind(R.id.search_keyword)
    TextView searchKeyword;
    @Bind(R.id.tbk_taobao_icon)
    ImageView taobaoIcon;
    @Bind(R.id.tbk_jingdong_icon)
    ImageView jingdongIcon;
    @Bind(R.id.tbk_taobao_indicator)
    View taobaoIndicator;
    @Bind(R.id.tbk_jingdong_indicator)
    View jingdongIndicator;
    @Bind(R.id.tbk_taobao_container)
    View taobaoContainer;
    @Bind(R.id.tbk_jingdong_container)
    View jingdongContainer;
    @Bind(R.id.closr_tips)
    ImageView closrTips;
    @Bind(R.id.tips_layout)
    LinearLayout tipsLayout;

    @Override
    public View initView() {
        View mView = LayoutInflater.from(activity).inflate(R.layout.activity_tbkhomepage, null);
        // Binding has to happen right after inflation and before the view is returned, since every
        // field read and every click handler depends on it.
        ButterKnife.bind(TBKHomeFragment.this, mView);

        StatusBar.setTranslucentForImageViewInFragment(getActivity(), mView.findViewById(R.id.tbk_back));


        return mView;
    }

    /**
     * Each id listed is looked up as a required view, so every one must exist in
     * activity_tbkhomepage or binding fails.
     */
    @OnClick({R.id.tbk_taobao_icon, R.id.tbk_jingdong_icon, R.id.tbk_back,
            R.id.tbk_tmall_layout, R.id.tbk_tmall_market_layout, R.id.tbk_taobao_layout,
            R.id.tbk_juhuasuan_layout, R.id.tbk_mytb, R.id.tbk_search, R.id.closr_tips, R.id.tips_layout, R.id.tbk_shopcar,
            R.id.tbk_colloge, R.id.tbk_colloge_shop, R.id.tbk_step, R.id.tbk_order})
    public void onClick(View view) {
        // The intent is built up front for the page shortcuts; cases that change local views or
        // start the search leave it unused.
        Intent intent = new Intent(getContext(), TBKWebActivity.class);
        switch (view.getId()) {
            // The two icons act as a pair of tabs: a click swaps both icon images, shows its own
            // indicator and container and hides the other's, so exactly one container is visible
            // after either click.
            case R.id.tbk_taobao_icon:
                taobaoIcon.setImageResource(R.drawable.taobao_logo);
                jingdongIcon.setImageResource(R.drawable.jingdong_nor);
                taobaoIndicator.setVisibility(View.VISIBLE);
                jingdongIndicator.setVisibility(View.GONE);
                taobaoContainer.setVisibility(View.VISIBLE);
                jingdongContainer.setVisibility(View.GONE);
                break;
            case R.id.tbk_jingdong_icon:
                taobaoIcon.setImageResource(R.drawable.taobao_nor);
                jingdongIcon.setImageResource(R.drawable.jingdong_sel);
                taobaoIndicator.setVisibility(View.GONE);
                jingdongIndicator.setVisibility(View.VISIBLE);
                taobaoContainer.setVisibility(View.GONE);
                jingdongContainer.setVisibility(View.VISIBLE);
                break;
            case R.id.tbk_back:
                getActivity().finish();
                break;
            case R.id.tbk_search:
                // The trimmed text is what gets sent: "  shoes " becomes "shoes", while a box
                // holding only spaces shows the toast and returns without starting anything.
                String keyword = searchKeyword.getText().toString();
                if (TextUtils.isEmpty(keyword.trim())) {
                    ToastUtils.showToast(getContext(), "请输入有效关键字");
                    return;
                }

                //跳转到搜索结果
                Intent gotoSearch = new Intent(getContext(), TBKSearchActivity.class);
                gotoSearch.putExtra(TBKSearchActivity.GET_KEYWORD, keyword.trim());
                getActivity().startActivity(gotoSearch);
                break;
            // Each shortcut below puts a fixed page address under the TBKWebActivity.PAGE_URL key
            // and starts TBKWebActivity with it.
            case R.id.tbk_tmall_layout:
                intent.putExtra(TBKWebActivity.PAGE_URL, "https://www.tmall.com");
                startActivity(intent);
                break;
            case R.id.tbk_tmall_market_layout:
                intent.putExtra(TBKWebActivity.PAGE_URL, "https://chaoshi.m.tmall.com");
                startActivity(intent);
                break;
            case R.id.tbk_taobao_layout:
                intent.putExtra(TBKWebActivity.PAGE_URL, "https://h5.m.taobao.com");
                startActivity(intent);
                break;
            case R.id.tbk_juhuasuan_layout:
                intent.putExtra(TBKWebActivity.PAGE_URL, "https://jhs.m.taobao.com");
                startActivity(intent);
                break;
            case R.id.tbk_mytb://进入淘宝-我的淘宝页面
                intent.putExtra(TBKWebActivity.PAGE_URL, "https://h5.m.taobao.com/mlapp/mytaobao.html");
                startActivity(intent);
                break;
            case R.id.closr_tips:
                // Hides the whole tip bar; nothing in this class shows it again, so it stays
                // hidden until the view is inflated anew.
                tipsLayout.setVisibility(View.GONE);
                break;
            case R.id.tbk_shopcar:
                intent.putExtra(TBKWebActivity.PAGE_URL, "https://h5.m.taobao.com/mlapp/cart.html");//购物车 页面
                startActivity(intent);
                break;
            case R.id.tbk_colloge://收藏的商品
                intent.putExtra(TBKWebActivity.PAGE_URL, "https://h5.m.taobao.com/fav/index.htm?#!goods/queryColGood-1");
                startActivity(intent);
                break;
            case R.id.tbk_colloge_shop://收藏店铺
                intent.putExtra(TBKWebActivity.PAGE_URL, "https://h5.m.taobao.com/fav/index.htm?#!shop/queryColShop-1");
                startActivity(intent);
                break;
            case R.id.tbk_step://足迹
                intent.putExtra(TBKWebActivity.PAGE_URL, "https://h5.m.taobao.com/footprint/waphome.html");
                startActivity(intent);
                break;
            case R.id.tbk_order://我的订单
                intent.putExtra(TBKWebActivity.PAGE_URL, "https://h5.m.taobao.com/mlapp/olist.html");//所有订单
                startActivity(intent);
                break;

        }
    }

    @Override
    public void onDestroyView() {
        // super runs first, then unbind nulls the bound fields so the fragment stops holding
        // references to the destroyed views.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
