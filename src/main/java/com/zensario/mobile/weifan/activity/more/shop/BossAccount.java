/*
 * Shows the balances and promotion details for one shop, identified by the storeid extra in the
 * launching intent. Each time the screen comes to the foreground, onResume posts that storeid to
 * the account endpoint and fills the views from the parsed response. The available amount is also
 * kept as a string, so the withdrawal button can open the withdrawal screen only when it parses to
 * a positive value. The history row opens the store's withdrawal history for the same storeid.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyHistoryForStore;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyMainForStore;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.store.BossAccountResponse;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商户 账户
 */
public class BossAccount extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleFight;
    @Bind(R.id.btn_tixian)
    Button mBtnTixian;
    @Bind(R.id.tixian_assert)
    TextView mTixianAssert;
    @Bind(R.id.tv_down_reward)
    TextView mTvDownReward;
    @Bind(R.id.tv_current)
    TextView mTvCurrent;
    @Bind(R.id.tv_adv)
    TextView mTvAdv;
    @Bind(R.id.tv_today_assert)
    TextView mTvTodayAssert;
    @Bind(R.id.tv_all_assert)
    TextView mTvAllAssert;
    @Bind(R.id.rl_today_assert)
    RelativeLayout mRlTodayAssert;
    @Bind(R.id.rl_all_assert)
    RelativeLayout mRlAllAssert;
    @Bind(R.id.rl_history_assert)
    RelativeLayout mRlHistoryAssert;

    /**
     * Read once in onCreate and reused for the account request and both outgoing intents;
     * getStringExtra gives null when the extra is missing.
     */
    private String storeid;
    /**
     * Raw available amount from the last successful response; it stays null until a response
     * arrives.
     */
    private String money;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        storeid = getIntent().getStringExtra("storeid");
        setContentView(R.layout.activity_boss_account);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // 初始化标题栏
        mTvTitle.setText("商家账户");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the balances refresh after returning from the withdrawal
        // or history screen.
        initAccountData();
    }
    private void initAccountData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("storeid", storeid);
        VolleyUtils.post("shop/store/account", map, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The whole response is mapped with Gson; the activity and admoun sections are
                // read from its data part.
                BossAccountResponse bossAccountResponse = new Gson().fromJson(jsonObject.toString(), BossAccountResponse.class);
                BossAccountResponse.DataBean.ActivityBean activityBean = bossAccountResponse.getData().getActivity();
                if (activityBean != null) {
                    mTvDownReward.setText("店铺促销活动：￥" + activityBean.getMoney());
                    mTvCurrent.setText("当前剩余额度：￥" + activityBean.getSurplus_money());
                    // A missing end time shows as "0"; otherwise stampToDate formats the
                    // timestamp.
                    mTvAdv.setText("活动截止到：" + (activityBean.getEnd_time()==null?"0":DateTimeUtils.stampToDate(activityBean.getEnd_time())));

                } else {
                    // Without an activity section, both amounts show as ￥0, while mTvAdv keeps
                    // whatever text it already had.
                    mTvDownReward.setText("店铺促销活动：￥0");
                    mTvCurrent.setText("当前剩余额度：￥0");
                }

                BossAccountResponse.DataBean.AdmounBean admounBean = bossAccountResponse.getData().getAdmoun();
                // Stored as returned, unparsed; the withdrawal click parses it later.
                money=admounBean.getAmount();
                mTixianAssert.setText(admounBean.getAmount());
                mTvTodayAssert.setText(admounBean.getAmountday());
                mTvAllAssert.setText(admounBean.getAmounttotal());
            }
        });
    }


    @OnClick({R.id.rl_history_assert,R.id.btn_tixian,R.id.rl_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_history_assert://查看历史记录
                Intent intent=new Intent(this, GetMoneyHistoryForStore.class);
                intent.putExtra("storeid",storeid);
                startActivity(intent);
                break;
            case R.id.btn_tixian:
                // A null or non-numeric amount stays 0.0. For example, "12.50" parses to 12.5 and
                // opens the withdrawal screen, while "0", "-3" or "abc" lead to the no-balance
                // toast.
                double moneyD=0.0;
                try{
                    if (money != null) moneyD=Double.parseDouble(money);
                }catch (NumberFormatException e){}
                if(moneyD<=0){
                    ToastUtils.showToast(this,"您还没有可提现余额呦");
                }
                else {
                    Intent intent2=new Intent(this, GetMoneyMainForStore.class);
                    intent2.putExtra("storeid",storeid);
                    startActivity(intent2);
                }
                break;
            case R.id.rl_left://返回
                finish();
                break;
        }
    }
}
