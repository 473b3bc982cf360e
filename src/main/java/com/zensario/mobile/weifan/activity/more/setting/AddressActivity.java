/*
 * Lists addresses from shop/address with swipe refresh and an add button. When opened with the
 * formOrder extra, it also lets the user pick one to hand back. initData builds a LoadingPager
 * around the swipe layout and starts the first load. getAddressData is also rerun by a swipe, a
 * pager reload, a returning add screen and setDefaultAddress. formOrder decides how back and item
 * taps behave.
 */
package com.zensario.mobile.weifan.activity.more.setting;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.more.AddressListAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.AddressResponse;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收取地址选择的activity
 */
public class AddressActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, AddressListAdapter.OnItemClickListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefresh;
    @Bind(R.id.id_recyclerview_horizontal)
    RecyclerView mRecyclerView;
    @Bind(R.id.rl_add)
    RelativeLayout mRlAdd;
    /**
     * Read once in initData from the "formOrder" intent extra, default false; true turns item taps
     * into a selection returned to the caller.
     */
    private boolean formOrder;//判断是否来自订单确认
    // 网络加载布局
    private LoadingPager pager;
    private AddressListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    public void onBackPressed() { //从订单确认中过来
        // In order mode back always reports result 0, which is RESULT_CANCELED, so the caller gets
        // no address; otherwise normal back handling applies.
        if (formOrder) {
            setResult(0);
            finish();
        } else
            super.onBackPressed();
    }

    private void initData() {
        mTvTitle.setText("收取地址");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setVisibility(View.GONE);
        mSwipeRefresh.setOnRefreshListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        formOrder = getIntent().getBooleanExtra("formOrder", false);

        // The pager must exist before the first load, since the load's callbacks change its state.
        initPager();
        getAddressData();
    }

    private void initPager() {
        pager = new LoadingPager(mSwipeRefresh);
        pager.setOnReloadListener(new LoadingPager.OnReloadListener() {
            @Override
            public void onReload() {
                getAddressData();
            }
        });
    }

    private void getAddressData() {
        // Shows the spinner at once; onSuccess, onFailure and onError each hide it again.
        mSwipeRefresh.setRefreshing(true);
        VolleyUtils.post("shop/address", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonResponse) throws JSONException {
                mSwipeRefresh.setRefreshing(false);
                ArrayList<AddressResponse.AddressListBean> list = new ArrayList<>();
                // Each element of data.list becomes one bean through Gson, in server order. A
                // missing data or list key throws JSONException out of onSuccess, leaving the
                // pager state unchanged.
                JSONArray addressRows = jsonResponse.getJSONObject("data").getJSONArray("list");
                Gson gson = new Gson();
                for (int i = 0; i < addressRows.length(); i++) {
                    JSONObject row = addressRows.getJSONObject(i);
                    AddressResponse.AddressListBean bean = gson.fromJson(row.toString(),
                            AddressResponse.AddressListBean.class);
                    list.add(bean);
                }


                // An empty list, as for a user with no saved addresses, switches the pager to its
                // empty state and sets its icon and hint text. The adapter keeps whatever it last
                // held.
                if (list.size() == 0) {// 如果返回数据为空
                    pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    pager.setEmptyIcon(R.drawable.add_blank_);
                    pager.setEmptyText("您还未添加任何收货地址哦");
                } else {
                    pager.refreshViewByState(EnumValue.LoadingState_Success);
                    // 展示内容
                    if (mAdapter == null) {
                        mAdapter = new AddressListAdapter(AddressActivity.this, list, AddressActivity.this);
                        mRecyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setData(list);
                    }


                }


            }

            @Override
            public void onFailure(JSONObject jsonResponse) {
                mSwipeRefresh.setRefreshing(false);
                super.onFailure(jsonResponse);
            }

            @Override
            public void onError(VolleyError error) {
                mSwipeRefresh.setRefreshing(false);
                super.onError(error);
            }

            @Override
            public void onNetworkError(boolean isNoConnection) {
                // Switches the pager to its error state, whose reload listener calls
                // getAddressData again.
                pager.refreshViewByState(EnumValue.LoadingState_Error);

            }
        });
    }

    @OnClick({R.id.rl_left, R.id.rl_add, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {

            // rl_left goes through onBackPressed so order mode gets the same result handling as
            // the back key.
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.rl_add://添加地址
                Intent intent = new Intent(this, MySettingAddress.class);
                // Request code 0; onActivityResult does not check the code and reloads only when
                // the returned Intent sets needRefresh.
                startActivityForResult(intent, 0);
                break;
        }
    }


    @Override
    public void onItemClick(View view, int position) {
        //判断是否来自订单确认
        if (formOrder) {
            AddressResponse.AddressListBean obj = mAdapter.getItem(position);
            LogUtils.d("将地址返回给订单确认页面：" + obj);
            //直接跳转确认订单 返回确认订单
            Intent returnIntent = new Intent();
            returnIntent.putExtra("address", obj);
            setResult(RESULT_OK, returnIntent);
            finish();//结束当前的activity的生命周期
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.d("requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);

        // A cancelled result or a null Intent is ignored; otherwise the list reloads only if
        // needRefresh is true.
        if (resultCode != RESULT_CANCELED && data != null) {
            boolean needRefresh = data.getBooleanExtra("needRefresh", false);
            if (needRefresh) {
                getAddressData();
            }
        }


    }


    @Override
    public void onRefresh() {
        getAddressData();
    }


    /**
     * 更换默认地址
     *
     * @param id
     */
    public void setDefaultAddress(String id) {
        // Posts the chosen id to shop/address/set-default; on success it shows a toast and then
        // reloads the list. Failures fall to the inherited Callback handling.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        VolleyUtils.post("shop/address/set-default", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonResponse) throws JSONException {
                ToastUtils.showToast(getBaseContext(), "更换默认收货地址成功！");
                getAddressData();
            }
        });
    }
}
