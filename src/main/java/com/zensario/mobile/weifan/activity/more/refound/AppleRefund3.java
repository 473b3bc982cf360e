/*
 * Screen that only inflates its own layout; it binds no views and sets no title text or icons in
 * code.
 */
package com.zensario.mobile.weifan.activity.more.refound;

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
