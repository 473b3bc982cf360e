/*
 * Screen that only shows its own layout in onCreate; it binds no views and reads no intent extras.
 */
package com.zensario.mobile.weifan.activity.more.order;

import android.os.Bundle;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;

public class AppleRefund3 extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apple_refund3);
    }
}
