/*
 * Shows the user's bank cards in a vertical RecyclerView and lets them add or unbind cards.
 * onCreate binds the views and builds a LoadingPager around the list. onResume reloads cards from
 * the server every time the screen comes back, so a card added on BankCardAddActivity appears on
 * return. The fetch moves the pager through wait, success, empty or error states, and both the
 * pager's reload hook and a successful unbind call the same fetch again. The adapter is created on
 * the first non-empty result and refilled on later ones.
 */
package com.zensario.mobile.weifan.activity.more.bankcard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.more.BankCarListAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.AppManager;
import com.zensario.mobile.weifan.common.LoadingPager;
import com.zensario.mobile.weifan.enumer.EnumValue;
import com.zensario.mobile.weifan.response.more.BankCardResponse;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;
import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行列表展示
 */
public class BankCardListActivity extends BaseActivity implements LoadingPager.OnReloadListener {

    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;

    /**
     * Null until the first non-empty fetch; later fetches replace its data instead of creating a
     * new adapter.
     */
    private BankCarListAdapter mAdapter;
    private LoadingPager pager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bankcard);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Does not call super, so the default back handling is skipped. Instead every
     * BankCardListActivity held by AppManager is finished, closing stacked copies of this screen
     * together.
     */
    @Override
    public void onBackPressed() {
        LinkedList<Activity> activities = AppManager.getInstance().getActivities();
        for (Activity activity : activities) {
            if (activity instanceof BankCardListActivity) {
                activity.finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        getDataFromNetwork();
    }

    private void initData() {
        mTvTitle.setText("银行卡");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setImageResource(R.drawable.mine_more);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // pager must exist before onResume runs getDataFromNetwork, which the
        // onCreate-then-onResume lifecycle order guarantees.
        pager = new LoadingPager(recyclerView);
        pager.setOnReloadListener(this);
    }

    private void getDataFromNetwork() {
        pager.refreshViewByState(EnumValue.LoadingState_Wait);
        VolleyUtils.post("member/bank-card", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Cards are keyed by their id, and a repeated id overwrites the earlier entry. Two
                // entries with ids 3 and 7 give size 2, but two entries with id 3 give size 1.
                HashMap<String, BankCardResponse.BankBean.CardInfoBean> data = new HashMap<String, BankCardResponse.BankBean.CardInfoBean>();
                // A missing data, bank, id or card_info key throws JSONException out of onSuccess,
                // and this code does not move the pager out of the wait state.
                JSONArray bankArray = jsonObject.getJSONObject("data").getJSONArray("bank");
                String cardInfoJson = ""; //卡信息数据
                Gson gson = new Gson();
                for (int i = 0; i < bankArray.length(); i++) {
                    String cardId = bankArray.getJSONObject(i).getString("id");
                    cardInfoJson = bankArray.getJSONObject(i).getJSONObject("card_info").toString();
                    data.put(cardId, gson.fromJson(cardInfoJson, BankCardResponse.BankBean.CardInfoBean.class));
                }
                if (data.size() > 0) {
                    pager.refreshViewByState(EnumValue.LoadingState_Success);
                    if (mAdapter == null) {
                        mAdapter = new BankCarListAdapter(BankCardListActivity.this, data);
                        recyclerView.setAdapter(mAdapter);
                    } else {
                        mAdapter.setData(data);
                    }
                } else {
                    // An empty bank array lands here and shows the add-a-card prompt with its icon
                    // instead of the list.
                    pager.refreshViewByState(EnumValue.LoadingState_Empty);
                    pager.setEmptyText("添加银行卡可以提现的呦");
                    pager.setEmptyIcon(R.drawable.yinhangkabangding_kongimg);
                }
            }

            @Override
            public void onNetworkError(boolean isNoConnection) {
                // onReload, registered on the pager in initData, repeats this fetch.
                pager.refreshViewByState(EnumValue.LoadingState_Error);
            }
        });
    }


    @OnClick({R.id.add_bankcard, R.id.rl_left, R.id.iv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_bankcard://添加银行卡
                startActivity(new Intent(this, BankCardAddActivity.class));
                break;
            case R.id.rl_left:
                onBackPressed();
                break;
            case R.id.iv_title_right:
                DialogUtils.showMoreMenu(this);
                break;
        }
    }

    /**
     * 解绑银行卡
     */
    public void unBind(String bankId) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("cardid", bankId);
        // Sends the card id as cardid with a loading indicator. On success it shows a toast and
        // fetches the list again, so the unbound card disappears.
        VolleyUtils.with(this).postShowLoading("member/bank-card/unbind", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                ToastUtils.showToast(context, "解绑成功");
                getDataFromNetwork();
            }
        });
    }


    @Override
    public void onReload() {
        getDataFromNetwork();
    }
}
