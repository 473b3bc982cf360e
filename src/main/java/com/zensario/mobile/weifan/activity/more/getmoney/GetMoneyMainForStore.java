/*
 * Shows a store's withdrawable balance and offers three ways to withdraw: today's takings, earlier
 * takings or everything. Each way opens GetMoneyToAccountForStore. onCreate binds views and reads
 * the store id from the launching intent. onResume refetches the balance from the server, so it is
 * current whenever the screen returns to the foreground. The fetched amount is kept in limit,
 * which onClick checks before leaving. Until a fetch completes, limit is 0 and each withdraw
 * button only shows a toast.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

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
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.more.myshop.SelectGetMoney;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoneyMainForStore extends BaseActivity {

    /**
     * Withdrawable balance parsed from the latest response. It stays 0 until a response with
     * non-null money arrives, and it keeps its previous value if a later response has null money.
     */
    private float limit;
    /**
     * Store id from the launching intent, or null when that extra is absent. It is passed on
     * unchanged to the next screen.
     */
    private String storeid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_main_for_store);
        ButterKnife.bind(this);
        storeid = getIntent().getStringExtra("storeid");
        mTvTitle.setText("提现");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate refreshes the balance after returning from a
        // withdrawal screen.
        initNetData();
    }

    private void initNetData() {
        VolleyUtils.post("member/deposit/store-index", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                selectGetMoney = new Gson().fromJson(response.toString(), SelectGetMoney.class);
                mTotalMoney.setText("￥" + selectGetMoney.getData().getMoney());
                if (selectGetMoney.getData().getMoney() != null) {
                    // Float.parseFloat throws NumberFormatException on non-numeric text. For
                    // example, "12.50" gives limit 12.5f, which passes the limit > 0 checks in
                    // onClick.
                    limit = Float.parseFloat(selectGetMoney.getData().getMoney());
                }
            }
        });
    }

    private SelectGetMoney selectGetMoney;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.total_money)
    TextView mTotalMoney;
    @Bind(R.id.get_today)
    Button mGetToday;
    @Bind(R.id.get_history)
    Button mGetHistory;
    @Bind(R.id.get_all)
    Button mGetAll;
    @Bind(R.id.rl_left)
    RelativeLayout mLeft;


    @OnClick({R.id.rl_left, R.id.get_today, R.id.get_history, R.id.get_all})
    public void onClick(View v) {
        // The three withdraw cases differ only in the GET_MONEY mode and the IS_GET_ALL flag they
        // put into the intent. Each requires a positive balance before it starts the next screen.
        switch (v.getId()) {
            case R.id.get_today:
                if (limit > 0) {
                    Intent toAccountIntent = new Intent(this, GetMoneyToAccountForStore.class);
                    // GET_TODAY (1) becomes getType in the next screen, which sends it to the
                    // server as the query type and as account_type.
                    toAccountIntent.putExtra(GetMoneyToAccountForStore.GET_MONEY, GetMoneyToAccountForStore.GET_TODAY);
                    toAccountIntent.putExtra(GetMoneyToAccountForStore.IS_GET_ALL, false);
                    toAccountIntent.putExtra("storeid", storeid);
                    startActivity(toAccountIntent);
                } else {
                    ToastUtils.showToast(context,"您的提现余额不足");
                }
                break;
            case R.id.get_history:
                if (limit > 0) {

                    Intent toAccountIntent = new Intent(this, GetMoneyToAccountForStore.class);
                    toAccountIntent.putExtra(GetMoneyToAccountForStore.GET_MONEY, GetMoneyToAccountForStore.GET_NO_TODAY);
                    toAccountIntent.putExtra(GetMoneyToAccountForStore.IS_GET_ALL, false);
                    toAccountIntent.putExtra("storeid", storeid);
                    startActivity(toAccountIntent);
                } else {
                    ToastUtils.showToast(context,"您的提现余额不足");
                }
                break;
            case R.id.get_all:
                if (limit > 0) {

                    Intent toAccountIntent = new Intent(this, GetMoneyToAccountForStore.class);
                    toAccountIntent.putExtra(GetMoneyToAccountForStore.GET_MONEY, GetMoneyToAccountForStore.GET_ALL);
                    // IS_GET_ALL true makes the next screen show its cover image and prefill the
                    // amount field with the full available amount.
                    toAccountIntent.putExtra(GetMoneyToAccountForStore.IS_GET_ALL, true);
                    toAccountIntent.putExtra("storeid", storeid);
                    startActivity(toAccountIntent);
                }else {
                    ToastUtils.showToast(context,"您的提现余额不足");
                }
                break;
            case R.id.rl_left:
                // The back area just closes this screen, with no result passed back.
                finish();
                break;
        }
    }
}
