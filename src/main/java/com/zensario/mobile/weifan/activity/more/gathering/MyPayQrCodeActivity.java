/*
 * Shows the member's payment QR code. onCreate builds the screen and at once posts to
 * member/payment/pay-code with refresh "0", and the refresh button posts again with "1". Each
 * response sets the level label and the expiry text. It then either draws the returned code as a
 * bitmap or, if the expiry has already passed and no retry has happened yet, requests once more
 * with "1". The isExpiredRetried flag is shared by all these calls and is never reset once set, so
 * each activity instance makes at most one automatic re-request.
 */
package com.zensario.mobile.weifan.activity.more.gathering;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.QrCodeUtils;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.activity.more.RechargeWeiBiActivity;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.common.StatusBar;
import com.zensario.mobile.weifan.response.more.MyPayQRCodeResponse;
import com.zensario.mobile.weifan.utils.DateTimeUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付的二维码
 */

public class MyPayQrCodeActivity extends BaseActivity {

    @Bind(R.id.my_pay_qr_code)
    ImageView myPayQrCode;
    @Bind(R.id.is_vip_text)
    TextView isVipText;
    @Bind(R.id.out_time)
    TextView outTime;


    // 已过期时只自动刷新一次，避免与服务器时钟不一致时反复请求
    private boolean isExpiredRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_my_pay_qrcode);
        // ButterKnife.bind must run after setContentView because it looks up views in the inflated
        // layout; the bound fields are null until then.
        ButterKnife.bind(this);

        myPayQrCode.setScaleType(ImageView.ScaleType.FIT_XY);
        // 默认就生成二维码
        outTime.setText("请等待验证码刷新... ");
        // outTime keeps the waiting message until the first successful response replaces it with
        // the expiry.
        showQRCode("0");

        //去掉沉浸式
        StatusBar.setColorNoTranslucent(this, 0xffc3c3c3);
    }


    /**
     * Clicks on is_vip_text reach this method but match no case, so they do nothing.
     */
    @OnClick({R.id.is_vip_text, R.id.back, R.id.refresh, R.id.pay_qr_code_goto_weibi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.refresh:
                //  1表示刷新
                showQRCode("1");
                break;
            case R.id.pay_qr_code_goto_weibi:
                // 跳转到微币充值界面
                startActivity(new Intent(this, RechargeWeiBiActivity.class));
                break;
        }
    }

    /**
     * isRefresh is sent as the refresh parameter; the shown code passes only "0" and "1". Only
     * onSuccess is handled, so a failed request leaves the screen as it was.
     */
    private void showQRCode(String isRefresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("refresh", isRefresh);
        VolleyUtils.post("member/payment/pay-code", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                MyPayQRCodeResponse response = new Gson().fromJson(jsonObject.toString(), MyPayQRCodeResponse.class);
                // getData().getLevel() is used without a null check. An empty levelname leaves the
                // label's previous text unchanged.
                String levelname = response.getData().getLevel().getLevelname();
                if (!TextUtils.isEmpty(levelname)) {
                    isVipText.setText(levelname);
                }
                String qrCodeData = response.getData().getCode();
                if (TextUtils.isEmpty(qrCodeData)) {
                    ToastUtils.showToast("二维码数据获取失败，请稍后重试");
                } else {
                    // 显示二维码


                    long outTimestamp = DateTimeUtils.parseStamp(response.getData().getOuttime());
                    outTime.setText(String.format("有效期至：%s", DateTimeUtils.stampToDate(outTimestamp)));

                    // Re-requests with "1" once when now is past outtime; otherwise the returned
                    // code is drawn. Example: outtime 12:00:00 re-requests after 12:00:00.
                    if (outTimestamp < System.currentTimeMillis() && !isExpiredRetried) {
                        isExpiredRetried = true;
                        // 过期了， 就调用自己生成
                        LogUtils.d("二维码已过期");
                        // The flag is already true at this point, so if this second response is
                        // still expired its code is drawn anyway instead of triggering another
                        // request.
                        showQRCode("1");
                    } else {
                        try {
                            myPayQrCode.setImageBitmap(QrCodeUtils.createQrCode(qrCodeData));
                            // 设置背景为透明
                            myPayQrCode.setBackgroundResource(0);
                        } catch (WriterException e) {
                            LogUtils.w(e);
                            ToastUtils.showToast("二维码生成失败，请稍后重试");
                        }

                    }


                }
            }
        });
    }
}
