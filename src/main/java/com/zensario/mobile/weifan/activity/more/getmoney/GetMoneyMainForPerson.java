/*
 * Personal withdrawal screen. It loads the balance from member/rebate, shows it, and keeps a
 * whole-number copy in myMoney. That copy decides whether the withdraw button opens
 * GetMoneyToWeixinForPerson or shows a shortage toast. The detail link opens
 * GetMoneyHistoryForPerson. The balance is fetched both in onCreate, through initData, and in
 * every onResume. onResume also zeroes myMoney, so an old balance cannot allow a withdrawal while
 * the new request is pending.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.more.myshop.MyAccountResponse;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人提现界面
 */
public class GetMoneyMainForPerson extends BaseActivity {
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;
    @Bind(R.id.iv_title_right)
    ImageView mIvTitleRight;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.total_money)
    TextView mTotalMoney;
    @Bind(R.id.get_money)
    TextView mGetMoney;
    @Bind(R.id.getmoney_detail)
    TextView mGetHistory;

    private int myMoney = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_get_money_main_for_person);
        ButterKnife.bind(this);

        initData();

    }

    private void initData() {
        mTvTitle.setText("提现");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
        // On first launch, onResume runs right after onCreate, so this call and the one in
        // onResume send two requests.
        initNetData();

    }

    @Override
    protected void onResume() {
        super.onResume();
        myMoney = 0;
        initNetData();
    }

    private void initNetData() {
        VolleyUtils.post("member/rebate", new VolleyUtils.Callback() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) throws JSONException {
                        MyAccountResponse myAccountResponse = new Gson().fromJson(jsonObject.toString(), MyAccountResponse.class);
                        mTotalMoney.setText(myAccountResponse.getData().getCredit2());
                        // The cast truncates toward zero: "0.99" gives 0 and blocks withdrawal,
                        // and "12.50" gives 12. A non-numeric credit2 throws
                        // NumberFormatException.
                        myMoney = (int) Float.parseFloat(myAccountResponse.getData().getCredit2());
                    }
                }

        );
    }

    @OnClick({R.id.rl_left, R.id.get_money, R.id.getmoney_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_left:
                finish();
                break;
            case R.id.get_money:
                // Any nonzero value passes this check, including a negative one.
                if (myMoney != 0) {
                    startActivity(new Intent(this, GetMoneyToWeixinForPerson.class));
                } else {
                    ToastUtils.showToast(this, "可提现金额不足！");
                }


                break;
            case R.id.getmoney_detail:
                startActivity(new Intent(this, GetMoneyHistoryForPerson.class));
                break;
        }
    }


}
