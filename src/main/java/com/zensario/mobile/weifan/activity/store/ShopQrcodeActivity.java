/*
 * Shows a shop's QR code image under a title bar with the back icon set. The image URL comes from
 * the "url" intent extra.
 */
package com.zensario.mobile.weifan.activity.store;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.utils.ImageUtils;

public class ShopQrcodeActivity extends BaseActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_shop_qrcode);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("店铺二维码");
        ImageView left = (ImageView) findViewById(R.id.iv_title_left);
        left.setImageResource(R.drawable.sign_back);

        SimpleDraweeView shopQrcode = (SimpleDraweeView) findViewById(R.id.offline_shop_qrcode);
        String url = getIntent().getStringExtra("url");
        // The extra is passed to the loader as is, with no base image URL prepended.
        ImageUtils.loadUrl(shopQrcode, url);
    }
}
