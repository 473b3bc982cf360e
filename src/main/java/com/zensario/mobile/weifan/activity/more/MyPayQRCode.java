/*
 * Shows the member's payment QR code, fetched from the server and drawn as a bitmap, along with
 * the member's level name and the code's expiry time. onCreate binds the views and requests a code
 * with refresh "0"; the refresh button and the automatic retries request one with "1". Every
 * response goes through the same callback. It either renders the code or, when the code is empty,
 * retries once before showing an error toast. Two flags, never reset while the activity lives, cap
 * the automatic retries at one per cause.
 */
package com.zensario.mobile.weifan.activity.more;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.google.zxing.client.android.QrCodeUtils;
import com.zensario.mobile.weifan.R;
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

public class MyPayQRCode extends BaseActivity {

    @Bind(R.id.is_vip_text)
    TextView isVipText;
    @Bind(R.id.my_pay_qr_code)
    ImageView myPayQrCode;
    @Bind(R.id.pay_qr_code_goto_weibi)
    TextView payQrCodeGotoWeibi;
    @Bind(R.id.is_vip_img)
    ImageView isVipImg;
    @Bind(R.id.activity_my_pay_qrcode)
    LinearLayout activityMyPayQrcode;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.out_time)
    TextView outTime;
    @Bind(R.id.refresh)
    LinearLayout refresh;
    /**
     * Set after the first empty code. From then on any empty code, including one from a manual
     * refresh, shows the error toast instead of retrying.
     */
    private boolean isReset = false;
    /**
     * Allows one automatic refresh when the server returns a code that has already expired.
     */
    private boolean isExpiredRetried = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_pay_qrcode);
        ButterKnife.bind(this);
        // FIT_XY stretches the generated bitmap to fill the view in both directions.
        myPayQrCode.setScaleType(ImageView.ScaleType.FIT_XY);
        showQRCode("0");
        outTime.setText("请等待验证码刷新... ");
        StatusBar.setColorNoTranslucent(this, Color.parseColor("#c3c3c3"));

    }


    /**
     * is_vip_text has a case in the switch but does nothing, so taps on it have no effect.
     */
    @OnClick({R.id.is_vip_text, R.id.pay_qr_code_goto_weibi, R.id.back, R.id.refresh})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.is_vip_text:
                break;
            case R.id.pay_qr_code_goto_weibi:
                Intent intent = new Intent(this, RechargeWeiBiActivity.class);
                startActivity(intent);
                break;
            case R.id.back:
                finish();
                break;
            case R.id.refresh:
                showQRCode("1");
                break;
        }
    }

    /**
     * isrefresh is sent as the refresh form field. The response carries the code text, the level
     * name and outtime, an expiry in seconds.
     */
    private void showQRCode(String isrefresh) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("refresh", isrefresh);
        VolleyUtils.post("member/payment/pay-code", params, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                LogUtils.sf(jsonObject.toString());
                Gson gson = new Gson();
                MyPayQRCodeResponse response = gson.fromJson(jsonObject.toString(), MyPayQRCodeResponse.class);
                String qrContext = response.getData().getCode();
                if (!TextUtils.isEmpty(qrContext)) {
                    String levelname = response.getData().getLevel().getLevelname();
                    if (!TextUtils.isEmpty(levelname)) {
                        isVipText.setText(response.getData().getLevel().getLevelname() );
                    }

                    // outtime is in seconds, so three zeros are appended to make milliseconds
                    // before formatting; for example, "120" becomes "120000".
                    outTime.setText("有效期至：" +
                            DateTimeUtils.stampToDate(response.getData().getOuttime() + "000"));
                    long timeline = System.currentTimeMillis() / 1000;
                    long timeOut = Long.parseLong(response.getData().getOuttime());
                    // The code has already expired, request a fresh one
                    if (timeline > timeOut && !isExpiredRetried) {
                        isExpiredRetried = true;
                        showQRCode("1");
                    }
                    try {
                        myPayQrCode.setImageBitmap(QrCodeUtils.createQrCode(qrContext));
                        // Clearing the background leaves only the rendered code visible.
                        myPayQrCode.setBackgroundResource(0);
                    } catch (WriterException e) {
                        e.printStackTrace();
                        ToastUtils.showToast(MyPayQRCode.this, "获取失败，请稍后重试2");
                    }
                } else {
                    // The first empty code triggers one refresh request. isReset is set either
                    // way, so the retry's own empty result ends in the toast rather than another
                    // request.
                    if (!isReset) {
                        showQRCode("1");
                    } else {
                        ToastUtils.showToast(MyPayQRCode.this, "获取失败，请稍后重试1");
                    }
                    isReset = true;
                }
            }
        });


    }
}
