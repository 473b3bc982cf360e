/*
 * Shows the failure screen of a shop application, with the message from the "msg" extra when
 * present, and a retry button that restarts the application at ApplyShopBasic.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;

public class ApplyShopFailed extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_shop_failed);

        TextView title = (TextView) findViewById(R.id.top_bar_title);
        title.setText("申请商家");

        String msg = getIntent().getStringExtra("msg");
        // An absent or empty extra keeps the layout's default message text.
        if (!TextUtils.isEmpty(msg)) {
            TextView failedMessage = (TextView) findViewById(R.id.apply_shop_failed_message);
            failedMessage.setText(msg);
        }

        findViewById(R.id.apply_shop_failed_retry).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ApplyShopFailed.this.activity, ApplyShopBasic.class));
                // Finishing here removes the failure screen, so going back from the restarted form
                // does not return to it.
                ApplyShopFailed.this.finish();
            }
        });
    }
}
