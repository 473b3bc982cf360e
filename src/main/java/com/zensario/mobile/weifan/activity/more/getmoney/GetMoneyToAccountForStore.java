/*
 * Lets a store enter and submit a withdrawal amount. onCreate reads the get-all flag and the store
 * id from the intent sent by GetMoneyMainForStore. initData reads the mode and sets up the title
 * bar and the cover image. onResume then asks the server for the amount available in that mode,
 * keeps it in moneyLimit and displays it. Tapping the submit button checks the typed amount
 * against moneyLimit and MIN_MONEY_LIMIT. Only then does getMoney post the application. On success
 * it opens the withdrawal history and finishes this screen.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.GetShopMoneyResponse;
import com.zensario.mobile.weifan.utils.StringUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class GetMoneyToAccountForStore extends BaseActivity {


    /**
     * Intent extra keys shared with GetMoneyMainForStore, plus the three mode values it can put
     * under GET_MONEY.
     */
    public static String GET_MONEY = "getmoney";
    public static int GET_TODAY = 1;
    public static int GET_NO_TODAY = 2;
    public static int GET_ALL = 3;
    public static String IS_GET_ALL = "is_get_all";
    /**
     * Withdrawal mode from the intent. It is sent as type when querying the available amount and
     * as account_type when applying.
     */
    private int getType = 1;
    /**
     * Available amount as the server's string. It is empty until the first response arrives, and
     * it becomes null if the response's money is null. The check in onClick treats both cases as
     * 0.
     */
    private String moneyLimit = "";
    @Bind(R.id.money_limit)
    TextView money_limit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_to_account_for_store);
        ButterKnife.bind(this);
        isGetAll = getIntent().getBooleanExtra(IS_GET_ALL, false);
        storeid = getIntent().getStringExtra("storeid");
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getMoneyLimit();
    }

    private void initData() {
        // Defaults to 0 when the extra is missing, and that 0 is then sent to the server as the
        // type.
        getType = getIntent().getIntExtra(GET_MONEY, 0);
        mTvTitle.setText("提现");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        mIvTitleRight.setVisibility(View.GONE);
        // The cover is shown only in get-all mode. That is the mode in which getMoneyLimit fills
        // the amount field with the full available amount.
        if (isGetAll) {
            cover.setVisibility(View.VISIBLE);
        } else {
            cover.setVisibility(View.GONE);
        }
    }

    /**
     * The available amount must be strictly greater than this before any withdrawal is allowed.
     * With exactly 2.00 available, the submit button still refuses.
     */
    private static final float MIN_MONEY_LIMIT = 2.00f;
    private boolean isGetAll = false;

    private String storeid;
    @Bind(R.id.tips)
    TextView tips;

    private void getMoneyLimit() {
        HashMap<String, String> map = new HashMap<>();
        //	收款类型 1，今日营业额；2，历史营业额
        map.put("type", String.valueOf(getType));

        VolleyUtils.post("member/store-info/writ-type", map, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                GetShopMoneyResponse getShopMoneyResponse = new Gson().fromJson(response.toString(), GetShopMoneyResponse.class);
                moneyLimit = getShopMoneyResponse.getData().getMoney();
                // A missing title clears the tips text rather than leaving an earlier response's
                // text in place.
                if (getShopMoneyResponse.getData().getTitle() != null) {
                    tips.setText(getShopMoneyResponse.getData().getTitle());
                } else {
                    tips.setText("");
                }
                // Non-positive amounts display as 0.00, and so do missing ones. Only get-all mode
                // writes into the input; in the other modes the user types the amount.
                if (moneyLimit != null) {
                    if (Float.parseFloat(moneyLimit) > 0) {
                        money_limit.setText(StringUtils.formatBalance(moneyLimit));
                        if (isGetAll) {
                            mEtCanGet.setText(StringUtils.formatBalance(moneyLimit));
                        }
                    } else {
                        money_limit.setText("0.00");
                        if (isGetAll) {
                            mEtCanGet.setText("0.00");
                        }
                    }
                } else {
                    money_limit.setText("0.00");
                }
            }
        });

    }

    private String mCanGet;

    /**
     * Sends mCanGet, the trimmed text exactly as typed rather than the parsed float. onClick must
     * set it before calling this method.
     */
    private void getMoney() {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("account_type", String.valueOf(getType));
        map.put("money", mCanGet);

        VolleyUtils.with(this).postShowLoading("member/deposit/store-apply", map, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject response) throws JSONException {
                ToastUtils.showToastLong("提现申请成功！");
                Intent toHistory = new Intent(activity, GetMoneyHistoryForStore.class);
                toHistory.putExtra("storeid", storeid);
                startActivity(toHistory);
                // Finishing after opening the history screen keeps back navigation from returning
                // to a form that was already submitted.
                finish();
            }
        });
    }

    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.et_can_get)
    EditText mEtCanGet;
    @Bind(R.id.get_today)
    Button mGetToday;
    @Bind(R.id.rl_left)
    RelativeLayout mLeft;
    @Bind(R.id.cover_ed)
    ImageView cover;


    @OnClick({R.id.rl_left, R.id.get_today, R.id.et_can_get})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.get_today:

                // The checks run in order: non-empty text, a balance above 2.00, a parseable
                // number, then an amount no larger than the balance. For example, with a balance
                // of "150.00", input "200" passes the first three checks and fails the last with a
                // toast, while input "150" submits.
                mCanGet = mEtCanGet.getText().toString().trim();
                if (!TextUtils.isEmpty(mCanGet)) {
                    // limit not loaded yet or missing counts as nothing available
                    float limit = TextUtils.isEmpty(moneyLimit) ? 0 : Float.parseFloat(moneyLimit);
                    if (limit > MIN_MONEY_LIMIT) {
                        float amount;
                        try {
                            amount = Float.parseFloat(mCanGet);
                        } catch (NumberFormatException e) {
                            ToastUtils.showToast("请输入提现金额");
                            // break leaves the switch at once, so no request is sent for
                            // unparseable input.
                            break;
                        }
                        // An amount equal to the limit is allowed, so the whole available amount
                        // can be withdrawn in one go.
                        if (limit >= amount) {
                            getMoney();
                        } else {
                            ToastUtils.showToast("超过了提现金额");
                        }
                    } else {
                        ToastUtils.showToast("可提现金额至少要有￥"+ StringUtils.formatBalance(MIN_MONEY_LIMIT)+"才能提现");
                    }
                } else {
                    ToastUtils.showToast("请输入提现金额");
                }
                break;
            case R.id.rl_left:
                finish();
                break;
        }
    }

}
