/*
 * Shows the income summary for one investment and links to its cash, credit and weibi pages. The
 * investment id comes from the intent, and every onResume posts it to the income-details endpoint;
 * the returned data object is parsed into bean and written into the summary text views. onClick
 * uses bean's investment id to open the credit or weibi history, the cash page or the more menu,
 * and shows a failure toast instead while bean is still null.
 */
package com.zensario.mobile.weifan.module.invest.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.invest.bean.IncomeDetailBean;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能：收益详情界面
 */
public class IncomeDetailActivity extends BaseActivity implements View.OnClickListener {
    private String id;
    private TextView titleView;
    /**
     * Null until the first successful response; onClick checks it before using the investment id.
     */
    private IncomeDetailBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_income_detail);
        initViews();
        id = getIntent().getStringExtra("id");
        if(TextUtils.isEmpty(id)){
            // After the toast the request is still sent, using id "0".
            id="0";
            ToastUtils.showToast(this,"获取收益信息失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in onCreate reloads the summary each time the user comes back
        // from the cash or history screens; it runs after onCreate, so id is already set.
        fetchDataFromNetwork();
    }

    private void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        titleView.setText("收益详情");
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.invest_income_detail_cash).setOnClickListener(this);
        findViewById(R.id.invest_income_detail_jifen).setOnClickListener(this);
        findViewById(R.id.invest_income_detail_weibi).setOnClickListener(this);
        ((ImageView)findViewById(R.id.iv_title_left)).setImageResource(R.drawable.sign_back);
        ImageView moreView = (ImageView) findViewById(R.id.iv_title_right);
        moreView.setImageResource(R.drawable.mine_more);
        moreView.setOnClickListener(this);
    }

    private void fetchDataFromNetwork() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        VolleyUtils.with(this).postShowLoading("investment/my-income/income-details", params,
                new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        String jsonStr = jsonObject.optJSONObject("data").toString();
                        bean = new Gson().fromJson(jsonStr, IncomeDetailBean.class);
                        showIncomeInfo(bean);
                    }
                });
    }

    private void showIncomeInfo(IncomeDetailBean bean) {
        // With an empty server title the heading keeps the "收益详情" set in initViews.
        if (!TextUtils.isEmpty(bean.getTitle())) {
            titleView.setText(bean.getTitle());
        }
        TextView totalNumberView = (TextView) findViewById(R.id.invest_income_detail_total_number);
        totalNumberView.setText(bean.getTotal_number());
        TextView mineNumberView = (TextView) findViewById(R.id.invest_income_detail_mine_number);
        mineNumberView.setText(bean.getTotal());
        TextView totalMoneyView = (TextView) findViewById(R.id.invest_income_detail_total_money);
        totalMoneyView.setText(bean.getAmounttotal());
        TextView todayMoneyView = (TextView) findViewById(R.id.invest_income_detail_today_money);
        todayMoneyView.setText(bean.getAmountday());
        TextView todayCreditView = (TextView) findViewById(R.id.invest_income_detail_today_credit);
        todayCreditView.setText(bean.getDay_credit());
        TextView mineTotalCreditView = (TextView) findViewById(R.id.
                invest_income_detail_mine_total_credit);
        mineTotalCreditView.setText(bean.getNowcredit1());
        TextView mineTodayCreditView = (TextView) findViewById(R.id.
                invest_income_detail_mine_today_credit);
        mineTodayCreditView.setText(bean.getDaycredit1());
        TextView mineTotalWeibiView = (TextView) findViewById(R.id.
                invest_income_detail_mine_total_weibi);
        mineTotalWeibiView.setText(bean.getTotalcredit2());
        TextView mineTodayWebiView = (TextView) findViewById(R.id.
                invest_income_detail_mine_today_weibi);
        mineTodayWebiView.setText(bean.getDaycredit2());
        TextView mineCashWebiView = (TextView) findViewById(R.id.
                invest_income_detail_mine_cash_weibi);
        mineCashWebiView.setText(bean.getNowcredit2());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_left) {
            finish();
        } else if (bean == null && (v.getId() == R.id.iv_title_right
                || v.getId() == R.id.invest_income_detail_jifen
                || v.getId() == R.id.invest_income_detail_weibi)) {
            // 收益信息尚未加载成功
            ToastUtils.showToast(this, "获取收益信息失败");
        } else if (v.getId() == R.id.iv_title_right) {
            // Only reached with a non-null bean, because the branch above catches a null bean for
            // this view and for the credit and weibi views.
            DialogUtils.showMoreMenu(this, bean.getInvestmentid());
        } else if (v.getId() == R.id.invest_income_detail_cash) {
            // The cash view is not in the null check above, so it does its own.
            if (bean == null) {
                ToastUtils.showToast(this, "获取收益信息失败");
            } else {
                Intent intent = new Intent(this, CashMainActivity.class);
                intent.putExtra("id", bean.getInvestmentid());
                startActivity(intent);
            }
        } else if (v.getId() == R.id.invest_income_detail_jifen) {
            Intent intent = new Intent(this, CreditHistoryActivity.class);
            // CreditHistoryActivity reads "0" as credit and "1" as weibi.
            intent.putExtra("type", "0");
            intent.putExtra("id", bean.getInvestmentid());
            startActivity(intent);
        } else if (v.getId() == R.id.invest_income_detail_weibi) {
            Intent intent = new Intent(this, CreditHistoryActivity.class);
            intent.putExtra("type", "1");
            intent.putExtra("id", bean.getInvestmentid());
            startActivity(intent);
        }
    }
}
