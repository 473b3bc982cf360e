/*
 * Shows the user's air-ticket orders in a paged, refreshable list with three tabs that filter by
 * order state. The status field is the shared state: a tab selection sets it and reloads,
 * getApiParams sends it with each page request, and handleEmptyData picks its empty message from
 * it. Server pages are parsed into order beans and handed to JPOrderListAdapter, which calls
 * onRefresh after a cancel or delete. Row clicks open a detail screen for result and refresh the
 * list when it returns needRefresh.
 */
package com.zensario.mobile.weifan.module.airticket.order;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.base.RefreshListFragment;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.enumer.EnumValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JPOrderListFragment extends RefreshListFragment implements View.OnClickListener, OnItemClickListener, TabLayout.OnTabSelectedListener {

    /**
     * These labels also serve as case labels in onTabSelected. That is allowed because they are
     * compile-time constant strings, and editing one here changes both sides together.
     */
    private static final String 全部订单 = "全部订单";
    private static final String 待付款订单 = "待付款订单";
    private static final String 退签订单 = "退签订单";

    /**
     * The filter sent to the server: all, pay or cancel. It starts as all to match the tab that is
     * selected first.
     */
    private String status = "all";

    /**
     * Created with this fragment as both the owner, for refresh calls, and the whole-row click
     * listener.
     */
    private JPOrderListAdapter adapter = new JPOrderListAdapter(this, this);

    @Override
    protected int getTopMargin() {
        return 10;
    }

    @Override
    protected String getTitleText() {
        return "机票订单";
    }

    @Override
    protected View getTopView() {
        View view = View.inflate(activity, R.layout.layout_top_tab, null);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.top_tab_content);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Clearing listeners and tabs first stops a second call from registering this fragment
        // twice or doubling the tabs. The listener is added before the tabs so that adding the
        // first tab as selected reaches onTabSelected and starts the first load.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.removeAllTabs();
        String[] tabs = new String[] {
                全部订单,
                待付款订单,
                退签订单
        };
        for (String tab : tabs) {
            if (tab.equals(全部订单)) {
                tabLayout.addTab(tabLayout.newTab().setText(tab), true);
            } else {
                tabLayout.addTab(tabLayout.newTab().setText(tab));
            }
        }
        return view;
    }

    @Override
    public void initData() {
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // When not logged in, status is left unchanged and handleUnlogin gets the pager and list
        // in place of a reload.
        if (!MyApplication.isLogin()) {
            handleUnlogin(pager, recyclerView);
        } else {
            CharSequence tabStr = tab.getText();
            if (tabStr != null) {
                // A label that matches no case keeps the previous status but still reloads. A null
                // tab text skips the reload.
                switch (tabStr.toString()) {
                    case 全部订单:
                        status = "all";
                        break;
                    case 待付款订单:
                        status = "pay";
                        break;
                    case 退签订单:
                        status = "cancel";
                        break;
                }
                onReload();
            }
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    protected String getApiUrl() {
        return "air/order/order-list";
    }

    @Override
    protected Map<String, String> getApiParams(int pageSize, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        params.put("status", status);
        return params;
    }

    @Override
    protected int getRecordCount(JSONObject jsonObject) {
        return super.getRecordCount(jsonObject);
    }

    @Override
    protected void handleEmptyData(LoadingPager pager, RecyclerView recyclerView) {
        pager.refreshViewByState(EnumValue.LoadingState_Empty);
        pager.setEmptyIcon(R.drawable.hotel_order_blank);
        // Any status other than cancel or pay, including all, gets the generic message.
        switch (status) {
            case "cancel":
                pager.setEmptyText("您还没有任何已退签的机票订单哟！");
                break;
            case "pay":
                pager.setEmptyText("您还没有任何待付款的机票订单哟！");
                break;
            default:
                pager.setEmptyText("您还没有任何机票订单哟！");
                break;
        }
    }

    @Override
    protected void handleJsonData(LoadingPager pager, RecyclerView recyclerView, JSONObject jsonObject, boolean isLoadMore) throws JSONException {
        pager.refreshViewByState(EnumValue.LoadingState_Success);
        // Expects data.dataList, and a missing key throws JSONException to the caller. Each
        // element is turned back into its JSON text and parsed by Gson into a bean.
        JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("dataList");
        ArrayList<JPOrderListBean> data = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            JPOrderListBean bean = new Gson().fromJson(jsonArray.getString(i), JPOrderListBean.class);
            data.add(bean);
        }
        // The adapter is attached only while it holds no items, for example on the first
        // successful load or on a load after an empty result.
        if (adapter.getItemCount() == 0) {
            recyclerView.setAdapter(adapter);
        }
        // A load-more appends the page, and any other load replaces the list.
        if (isLoadMore) {
            adapter.addData(data);
        } else {
            adapter.setData(data);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        JPOrderListBean item = adapter.getItem(position);
        Intent intent;
        // Uses the same split as the adapter's 查看详细 button: refunded orders ("-2") open the refund
        // detail screen.
        if (item.getStatus().equals("-2")) {
            intent = new Intent(activity, JPOrderBackSignDetailActivity.class);
        } else {
            intent = new Intent(activity, JPOrderDetailActivity.class);
        }
        intent.putExtra("data", item);
        // Started for result, unlike the adapter's button paths, so only this path can trigger the
        // refresh in onActivityResult.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only a needRefresh extra set to true reloads the list, and
        // a null result intent does nothing.
        if (data != null && data.getBooleanExtra("needRefresh", false)) {
            onRefresh();
        }
    }
}
