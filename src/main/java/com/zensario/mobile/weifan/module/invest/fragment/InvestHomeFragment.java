/*
 * Shows the investment projects as a paged, refreshable list loaded from the investment/index
 * endpoint. RefreshListFragment calls the hooks overridden here for the title, top margin, URL,
 * empty state and parsed data. Each response's data.dataList is turned by Gson into InvestListBean
 * items held by a single InvestAdapter. Tapping a row opens InvestDetailActivity with that
 * project's id.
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
import com.zensario.mobile.weifan.module.invest.activity.InvestDetailActivity;
import com.zensario.mobile.weifan.module.invest.adapter.InvestAdapter;
import com.zensario.mobile.weifan.module.invest.bean.InvestListBean;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：【投资列表】首页
 */
public class InvestHomeFragment extends RefreshListFragment implements OnItemClickListener {

    /**
     * One adapter, with this fragment as its click listener, lives for the fragment's lifetime and
     * keeps items between pages.
     */
    private InvestAdapter adapter = new InvestAdapter(this);

    @Override
    protected int getTopMargin() {
        // Extra top margin passed to the base class; the base class decides its unit and how it is
        // applied.
        return 5;
    }

    @Override
    protected String getTitleText() {
        return "投资";
    }

    @Override
    protected String getApiUrl() {
        return "investment/index";
    }

    @Override
    protected void handleEmptyData(LoadingPager loadingPager, RecyclerView recyclerView) {
        loadingPager.refreshViewByState(EnumValue.LoadingState_Empty); // 空视图
        loadingPager.setEmptyIcon(R.drawable.invest_blank);
        loadingPager.setEmptyText("暂时没有投资项目");
    }

    @Override
    protected void handleJsonData(LoadingPager loadingPager, RecyclerView recyclerView, JSONObject json,
                                  boolean isLoadMore) throws JSONException {
        // 解析json
        String data = json.optJSONObject("data").getJSONArray("dataList").toString();
        // TypeToken captures List<InvestListBean> so Gson builds typed items; a response without
        // data.dataList makes getJSONArray throw JSONException to the caller.
        Type listType = new TypeToken<List<InvestListBean>>() {}.getType();
        Gson gson = new Gson();
        List<InvestListBean> dataList = gson.fromJson(data, listType);

        // 刷新界面
        loadingPager.refreshViewByState(EnumValue.LoadingState_Success); // 成功视图
        // Load-more pages are appended, and a reload replaces the whole list.
        if (isLoadMore) {
            adapter.addData(dataList);
        } else {
            adapter.setData(dataList);
        }
        // Re-attaching on each response makes sure the first successful load also installs the
        // adapter.
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onItemClick(View view, int position) {
        // 进入【投资详情】页面
        Intent intent = new Intent(activity, InvestDetailActivity.class);
        // Sends the tapped project's id as the "id" extra that the detail screen receives.
        intent.putExtra("id", adapter.getItem(position).getId());
        activity.startActivity(intent);
    }
}
