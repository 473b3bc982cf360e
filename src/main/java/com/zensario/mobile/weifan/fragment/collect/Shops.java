/*
 * Lists the user's favourited shops with the same paging scheme as the goods list: ten per POST
 * request, appended to dataList, page 1 on pull-down, the next page on pull-up, and a step back on
 * failure. A SHOP_MORE_COLLECT message places a popup at a reported point and keeps the shop id in
 * shopid. The popup's cancel view posts that id with a loading indicator and, on success, removes
 * rows whose id matches. Touching the list or overlay hides the popup and clears shopid, while
 * onStart and onStop only hide it. The response handlers use views found in initView, so initView
 * must run before getShops.
 */
package com.zensario.mobile.weifan.fragment.collect;

import android.content.Context;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.more.CollectShopAdapter;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.JsonRequest;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.response.ShopCollectResponse;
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

public class Shops extends BaseFragment implements XListView.IXListViewListener{

    private XListView listview;
    /**
     * Holds rows from all pages loaded since the last refresh. onRefresh replaces it, which is why
     * page 1 also rebuilds the adapter.
     */
    private ArrayList<ShopCollectResponse.DataBean.DataListBean> dataList = new ArrayList<>();
    private CollectShopAdapter collectShopAdapter;
    private int page = 1;
    private LinearLayout moreLayout;

    private RelativeLayout close_more;

    private View in_empty;
    /**
     * Selected shop id as text. While it is empty the cancel action is skipped.
     */
    private String shopid = "";

    @Override
    public View initView() {
        View view = View.inflate(activity, R.layout.fragment_shops, null);
        listview = (XListView) view.findViewById(R.id.colloge_shops);
        moreLayout = (LinearLayout) view.findViewById(R.id.shop_more_layout);
        // The click does something only after an event has set shopid. The popup and overlay close
        // at once, before the server answers.
        View cancle = view.findViewById(R.id.shop_cancle_layout);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!shopid.equals("")){
                    getCollect();
                    moreLayout.setVisibility(View.GONE);
                    close_more.setVisibility(View.GONE);
                }
            }
        });

        // close_more is assigned after the cancel listener is built; the listener reads the field
        // only when clicked.
        close_more = (RelativeLayout) view.findViewById(R.id.close_more);

        in_empty = view.findViewById(R.id.in_empty);

        listview.setPullRefreshEnable(true);
        listview.setXListViewListener(this);
        // Load-more starts disabled, and the response enables it when a page holds at least nine
        // shops.
        listview.setPullLoadEnable(false);
        listview.setAdapter(null);
        dataList = new ArrayList<>();

        // Dismisses the popup on any touch of the list without consuming the event, so scrolling
        // still reaches the list.
        listview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                shopid = "";
                moreLayout.setVisibility(View.GONE);
                close_more.setVisibility(View.GONE);
                return false;
            }
        });

        close_more.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                shopid = "";
                moreLayout.setVisibility(View.GONE);
                close_more.setVisibility(View.GONE);
                return false;
            }
        });

        // The guard avoids a second register call for the same instance, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;

    }

    @Override
    public void initData() {
        getShops();
    }

    @Override
    public void onStart() {
        super.onStart();
        // A popup left open when the fragment went to the background is hidden on return.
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
    public void onDestroyView() {
        super.onDestroyView();
        // The check turns unregistering into a no-op if this instance is not currently registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Requests the current page with pageSize 10. The handlers below keep page, dataList, adapter
     * and load-more in step.
     */
    private void getShops(){
        String url = "member/favorite/favorite-store";
        JsonRequest favouriteShopsRequest = new JsonRequest(Request.Method.POST, Constants.baseUrl() + url,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // Indicators stop inside the try but before parsing, so a parse error
                            // still ends them.
                            listview.stopRefresh();
                            listview.stopLoadMore();
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // A nonzero code is ignored apart from stopping the indicators.
                            if (code == 0) {
                                Gson gson = new Gson();
                                ShopCollectResponse response1 = gson.fromJson(response,ShopCollectResponse.class);

                                if (response1.getData().getDataList() != null){
                                    dataList.addAll(response1.getData().getDataList());
                                    // Visibility follows the accumulated count. A refresh that
                                    // returns zero shops shows in_empty, because onRefresh emptied
                                    // the list.
                                    if(dataList.size() > 0){
                                        in_empty.setVisibility(View.GONE);
                                        listview.setVisibility(View.VISIBLE);
                                    }else{
                                        in_empty.setVisibility(View.VISIBLE);
                                        listview.setVisibility(View.GONE);
                                    }

                                    // A refresh leaves the adapter tied to the discarded list, so
                                    // page 1 always binds a new adapter over the current dataList.
                                    if(page == 1){
                                        collectShopAdapter = null;
                                    }

                                    if (collectShopAdapter == null) {
                                        collectShopAdapter = new CollectShopAdapter(UIUtils.getContext(), dataList);
                                        listview.setAdapter(collectShopAdapter);
                                    } else {
                                        collectShopAdapter.notifyDataSetChanged();
                                    }

                                    // A page of 10 shops enables pull-up, while a page of 7
                                    // disables it and is treated as the last.
                                    if (response1.getData().getDataList().size() < 9) {
                                        listview.setPullLoadEnable(false);
                                    } else {
                                        listview.setPullLoadEnable(true);
                                    }
                                }

                            }



                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listview.stopRefresh();
                listview.stopLoadMore();
                // Undoing the increment from onLoadMore keeps page pointing at the last page that
                // loaded. Page 1 is never reduced.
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

        MyApplication.getRequestQueue().add(favouriteShopsRequest);
    }




    @Override
    public void onRefresh() {
        // Discards accumulated rows and asks for page 1. The list shows the old rows until the new
        // response rebinds the adapter.
        page = 1;
        dataList = new ArrayList<>();
        getShops();
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the call, so getParams sends the next page number.
        page ++;
        getShops();
    }

    @Subscribe
    public void onEvent(Message message) {
        switch (message.what) {
            // Expects obj to be an int array with x at index 0 and y at index 1, and the shop id
            // in arg1.
            case MessageConst.SHOP_MORE_COLLECT:

                int[] xy = (int[]) message.obj;

                int x = xy[0];
                int y = xy[1];

                // The popup's top-left is set 78 dp left and 100 dp up from that point, scaled by
                // dip2px.
                moreLayout.setX(x - dip2px(getActivity(),78));
                moreLayout.setY(y - dip2px(getActivity(),100));

                // The int arg1 becomes its decimal text, which getCollect later sends as storeid.
                shopid = message.arg1 + "";

                moreLayout.setVisibility(View.VISIBLE);

                close_more.setVisibility(View.VISIBLE);

                if(shopid.equals("")){
                    ToastUtils.showToast(getContext(), "数据出错");
                }
                break;
        }
    }

    /**
     * Rounds dp times density to the nearest pixel: at density 2.625, 78 dp is 204.75 + 0.5 =
     * 205.25, truncated to 205.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    private void getCollect() {

        final HashMap<String, String> params = new HashMap<>();

        params.put("storeid", shopid);
        // Posts storeid through a context-bound VolleyUtils call that shows a loading indicator.
        // Rows are pruned only in the success callback.
        VolleyUtils.with(getContext()).postShowLoading("shop/store/collection", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                if(dataList != null && collectShopAdapter != null){
                    for(int i=0;i<dataList.size();i++){
                        // Rows are matched by their id field against shopid, and the adapter is
                        // notified after each removal.
                        if(dataList.get(i).getId().equals(shopid)){
                            dataList.remove(i);
                            collectShopAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });

    }
}
