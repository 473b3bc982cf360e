/*
 * Shows the signed-in user's total, today and yesterday coin amounts and offers back, cash-out and
 * detail navigation. onCreate binds the views, sets the title bar and then requests the figures,
 * and the response callback fills the three text views. onDestroy unbinds, which nulls the fields
 * that the callback checks before writing.
 */
package com.zensario.mobile.weifan.activity.more.assets;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.getmoney.GetMoneyMainForPerson;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class AssetsWeibiActivity extends BaseActivity {

    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.iv_title_left)
    ImageView mIvTitleLeft;

    @Bind(R.id.assets_weibi_total)
    TextView tvTotalWeibi;
    @Bind(R.id.assets_weibi_today)
    TextView tvTodayWeibi;
    @Bind(R.id.assets_weibi_yesterday)
    TextView tvYesterdayWeibi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_weibi);
        ButterKnife.bind(this);
        initView();
        fetchData();
    }

    private void initView() {
        mTvTitle.setText("今日新增微币");
        mIvTitleLeft.setImageResource(R.drawable.sign_back);
    }

    private void fetchData() {
        // When the user is not signed in, no request is sent, so the three values keep whatever
        // the layout shows.
        if (!MyApplication.isLogin()) {
            return;
        }
        VolleyUtils.post("member/credit/day-credit2", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The reply can arrive after onDestroy has unbound the views; unbind sets this
                // field to null, so the check keeps the setText calls below from throwing.
                if (tvTotalWeibi == null) {
                    return;
                }
                JSONObject data = jsonObject.getJSONObject("data");
                // optString yields an empty string for a missing key, while getJSONObject above
                // throws JSONException out of onSuccess if the data object is absent.
                tvTotalWeibi.setText(data.optString("credit2"));
                tvTodayWeibi.setText(data.optString("daycredit2"));
                tvYesterdayWeibi.setText(data.optString("yesterday"));
            }

            // Ignore the not-logged-in state here
            @Override
            public void onUnlogin(boolean isTokenExpire) {
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.rl_left, R.id.iv_title_left, R.id.assets_weibi_cash, R.id.assets_weibi_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            // rl_left and the back icon share one branch, so a tap on either goes back.
            case R.id.rl_left:
            case R.id.iv_title_left:
                onBackPressed();
                break;

            case R.id.assets_weibi_cash:
                // Cash-out opens GetMoneyMainForPerson with no extras.
                Intent intent = new Intent(activity, GetMoneyMainForPerson.class);
                startActivity(intent);
                break;

            case R.id.assets_weibi_detail:
                // 微币明细
                AssetsDetailActivity.launchWeibiDetail(activity);
                break;
        }
    }
}
