/*
 * Shows the after-sales menu: a title bar whose left button closes the screen, and a plain text
 * list built from LABELS in which the tapped row starts the screen at the same index in SCREENS.
 */
package com.zensario.mobile.weifan.activity.more.order;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;

/**
 * 售后服务。Lists the after-sales pages of this package in their order, AppleRefund to
 * AppleRefund6, and opens the tapped one.
 */
public class AftermarketActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Row i opens SCREENS[i]. The first two labels are those screens' own titles.
     */
    private static final String[] LABELS = {"申请商家", "申请退款", "退款审核", "退货寄回", "退款到账", "售后完成"};
    /**
     * Must keep the same length and order as LABELS, because the click handler indexes this array
     * by row position; if LABELS grew longer, tapping an extra row would throw.
     */
    private static final Class<?>[] SCREENS = {AppleRefund.class, AppleRefund2.class, AppleRefund3.class,
            AppleRefund4.class, AppleRefund5.class, AppleRefund6.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aftermarket);

        ((TextView) findViewById(R.id.tv_title)).setText("售后服务");
        ((ImageView) findViewById(R.id.iv_title_left)).setImageResource(R.drawable.sign_back);
        findViewById(R.id.rl_left).setOnClickListener(this);

        ListView listView = (ListView) findViewById(R.id.aftermarket_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, LABELS));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position matches the index into LABELS because the ArrayAdapter shows one label
                // per row and no header is added here; e.g. tapping the third row (position 2)
                // opens AppleRefund3.
                startActivity(new Intent(AftermarketActivity.this, SCREENS[position]));
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_left) {
            finish();
        }
    }
}
