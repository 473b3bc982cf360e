/*
 * Lists the signed-in user's hotel orders page by page, filtered by a row of tabs. The selected
 * tab sets the status field, which getApiParams sends with each page request and handleEmptyData
 * uses to pick its empty message. Parsed records go to the adapter, and clicking a row opens
 * OrderDetailActivity with that order's id.
 */
package com.zensario.mobile.weifan.module.hotel.order;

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

public class OrderListFragment extends RefreshListFragment implements View.OnClickListener, OnItemClickListener, TabLayout.OnTabSelectedListener {
    /**
     * Holds "all", "effective" or "cancel"; it starts as "all" to match the tab selected first.
     */
    private String status = "all";
    private OrderListAdapter adapter = new OrderListAdapter(this, this);

    @Override
    protected int getTopMargin() {
        return 10;
    }

    @Override
    protected String getTitleText() {
        return "酒店订单";
    }

    @Override
    protected View getTopView() {
        View view = View.inflate(activity, R.layout.layout_top_tab, null);
        TabLayout mTabLayout = view.findViewById(R.id.top_tab_content);
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Clearing listeners and tabs before adding new ones keeps repeated calls from stacking
        // duplicate listeners or tabs.
        mTabLayout.clearOnTabSelectedListeners();
        mTabLayout.addOnTabSelectedListener(this);
        mTabLayout.removeAllTabs();
        for (String title : new String[]{"全部订单", "有效订单", "取消订单"}) {
            if(title.equals("全部订单")){
                // The listener is attached before the tabs are added, so adding "全部订单" as selected
                // fires onTabSelected, which performs the first load; that is why initData does
                // nothing.
                mTabLayout.addTab(mTabLayout.newTab().setText(title), true);
            }else{
                mTabLayout.addTab(mTabLayout.newTab().setText(title));
            }
        }
        return view;
    }

    @Override
    public void initData() {
        // do nothing
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        if (!MyApplication.isLogin()) {
            // A signed-out user gets handleUnlogin instead of a request, and status is left
            // unchanged.
            handleUnlogin(pager, recyclerView);
        } else {
            CharSequence txt = tab.getText();
            if (txt != null) {
                // The tab text maps to the status sent to the server. Text that matches none of
                // the cases leaves status as it was but still reloads.
                switch (txt.toString()) {
                    case "全部订单":
                        status = "all";
                        break;
                    case "有效订单":
                        status = "effective";
                        break;
                    case "取消订单":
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
        return "hotel/order/orderlist";
    }

    @Override
    protected Map<String, String> getApiParams(int pageSize, int page) {
        // Every value is sent as a string; a page size of 10 for page 2 on the cancelled tab gives
        // pageSize "10", page "2" and status "cancel".
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", String.valueOf(pageSize));
        params.put("page", String.valueOf(page));
        params.put("status", status);
        return params;
    }

    @Override
    protected int getRecordCount(JSONObject msg) {
        return super.getRecordCount(msg);
    }

    @Override
    protected void handleEmptyData(LoadingPager pager, RecyclerView recyclerView) {
        pager.refreshViewByState(EnumValue.LoadingState_Empty);
        pager.setEmptyIcon(R.drawable.hotel_order_blank);
        switch (status){
            case "effective":
                pager.setEmptyText("您还没有任何有效的酒店订单哟！");
                break;
            case "cancel":
                pager.setEmptyText("您还没有任何已取消的酒店订单哟！");
                break;
            default:
                pager.setEmptyText("您还没有任何酒店订单哟！");
                break;
        }

    }

    @Override
    protected void handleJsonData(LoadingPager pager, RecyclerView recyclerView, JSONObject msg, boolean isLoadMore) throws JSONException {
        pager.refreshViewByState(EnumValue.LoadingState_Success);
        // Records come from data.dataList; Gson turns each element's JSON text into an
        // OrderListBean.
        JSONArray array = msg.getJSONObject("data").getJSONArray("dataList");
        ArrayList<OrderListBean> adapterData = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            OrderListBean bean = new Gson().fromJson(array.getString(i), OrderListBean.class);
            adapterData.add(bean);
        }
        // The adapter is attached to the list only while it holds no rows, so it is set on the
        // first successful load rather than on every page.
        if (adapter.getItemCount() == 0) {
            recyclerView.setAdapter(adapter);
        }
        // Loading more appends the page. Any other load replaces all rows, as after a tab change,
        // a cancel or a delete.
        if (isLoadMore) {
            adapter.addData(adapterData);
        } else {
            adapter.setData(adapterData);
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        // Passes the clicked order's id under "id", the key OrderDetailActivity reads.
        intent.putExtra("id", adapter.getItem(position).getId());
        startActivity(intent);
    }

}
