/*
 * Shows tracking details for one shipment. The caller passes the carrier and tracking number as
 * intent extras. init reads them and closes the screen if the number is missing. Otherwise it
 * fills the header and calls getExMessage, which requests the tracking entries, parses the reply
 * with Gson and shows either the list or the empty-state view.
 */
package com.zensario.mobile.weifan.activity.more.order;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.adapter.more.ExpressAdapter;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.response.more.ExpressResponse;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;
import com.zensario.mobile.weifan.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快递信息
 */

public class ExpressActivity extends BaseActivity {
    /**
     * Extra keys callers must use when starting this screen. company and nu hold the values read
     * from them.
     */
    public static String GET_COMPANY = "GET_COMPANY";
    public static String GET_NUMBER = "GET_NUMBER";
    private String company = "";
    private String nu = "";

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_title_left)
    ImageView ivTitleLeft;
    @Bind(R.id.rl_left)
    RelativeLayout rlLeft;
    @Bind(R.id.iv_title_right)
    ImageView ivTitleRight;
    @Bind(R.id.tv_title_left)
    TextView tvTitleLeft;
    @Bind(R.id.tv_title_right)
    TextView tvTitleRight;
    @Bind(R.id.ex_company)
    TextView exCompany;
    @Bind(R.id.ex_number)
    TextView exNumber;
    @Bind(R.id.ex_list)
    NoScrollListView exList;
    @Bind(R.id.activity_express)
    LinearLayout activityExpress;
    private ExpressAdapter expressAdapter;
    @Bind(R.id.in_empty)
    View in_empty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_express);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        company = getIntent().getStringExtra(GET_COMPANY);
        nu = getIntent().getStringExtra(GET_NUMBER);
        // The tracking number is required, and without it the screen closes before any view setup
        // or request. So getExMessage only runs with a non-empty number. The company is not
        // checked and may be null.
        if (nu == null || nu.equals("")) {
            ToastUtils.showToast(context, "暂无物流信息");
            finish();
            return;
        }
        exCompany.setText(company);
        exNumber.setText(nu);

        ivTitleLeft.setBackgroundResource(R.drawable.sign_back);
        ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvTitle.setText("交易物流信息");

        // The back handler sits on the icon itself rather than on rl_left, and this second
        // assignment replaces the first with the same behavior.
        ivTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        getExMessage();
    }

    //获取快递信息
    private void getExMessage() {
        HashMap<String, String> map = new HashMap<>();
        map.put("com", company);
        map.put("nu", nu);
        VolleyUtils.with(this).postShowLoading("express/kdniao", map, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // The whole JSON reply is parsed again by Gson into ExpressResponse, and its data
                // list is what the adapter displays.
                final ExpressResponse expressResponse=new Gson().fromJson(jsonObject.toString(),ExpressResponse.class);
                final ArrayList<ExpressResponse.DataBean> dataBean = expressResponse.getData();
                // A null or empty list hides the list and shows the empty-state view. Otherwise a
                // new adapter is built for each reply, replacing any earlier one.
                if (dataBean!=null&&dataBean.size()>0) {
                    in_empty.setVisibility(View.GONE);
                    exList.setVisibility(View.VISIBLE);
                    expressAdapter = new ExpressAdapter(ExpressActivity.this, dataBean);
                    exList.setAdapter(expressAdapter);
                } else {
                    in_empty.setVisibility(View.VISIBLE);
                    exList.setVisibility(View.GONE);
                }
            }
        });
    }
}
