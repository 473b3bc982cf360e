/*
 * Shows the user's favourited goods in a pull-to-refresh list, fetched by POST ten per page and
 * appended to dataList, which the adapter renders. Pulling down resets to page 1, pulling up
 * advances the page, and a failed request steps the page back. A bus message carrying a screen
 * point and an item id places a popup menu and stores the id in goodsid; its cancel view posts
 * that id and, on success, drops matching rows. Touching the list or overlay hides the popup and
 * clears the selection, while onStart, onPause and onStop only hide it. initView must run before
 * any load, since the response handlers use the views it finds.
 */
package com.zensario.mobile.weifan.fragment.collect;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.more.CollectGoodsAdapter;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.JsonRequest;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.response.GoodsCollectResponse;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.UIUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class Goods extends BaseFragment implements XListView.IXListViewListener{


    private XListView listview;

    /**
     * Collects rows across pages. onRefresh swaps in a new list, so the adapter still bound to the
     * old list has to be rebuilt when page 1 arrives.
     */
    private ArrayList<GoodsCollectResponse.DataBean.DataListBean> dataList = new ArrayList<>();
    private CollectGoodsAdapter collectGoodsAdapter;
    /**
     * One-based page number sent with each request. onLoadMore raises it before the call, and a
     * failed call lowers it again, but never below 1.
     */
    private int page = 1;
    private LinearLayout moreLayout;
    private LinearLayout cancle;
    private RelativeLayout close_more;

    private View in_empty;
    private LinearLayout share;
    /**
     * Id of the item whose popup is open, as a decimal string. While it is empty the cancel view
     * does nothing.
     */
    private String goodsid = "";

    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.fragment_goods, null);
        listview = (XListView) view.findViewById(R.id.colloge_goods);
        moreLayout = (LinearLayout) view.findViewById(R.id.more_layout);

        cancle = (LinearLayout) view.findViewById(R.id.cancle_layout);

        close_more = (RelativeLayout) view.findViewById(R.id.close_more);

        share = (LinearLayout) view.findViewById(R.id.share_layout);
        in_empty = view.findViewById(R.id.in_empty);

        // Acts only while an item is selected. It sends the removal request and hides the popup
        // and overlay at once, without waiting for the response.
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!goodsid.equals("")){
                    initCollect();
                    moreLayout.setVisibility(View.GONE);
                    close_more.setVisibility(View.GONE);
                }
            }
        });

        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        // Load-more stays off until a response delivers a page of at least nine items.
        listview.setPullLoadEnable(false);
        // Each created view starts with an empty list and no adapter, so the first response binds
        // a fresh adapter.
        listview.setAdapter(null);
        dataList = new ArrayList<>();


        // Any touch on the list dismisses the popup and clears the selection. Returning false
        // leaves the event unconsumed, so scrolling and item clicks still work.
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                goodsid = "";
                moreLayout.setVisibility(View.GONE);
                close_more.setVisibility(View.GONE);
                return false;
            }
        });

        close_more.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                goodsid = "";
                moreLayout.setVisibility(View.GONE);
                close_more.setVisibility(View.GONE);
                return false;
            }
        });

        // The guard prevents a second register call for this instance, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }
    @Override
    public void initData() {
        getGoods();
    }


    @Override
    public void onStart() {
        super.onStart();
        // Hides a popup left open earlier. goodsid itself is not cleared here.
        moreLayout.setVisibility(View.GONE);
        close_more.setVisibility(View.GONE);
    }

    @Override
    public void onPause() {
        super.onPause();
        moreLayout.setVisibility(View.GONE);
        close_more.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        moreLayout.setVisibility(View.GONE);
        close_more.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Posts page and pageSize as form parameters built in getParams from the current page value.
     */
    private void getGoods(){
        String url = "member/favorite/favorite-goods";
        JsonRequest favouriteGoodsRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Both pull indicators stop first, so they end even when the code is
                        // nonzero or the body fails to parse.
                        listview.stopRefresh();
                        listview.stopLoadMore();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Only code 0 touches the list. Any other code leaves rows, adapter
                            // and page unchanged.
                            if (code == 0) {
                                Gson gson = new Gson();
                                GoodsCollectResponse response1 = gson.fromJson(response,GoodsCollectResponse.class);
                                if (response1.getData().getDataList() != null){
                                    // Rows are appended, not replaced. Clearing for a refresh
                                    // happens in onRefresh.
                                    dataList.addAll(response1.getData().getDataList());

                                    // Empty view and list swap on the total row count, not on this
                                    // page alone: an empty page 3 after 20 rows still shows the
                                    // list.
                                    if(dataList.size() > 0){
                                        in_empty.setVisibility(View.GONE);
                                        listview.setVisibility(View.VISIBLE);
                                    }else{
                                        in_empty.setVisibility(View.VISIBLE);
                                        listview.setVisibility(View.GONE);
                                    }

                                    // On page 1, dataList may be the new object from onRefresh, so
                                    // a new adapter is built over it. Later pages reuse the
                                    // adapter and only notify it.
                                    if(page == 1){
                                        collectGoodsAdapter = null;
                                    }

                                    if (collectGoodsAdapter == null) {
                                        collectGoodsAdapter = new CollectGoodsAdapter(UIUtils.getContext(), dataList);
                                        listview.setAdapter(collectGoodsAdapter);
                                    } else {
                                        collectGoodsAdapter.notifyDataSetChanged();
                                    }

                                    // A page of 9 or 10 rows turns load-more on, and 8 or fewer
                                    // turn it off. For example, a last page of 4 rows stops
                                    // further pull-up loads.
                                    if (response1.getData().getDataList().size() < 9) {
                                        listview.setPullLoadEnable(false);
                                    } else {
                                        listview.setPullLoadEnable(true);
                                    }
                                }

                            }



                        } catch (JSONException e) {
                            // A malformed body is only logged, and the list keeps its previous
                            // rows.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listview.stopRefresh();
                listview.stopLoadMore();
                // Steps back a failed load-more so the next one asks for the same page: page 3
                // failing returns to 2, and the next pull-up requests 3 again.
                if (page > 1) {
                    page--;
                }
                ToastUtils.showToast("网络错误");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> mMap = new HashMap<String, String>();
                mMap.put("page", page + "");
                mMap.put("pageSize", "10");
                return mMap;
            }
        };

        MyApplication.getRequestQueue().add(favouriteGoodsRequest);
    }


    @Subscribe
    public void onEvent(Message message) {
        switch (message.what) {
            case MessageConst.SHOU_MORE_COLLECT:

                // obj must be an int array of at least two values, x then y. arg1 carries the
                // goods id.
                int[] xy = (int[]) message.obj;

                int x = xy[0];
                int y = xy[1];

                // Places the popup 78 dp left of and 100 dp above the reported point, converted to
                // pixels for this screen.
                moreLayout.setX(x - dip2px(getActivity(),78));
                moreLayout.setY(y - dip2px(getActivity(),100));

                // The int arg1 becomes its decimal text (42 becomes "42"), which initCollect sends
                // as goodsid.
                goodsid = message.arg1 + "";

                moreLayout.setVisibility(View.VISIBLE);

                close_more.setVisibility(View.VISIBLE);

                if(goodsid.equals("")){
                    ToastUtils.showToast(getContext(), "数据出错");
                }
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Drops earlier rows by swapping in a new list. The adapter keeps showing the old list
        // until the page 1 response rebinds it.
        page = 1;
        dataList = new ArrayList<>();
        getGoods();
    }

    @Override
    public void onLoadMore() {
        // The page is raised before the request, and the error handler undoes this on failure.
        page ++;
        getGoods();
    }

    /**
     * Rounds dp times density to the nearest pixel: at density 1.33, 78 dp is 103.74 + 0.5 =
     * 104.24, truncated to 104.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }


    public void initCollect(){
        final HashMap<String, String> params = new HashMap<>();

        // Copies the id now, so the callback matches the row selected when the request went out,
        // even if a touch clears goodsid meanwhile.
        final String removeId = goodsid;
        params.put("goodsid",removeId);

        VolleyUtils.post("member/favorite", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                if(dataList != null && collectGoodsAdapter != null){
                    for(int i=0;i<dataList.size();i++){
                        // Rows are matched by string equality of their goodsid with the sent id,
                        // and the adapter is notified after each removal.
                        if(dataList.get(i).getGoodsid().equals(removeId)){
                            dataList.remove(i);
                            collectGoodsAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

        });
    }
}
