/*
 * Shows a project's share details and lets the user pick how many shares to buy before moving on
 * to order confirmation. onCreate reads the "id" and "number" extras, initViews wires the views
 * and pre-fills the input, and fetchDataFromNetWork posts the id to "investment/confirm". The
 * response fills the bean field, which showConfirmInfo renders. The confirm click reads the same
 * bean to check the agreement box, the input, the per-person limit and the remaining shares, then
 * calls OrderConfirmActivity.confirmOrder with the id and the parsed count.
 */
package com.zensario.mobile.weifan.module.invest.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.module.invest.bean.InvestConfirmBean;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.CleanEditText;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我要参与界面
 */
public class InvestInvolveActivity extends BaseActivity implements View.OnClickListener {
    private String id;
    private String number;
    /**
     * Stays null until the confirm request succeeds, so the confirm click checks it before using
     * its limits.
     */
    private InvestConfirmBean bean;

    private CleanEditText inputNumberView;
    private CheckBox agreedView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invest_involve);
        id = getIntent().getStringExtra("id");
        number = getIntent().getStringExtra("number");
        initViews();

        // With no id, no request is sent and bean stays null, so a later confirm click stops at
        // the bean check with the same failure toast.
        if (TextUtils.isEmpty(id)) {
            id = "0";
            ToastUtils.showToast(this, "获取项目信息失败");
        } else {
            fetchDataFromNetWork();
        }
    }

    private void initViews() {
        ((TextView) findViewById(R.id.tv_title)).setText("我要参与");
        findViewById(R.id.rl_left).setOnClickListener(this);
        findViewById(R.id.invest_detail_agreement).setOnClickListener(this);
        findViewById(R.id.invest_detail_confirm).setOnClickListener(this);
        ((ImageView) findViewById(R.id.iv_title_left)).setImageResource(R.drawable.sign_back);

        TextView agreementView = (TextView) findViewById(R.id.invest_detail_agreement);
        agreementView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        inputNumberView = (CleanEditText) findViewById(R.id.invest_detail_input_number);
        inputNumberView.setClearHintWhileHasFocus(true);
        agreedView = (CheckBox) findViewById(R.id.invest_detail_agreed);
        // A non-empty "number" extra both fills the input and ticks the agreement box, so the user
        // can confirm at once without ticking it again.
        if (!TextUtils.isEmpty(number)) {
            inputNumberView.setText(number);
            agreedView.setChecked(true);
        }
    }

    private void fetchDataFromNetWork() {
        HashMap<String, String> params = new HashMap<>();
        params.put("id", id);
        // The callback runs only on success; on any other outcome bean keeps its previous value.
        VolleyUtils.with(this).postShowLoading("investment/confirm",
                params, new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        // The "data" object is turned back into a JSON string so Gson can map it
                        // onto InvestConfirmBean.
                        String jsonStr = jsonObject.optJSONObject("data").toString();
                        bean = new Gson().fromJson(jsonStr, InvestConfirmBean.class);
                        showConfirmInfo();
                    }
                });
    }

    private void showConfirmInfo() {
        if (bean != null) {
            // 项目名称
            TextView nameView = (TextView) findViewById(R.id.invest_detail_name);
            nameView.setText(bean.getTitle());
            // 总份数
            TextView totalNumberView = (TextView) findViewById(R.id.invest_detail_total_number);
            totalNumberView.setText(StringUtils.formatLocale("%s股", bean.getTotal_number()));
            // 已购份数
            TextView payNumberView = (TextView) findViewById(R.id.invest_detail_pay_number);
            payNumberView.setText(StringUtils.formatLocale("%s股", bean.getSummary()));
            // 单份价格
            TextView singlePriceView = (TextView) findViewById(R.id.invest_detail_single_price);
            // The price is formatted once and reused for both the unit price and the reward value
            // views.
            String money = StringUtils.formatLocale("￥%s", StringUtils.formatBalance(bean.getMoney()));
            singlePriceView.setText(money);
            // 回报价值
            TextView rewardPriceView = (TextView) findViewById(R.id.invest_detail_reward_price);
            rewardPriceView.setText(money);
            // 剩余限购份数
            TextView surplusNumberView = (TextView) findViewById(R.id.invest_detail_surplus_number);
            surplusNumberView.setText(StringUtils.formatLocale("(可购买%s股)", bean.getMember_surplus()));
            // 温馨提示内容
            TextView tipsView = (TextView) findViewById(R.id.invest_detail_tips);
            // The layout's tip text holds a "%s" placeholder, which is swapped for the per-person
            // limit that the confirm click also parses.
            tipsView.setText(tipsView.getText().toString().replace("%s", bean.getSingle_number()));
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_left) {
            finish();
        } else if (v.getId() == R.id.invest_detail_agreement) {
            startActivity(new Intent(this, InvestAgreementActivity.class));
        } else if (v.getId() == R.id.invest_detail_confirm) {
            // Checks run in a fixed order (agreement, empty input, zero or unparseable count,
            // loaded data, per-person limit, remaining shares), and each failure shows one toast
            // and stops.
            if (!agreedView.isChecked()) {
                ToastUtils.showToast(this, "请先阅读并同意《示例平台投资协议》");
                return;
            }
            String str = inputNumberView.getText().toString();
            if (TextUtils.isEmpty(str)) {
                ToastUtils.showToast(this, "请先输入持股数量");
                return;
            }
            // A parse failure, which includes values beyond the int range such as "99999999999",
            // leaves the count at 0, so it gets the same toast as an empty input.
            int number = 0;
            try {
                number = Integer.parseInt(str);
            } catch (NumberFormatException e) {
                LogUtils.w(e);
            }
            // number == 0表示输入无法解析或数字为0
            if (number == 0) {
                ToastUtils.showToast(this, "请先输入持股数量");
            } else {
                if (bean == null) {
                    ToastUtils.showToast(this, "获取项目信息失败");
                    return;
                }
                // If the limit string can't be parsed it stays 0, so any count above 0 is
                // rejected: with input "5" and a limit of "3" the toast reads "每人最多可购买3股", and
                // with a bad limit it reads "0股".
                int singleNumber = 0;
                try {
                    singleNumber = Integer.parseInt(bean.getSingle_number());
                } catch (NumberFormatException e) {
                    LogUtils.w(e);
                }
                // 是否超过每人最大购买数
                if (number > singleNumber) {
                    ToastUtils.showToast(this, "每人最多可购买" + singleNumber + "股");
                    return;
                }
                // 是否超过剩余份数
                int surplus = bean.getMember_surplus();
                if (number > surplus) {
                    ToastUtils.showToast(this, "仅可购买" + surplus + "股，已超过" + (number - surplus) + "股");
                    return;
                }
                // 点击确认按钮
                OrderConfirmActivity.confirmOrder(this, id, String.valueOf(number));
            }
        }
    }
}
