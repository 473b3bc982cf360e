/*
 * Shows the signed-in user's saved hotels as a paged, refreshable list built on
 * RefreshListFragment. getApiUrl and getApiParams describe the request, handleJsonData turns a
 * response page into adapter rows, and handleEmptyData shows the blank state. Page 1 replaces the
 * rows and later pages append to them. Tapping a row opens that hotel's detail screen for the
 * current date range. A returned result flagged needRefresh reloads the list.
 */
package com.zensario.mobile.weifan.module.hotel.collection;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.base.RefreshListFragment;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.datepicker.DateRangeUtils;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.hotel.detail.activity.HotelDetailActivity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HotelCollectionFragment extends RefreshListFragment implements View.OnClickListener, OnItemClickListener {

    private HotelCollectionAdapter adapter;

    {
        // Built in an instance initializer, so the adapter exists from construction on, with this
        // fragment as its row-click listener.
        adapter = new HotelCollectionAdapter(this);
    }

    @Override
    protected String getTitleText() {
        return "收藏酒店";
    }

    @Override
    protected String getApiUrl() {
        return "hotel/index/collection-list";
    }

    @Override
    protected Map<String, String> getApiParams(int pageSize, int pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("pagesize", String.valueOf(pageSize));
        params.put("page", String.valueOf(pageIndex));
        // onItemClick sends the same start and end dates to the detail screen, so the list and the
        // detail use one stay range.
        params.put("ArrivalDate", DateRangeUtils.getDateStart(false));
        params.put("DepartureDate", DateRangeUtils.getDateEnd(false));
        return params;
    }

    @Override
    protected int getRecordCount(JSONObject jsonObject) {
        return super.getRecordCount(jsonObject);
    }

    @Override
    protected void handleEmptyData(LoadingPager pager, RecyclerView recyclerView) {
        pager.refreshViewByState(EnumValue.LoadingState_Empty);
        pager.setEmptyIcon(R.drawable.hotel_collect_blank);
        pager.setEmptyText("您还没有收藏过任何酒店");
    }

    @Override
    protected void handleJsonData(LoadingPager pager, RecyclerView recyclerView, JSONObject jsonObject, boolean isLoadMore) throws JSONException {
        pager.refreshViewByState(EnumValue.LoadingState_Success);
        // A TypeToken keeps the List element type that erasure would drop, so Gson builds
        // HotelCollectionBean objects.
        Type type = new TypeToken<List<HotelCollectionBean>>() {
        }.getType();
        // The response must contain data.dataList; getJSONObject throws JSONException when "data"
        // is absent, and this method passes it up.
        String jsonStr = jsonObject.getJSONObject("data").optJSONArray("dataList").toString();
        List<HotelCollectionBean> data = new Gson().fromJson(jsonStr, type);
        // The adapter is attached whenever it holds no rows, as on the first load, so later pages
        // reuse the adapter already attached.
        if (adapter.getItemCount() == 0) {
            recyclerView.setAdapter(adapter);
        }
        // pageIndex is the base fragment's field: page 1 replaces the rows and any later page
        // appends.
        if (pageIndex == 1) {
            adapter.setData(data);
        } else {
            adapter.addData(data);
        }
    }

    @Override
    public void initData() {
        // Signed-out users get the base class's unlogged view, and super.initData is skipped.
        if (!MyApplication.isLogin()) {
            handleUnlogin(pager, recyclerView);
        } else {
            super.initData();
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent = new Intent(activity, HotelDetailActivity.class);
        intent.putExtra(HotelDetailActivity.GET_HOTEL_ID, adapter.getItem(position).getHotelid());
        intent.putExtra(HotelDetailActivity.GET_ARRIVAL_DATE, DateRangeUtils.getDateStart(false));
        intent.putExtra(HotelDetailActivity.GET_DEPARTURE_DATE, DateRangeUtils.getDateEnd(false));
        // onActivityResult never checks request code 0, so any returning result is handled there.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the detail screen finishes without a result intent, and only an
        // explicit needRefresh of true calls onRefresh.
        if (data != null) {
            boolean needRefresh = data.getBooleanExtra("needRefresh", false);
            if (needRefresh) {
                onRefresh();
            }
        }
    }
}
