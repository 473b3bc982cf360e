/*
 * Shows the user's income records as a paged, refreshable list loaded from the
 * investment/my-income endpoint. The base RefreshListFragment calls the title, URL, empty-data and
 * JSON hooks overridden here. Each response's data.dataList array is parsed with Gson into
 * IncomeListBean items and passed to one shared IncomeAdapter. Tapping a row opens
 * IncomeDetailActivity with that row's id.
 */
package com.zensario.mobile.weifan.module.invest.fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.base.OnItemClickListener;
import com.zensario.mobile.weifan.base.RefreshListFragment;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.invest.activity.IncomeDetailActivity;
import com.zensario.mobile.weifan.module.invest.adapter.IncomeAdapter;
import com.zensario.mobile.weifan.module.invest.bean.IncomeListBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：我的收益列表
 */
public class IncomeListFragment extends RefreshListFragment implements OnItemClickListener {

    /**
     * Created once with this fragment as its click listener, so the same adapter keeps its items
     * across refreshes and pages.
     */
    private IncomeAdapter adapter = new IncomeAdapter(this);

    @Override
    protected String getTitleText() {
        return "我的收益";
    }

    @Override
    protected String getApiUrl() {
        return "investment/my-income";
    }

    @Override
    protected void handleEmptyData(LoadingPager loadingPager, RecyclerView recyclerView) {
        loadingPager.refreshViewByState(EnumValue.LoadingState_Empty); // 空视图
        loadingPager.setEmptyIcon(R.drawable.invest_blank);
        loadingPager.setEmptyText("您还没有任何收益");
    }

    @Override
    protected void handleJsonData(LoadingPager loadingPager, RecyclerView recyclerView, JSONObject json,
                                  boolean isLoadMore) throws JSONException {
        // 解析json
        String data = json.optJSONObject("data").getJSONArray("dataList").toString();
        // The anonymous TypeToken subclass keeps the generic List<IncomeListBean> type, so Gson
        // builds typed elements; a missing dataList instead makes getJSONArray throw
        // JSONException, which this method passes on.
        Type listType = new TypeToken<List<IncomeListBean>>() {}.getType();
        Gson gson = new Gson();
        List<IncomeListBean> dataList = gson.fromJson(data, listType);

        // 刷新界面
        loadingPager.refreshViewByState(EnumValue.LoadingState_Success); // 成功视图
        // A load-more response appends to the current items, and any other response replaces them,
        // so a refresh drops earlier pages.
        if (isLoadMore) {
            adapter.addData(dataList);
        } else {
            adapter.setData(dataList);
        }
        // The adapter is attached again on every response, which also covers the first load, when
        // the RecyclerView has no adapter yet.
        recyclerView.setAdapter(adapter);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Starts the first load through the base class's reload path.
        onReload();
    }

    @Override
    public void onItemClick(View view, int position) {
        // 进入【收益详情】界面
        Intent intent = new Intent(activity, IncomeDetailActivity.class);
        // The position indexes the adapter's current items, so the value sent under "id" belongs
        // to the tapped row.
        intent.putExtra("id", adapter.getItem(position).getId());
        activity.startActivity(intent);
    }
}
