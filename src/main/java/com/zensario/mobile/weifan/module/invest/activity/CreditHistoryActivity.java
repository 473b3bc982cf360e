/*
 * Shows a paged list of credit or weibi records for one investment, split into an income tab and a
 * spending tab. The intent extra type picks credit ("0") or weibi, and that sets the title and the
 * two tab labels; selecting a tab works out isJifen and isShouRu again from its label and reloads
 * page one. Reload, pull-to-refresh and load-more each set pageIndex and then call
 * fetchDataFromNetwork, which posts the filters and then replaces, appends to or recreates the
 * adapter. pageCount, worked out from the server's recordCount, caps how far load-more can go.
 */
package com.zensario.mobile.weifan.module.invest.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.module.invest.adapter.CreditHistoryAdapter;
import com.zensario.mobile.weifan.module.invest.bean.CreditHistoryBean;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：积分明细历史界面
 */
public class CreditHistoryActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,
        View.OnClickListener, LoadingPager.OnReloadListener,
        OnRefreshListener, OnLoadMoreListener{
    public static final String JIFEN_SHOURU = "积分收入";
    public static final String JIFEN_XIAOFEI = "积分消费";
    public static final String WEIBI_SHOURU = "微币收入";
    public static final String WEIBI_XIAOFEI = "微币消费";
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView recyclerView;
    private CreditHistoryAdapter adapter;
    private LoadingPager pager;
    /**
     * First set from the type extra in onCreate, then set again from each selected tab's label;
     * together with isShouRu it is compared against the adapter to decide whether to build a new
     * one.
     */
    private boolean isJifen=true;           //默认显示积分
    private boolean isShouRu=true;          //默认显示收入
    /**
     * True for pull gestures, which keep the list on screen; false for tab switches and reloads,
     * which show the full-page wait state first.
     */
    private boolean isSwipeRefreshOrLoad=false;     //是不是下拉刷新或者上拉加载
    private int pageSize=10;
    /**
     * Page total from the last successful response; it starts at 1, so a load-more before any data
     * has arrived stops at once.
     */
    private int pageCount=1;
    /**
     * 1-based page number, sent as "page".
     */
    private int pageIndex=1;
    private String id;                      //项目的id
    private String type;                    //积分明细的类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_credit_history);
        //项目的id
        id = getIntent().getStringExtra("id");
        if(TextUtils.isEmpty(id)){
            // A missing id is sent to the server as investment_id "0".
            id="0";
        }
        type=getIntent().getStringExtra("type");
        if(TextUtils.isEmpty(type)){
            type="0";
        }
        // Any type other than "0" shows weibi.
        isJifen=type.equals("0");
        initViews();
    }

    private void initViews() {
        TextView titleView= (TextView) findViewById(R.id.tv_title);
        //返回按钮
        findViewById(R.id.rl_left).setOnClickListener(this);
        ((ImageView)findViewById(R.id.iv_title_left)).setImageResource(R.drawable.sign_back);
        //下拉刷新
        swipeToLoadLayout = (SwipeToLoadLayout) findViewById(R.id.swipe_refresh_widget);
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setOnLoadMoreListener(this);
        //recyclerView
        recyclerView= (RecyclerView) findViewById(R.id.swipe_target);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.
                VERTICAL,false));
        //pager
        pager = new LoadingPager(swipeToLoadLayout);
        pager.setOnReloadListener(this);
        //设置分页标题
        TabLayout tabLayout = (TabLayout) findViewById(R.id.invest_credit_history_tab);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // The listener is added before the tabs, so adding the first tab with selected=true fires
        // onTabSelected, and that is what starts the first fetch.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.removeAllTabs();
        if(isJifen){
            titleView.setText("积分明细");
            tabLayout.addTab(tabLayout.newTab().setText("积分收入"),true);
            tabLayout.addTab(tabLayout.newTab().setText("积分消费"));
        }else{
            titleView.setText("微币明细");
            tabLayout.addTab(tabLayout.newTab().setText("微币收入"),true);
            tabLayout.addTab(tabLayout.newTab().setText("微币消费"));
        }
    }

    @Override
    public void onClick(View v) {
        if(v.getId()==R.id.rl_left){
            finish();
        }
    }

    private void fetchDataFromNetwork() {
        if (!isSwipeRefreshOrLoad) {
            pager.refreshViewByState(EnumValue.LoadingState_Wait);
        }
        HashMap<String,String> params=new HashMap<>();
        params.put("pageSize",String.valueOf(pageSize));
        params.put("page",String.valueOf(pageIndex));
        params.put("type",type);
        // Income is mode "0" and spending is mode "1".
        params.put("mode",isShouRu?"0":"1");
        params.put("investment_id",id);
        VolleyUtils.with(swipeToLoadLayout).postShowLoading("investment/my-income/invest-record",
                params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                int recordCount = jsonObject.optJSONObject("data").optInt("recordCount");
                if(recordCount==0){
                    pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    pager.setEmptyIcon(R.drawable.invest_blank);
                    pager.setEmptyText(isShouRu?"您还没有任何收入记录":"您还没有任何消费记录");
                }else{
                    // Rounds up, e.g. recordCount 23 with pageSize 10 gives 23/10+1 = 3 pages,
                    // while 20 gives exactly 2.
                    pageCount=recordCount%pageSize==0?recordCount/pageSize:
                            recordCount/pageSize+1;
                    String jsonStr = jsonObject.optJSONObject("data").getJSONArray("dataList")
                            .toString();
                    Type type=new TypeToken<List<CreditHistoryBean>>(){}.getType();
                    List<CreditHistoryBean> data=new Gson().fromJson(jsonStr,type);
                    // A non-zero count with an empty list shows the empty state without setting
                    // the icon and text used above.
                    if(data.size()==0){
                        pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    }else{
                        pager.refreshViewByState(EnumValue.LoadingState_Success);
                        // A tab switch changes isJifen or isShouRu, so a new adapter is built for
                        // the new kind of record instead of reusing the old rows.
                        if(adapter==null||adapter.isJifen()!=isJifen||adapter.isShouRu()!=isShouRu){
                            adapter=new CreditHistoryAdapter(isJifen,isShouRu,data);
                            recyclerView.setAdapter(adapter);
                        }else{
                            // Page 1 (reload, refresh or tab switch) replaces the rows; later
                            // pages append to them.
                            if(pageIndex==1){
                                adapter.setData(data);
                            }else{
                                adapter.addData(data);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Any failed page is asked for again by the next load more.
                if(pageIndex>1) pageIndex--;
                super.onError(error);
            }

            @Override
            public void onNetworkError(boolean isNoConnection) {
                // The error state's retry reaches onReload through the listener set in initViews.
                pager.refreshViewByState(EnumValue.LoadingState_Error);
            }
        });
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        CharSequence text = tab.getText();
        if(TextUtils.isEmpty(text)){
            isJifen=true;
            isShouRu=true;
        }else{
            // Both flags come from the label text, e.g. "积分收入" gives true/true and "微币消费" gives
            // false/false.
            isJifen = text.toString().contains("积分");
            isShouRu = text.toString().contains("收入");
        }
        onReload();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onReload() {
        isSwipeRefreshOrLoad=false;
        pageIndex=1;
        fetchDataFromNetwork();
    }

    @Override
    public void onRefresh() {
        isSwipeRefreshOrLoad=true;
        pageIndex=1;
        fetchDataFromNetwork();
    }

    @Override
    public void onLoadMore() {
        isSwipeRefreshOrLoad=true;
        // The index goes up before the check, e.g. with pageCount 3 a pull at page 3 makes it 4 >
        // 3, shows the toast and stops the spinner without sending a request.
        pageIndex++;
        if(pageIndex>pageCount){
            ToastUtils.showToast(activity,"没有更多了");
            swipeToLoadLayout.setLoadingMore(false);
            return;
        }
        fetchDataFromNetwork();
    }
}
