/*
 * Lists the insurers the user can buy from. The list is fetched with a POST to insurance/index and
 * shown in a RecyclerView inside a pull-to-refresh layout. A LoadingPager wraps that layout and
 * switches between wait, success, empty and error pages. The first load and the pager's retry both
 * go through onReload, while a pull gesture goes through onRefresh. The flag these two set decides
 * whether the full wait page is shown, so a pull refresh keeps the list on screen while it loads.
 */
package com.zensario.mobile.weifan.module.insurance.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.insurance.adapter.InsurerListAdapter;
import com.zensario.mobile.weifan.module.insurance.bean.InsurerListBean;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 保险公司列表
 */
public class InsurerListFragment extends InsuranceBaseFragment implements LoadingPager.OnReloadListener, OnRefreshListener {

    private SwipeToLoadLayout swipeToLoadLayout;

    private LoadingPager pager;

    /**
     * True only when the current fetch was started by a pull gesture; fetchDataFromNetwork reads
     * it before each request.
     */
    private boolean isSwipeRefreshOrLoad = false;

    /**
     * Created with null data and filled only when a non-empty response arrives; the same adapter
     * instance is kept across refreshes.
     */
    private InsurerListAdapter adapter = new InsurerListAdapter(null);

    @Override
    public View initView() {
        // The cast assumes this list is hosted as a child of InsurerMainFragment.
        adapter.setMainFragment((InsurerMainFragment) getParentFragment());
        View view = View.inflate(
                activity,
                R.layout.fragment_insurance_insurer_list,
                null
        );

        swipeToLoadLayout = (SwipeToLoadLayout) view.findViewById(R.id.swipe_refresh_widget);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is wired; no further pages are requested.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        pager = new LoadingPager(swipeToLoadLayout);
        pager.setOnReloadListener(this);
        return view;
    }

    @Override
    public void initData() {
        onReload();
    }

    private void fetchDataFromNetwork() {
        if (!isSwipeRefreshOrLoad) {
            pager.refreshViewByState(EnumValue.LoadingState_Wait);
        }
        VolleyUtils.with(swipeToLoadLayout).postShowLoading("insurance/index", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                String jsonStr = jsonObject.optJSONArray("data").toString();
                Type type = new TypeToken<List<InsurerListBean>>() {
                }.getType();
                List<InsurerListBean> data = new Gson().fromJson(jsonStr, type);
                // Success is set first, then an empty result switches the pager to its empty page
                // with its own icon and text.
                pager.refreshViewByState(EnumValue.LoadingState_Success);
                //当没有保险公司时，显示对应页面
                if (data.size() == 0) {
                    pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    pager.setEmptyIcon(R.drawable.insurance_pic_blank);
                    pager.setEmptyText("暂时没有合作的保险公司");
                } else {
                    // Reached only for a non-empty list, so an empty response does not replace the
                    // adapter's previous items.
                    adapter.setData(data);
                }
            }

            @Override
            public void onNetworkError(boolean isNoConnection) {
                // Any network failure shows the error page, whose reload action calls onReload
                // because this fragment is the pager's reload listener.
                pager.refreshViewByState(EnumValue.LoadingState_Error);
            }
        });

    }

    @Override
    public void onReload() {
        isSwipeRefreshOrLoad = false;
        fetchDataFromNetwork();
    }

    @Override
    public void onRefresh() {
        isSwipeRefreshOrLoad = true;
        fetchDataFromNetwork();
    }
}
