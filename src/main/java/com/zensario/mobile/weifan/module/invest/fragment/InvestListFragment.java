/*
 * Lists the user's investment orders under two tabs, one for successful participations and one for
 * pending ones, loaded page by page from investment/order. The isInvolved flag is the shared
 * state: it comes from the "pay_is_success" argument and decides the tab selected at start, the
 * status request parameter, the empty message, the adapter mode and where a tapped row leads.
 * Selecting a tab updates the flag, stores it in the hosting InvestMainActivity and reloads the
 * list.
 */
package com.zensario.mobile.weifan.module.invest.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.base.RefreshListFragment;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.invest.activity.InvestDetailActivity;
import com.zensario.mobile.weifan.module.invest.activity.InvestMainActivity;
import com.zensario.mobile.weifan.module.invest.activity.OrderDetailActivity;
import com.zensario.mobile.weifan.module.invest.adapter.InvolveAdapter;
import com.zensario.mobile.weifan.module.invest.bean.InvolveListBean;
import com.zensario.mobile.weifan.utils.LogUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：投资列表
 */
public class InvestListFragment extends RefreshListFragment
        implements TabLayout.OnTabSelectedListener, OnItemClickListener {

    /**
     * These labels double as tab identity: onTabSelected compares the tab text with HAD_INVOLVED,
     * so changing a label changes which tab counts as involved.
     */
    public static final String HAD_INVOLVED = "参与成功";   //已参与
    public static final String WAIT_INVOLVE = "待参与";     //未参与

    /**
     * Defaults to true, so without arguments the list opens on the successful participations tab.
     */
    private boolean isInvolved = true;          //是否参与（即列表的显示内容）
    /**
     * Stays null until the first non-empty response and is replaced whenever its mode no longer
     * matches isInvolved.
     */
    private InvolveAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 记录 Tab 的状态
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key also gives true.
            isInvolved = bundle.getBoolean("pay_is_success", true);
        }
        LogUtils.d("isInvolved=" + isInvolved);
    }

    @Override
    protected String getTitleText() {
        return "我的投资";
    }

    @Override
    protected View getTopView() {
        // 加载顶部 TabLayout
        View topView = View.inflate(activity, R.layout.layout_tab, null);
        TabLayout tabLayout = (TabLayout) topView.findViewById(R.id.my_invest_tab);

        tabLayout.setTabMode(TabLayout.MODE_FIXED); // 设置 tab 长度自适应，非滚动
        // Old listeners are cleared and this one is added before any tab exists, so adding the
        // selected tab below fires onTabSelected, which triggers the first load; that is why
        // initData does nothing.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
        // Removing any tabs present in the inflated layout leaves only the two added below.
        tabLayout.removeAllTabs();
        // Exactly one of the two tabs is marked selected, matching isInvolved.
        tabLayout.addTab(tabLayout.newTab().setText(HAD_INVOLVED), isInvolved);
        tabLayout.addTab(tabLayout.newTab().setText(WAIT_INVOLVE), !isInvolved);

        return topView;
    }

    @Override
    protected String getApiUrl() {
        return "investment/order";
    }

    @Override
    protected Map<String, String> getApiParams(int pageSize, int pageIndex) {
        // 获取 Api 接口参数
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        // For pageSize 10 and pageIndex 2 on the pending tab, this gives pageSize=10, page=2,
        // status=0.
        params.put("status", isInvolved ? "1" : "0"); // 提交参与状态参数

        return params;
    }

    @Override
    protected void handleEmptyData(LoadingPager loadingPager, RecyclerView recyclerView) {
        loadingPager.refreshViewByState(EnumValue.LoadingState_Empty); // 空视图
        loadingPager.setEmptyIcon(R.drawable.invest_blank);

        // 设置不同 Tab 的提示语
        loadingPager.setEmptyText(isInvolved ? "您还没有任何参与成功的投资" : "您还没有任何待参与的投资");
    }

    @Override
    protected void handleJsonData(LoadingPager loadingPager, RecyclerView recyclerView, JSONObject json,
                                  boolean isLoadMore) throws JSONException {
        // 解析json
        String data = json.optJSONObject("data").getJSONArray("dataList").toString();
        Type listType = new TypeToken<List<InvolveListBean>>() {}.getType();
        Gson gson = new Gson();
        List<InvolveListBean> dataList = gson.fromJson(data, listType);

        // 无数据，显示空视图
        if (dataList.size() == 0 && !isLoadMore) {
            // The empty text is set here for the current tab.
            loadingPager.refreshViewByState(EnumValue.LoadingState_Empty);
            // Only an empty first page shows the empty view; an empty load-more page falls to the
            // success branch and appends nothing.
            loadingPager.setEmptyIcon(R.drawable.invest_blank);
            loadingPager.setEmptyText(isInvolved ? "您还没有任何参与成功的投资" : "您还没有任何待参与的投资");
        } else {
            // 刷新界面
            loadingPager.refreshViewByState(EnumValue.LoadingState_Success); // 成功视图
            // InvolveAdapter fixes its mode when it is built, so after a tab switch a new adapter
            // is built with this page's data and attached, instead of reusing the old one.
            if (adapter == null || adapter.isInvolved() != isInvolved) {
                // 切换 Tab 时，需要重新设置 Adapter
                adapter = new InvolveAdapter(isInvolved, dataList, this);
                recyclerView.setAdapter(adapter);
            } else {
                // When the mode is unchanged, load-more appends and a reload replaces the list.
                if (isLoadMore) {
                    adapter.addData(dataList);
                } else {
                    adapter.setData(dataList);
                }
            }
        }
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {}

    /**
     * 切换 Tab 时刷新列表
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Any tab text other than HAD_INVOLVED selects the pending mode.
        isInvolved = HAD_INVOLVED.equals(tab.getText());

        // 记录当前 Tab 状态
        ((InvestMainActivity) getActivity()).setPaySuccess(isInvolved);
        // The cast above fails unless the host is an InvestMainActivity; onReload then requests
        // the list again with the new status.
        onReload();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {}
    @Override
    public void onTabReselected(TabLayout.Tab tab) {}

    @Override
    public void onItemClick(View view, int position) {
        // 点击 Item 跳转页面，根据不同 Tab 选择要跳转的界面
        if (isInvolved) {
            // 进入【投资详情】页面
            Intent intent = new Intent(activity, InvestDetailActivity.class);
            // Involved rows open the project detail by their investment_id, while pending rows
            // open the order detail by the row's own id.
            intent.putExtra("id", adapter.getItem(position).getInvestment_id());
            activity.startActivity(intent);
        } else {
            // 进入【订单详情】页面
            Intent intent = new Intent(activity, OrderDetailActivity.class);
            intent.putExtra("id", adapter.getItem(position).getId());
            activity.startActivity(intent);
        }
    }
}
