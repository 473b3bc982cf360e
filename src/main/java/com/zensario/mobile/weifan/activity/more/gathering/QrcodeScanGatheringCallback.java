/*
 * Handles the text of a scanned code for collecting payment. Text starting with "http" opens in
 * the in-app browser; anything else is Base64-decoded and checked as a member payment code. A
 * valid code splits on "&" into exactly four parts: the second part must decode to the MD5 hash of
 * a fixed string, and the third must be a seconds timestamp that has not yet passed. The first
 * part is the payer's member id. If it differs from the current user, checkShopBoss asks
 * member/index whether the current user owns a store, and only then opens GatheringActivity with
 * both ids and finishes the scanning activity.
 */
package com.zensario.mobile.weifan.activity.more.gathering;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.google.gson.Gson;
import com.google.zxing.Result;
import com.google.zxing.client.android.decode.DecodeCallback;
import com.zensario.mobile.weifan.activity.BrowserActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.response.UserIndexResponse;
import com.zensario.mobile.weifan.utils.Base64Utils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.Md5Utils;
import com.zensario.mobile.weifan.utils.ToastUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码收款的二维码扫描
 */
public class QrcodeScanGatheringCallback implements DecodeCallback {

    private Activity activity;

    public QrcodeScanGatheringCallback(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onDecoded(Result rawResult, Bitmap barcode) {
        String data = rawResult.getText();

        LogUtils.d("扫码收款-二维码扫描结果: " + data);

        if (data.startsWith("http")) {
            // 是网页
            handleForWebPage(data);
        } else {
            // 解码扫码收款
            handleForBossPay(data);
        }
    }

    private void handleForWebPage(String data) {
        BrowserActivity.launchUrl(activity, data);
    }

    private void handleForBossPay(String data) {
        // member_id + "&" + base64_encode(md5("shallbuy-member-pay-code")) + "&" + 10位时间戳 + "&" + ...
        try {
            String decodedStr = Base64Utils.decode(data);
            LogUtils.d("Base64解码：" + decodedStr);
            if (!decodedStr.contains("&")) {
                ToastUtils.showToastLong("不支持的二维码类型!");
            } else {
                String[] array = decodedStr.split("&");
                // Only a four-part code continues, for example "15&abc&1700000000&x". Three or
                // five parts are rejected with the same toast.
                if (array.length != 4) {
                    ToastUtils.showToastLong("不支持的二维码类型!");
                } else {
                    String md5Check = Base64Utils.decode(array[1]);
                    // A hash that does not match falls through with no message.
                    if (md5Check.equals(Md5Utils.toHashString(("shallbuy-member-pay-code").getBytes()))) {
                        long timestampInSeconds = System.currentTimeMillis() / 1000;
                        // Both sides are in seconds because currentTimeMillis is divided by 1000.
                        // A non-numeric third part makes parseLong throw NumberFormatException,
                        // which is a subclass of IllegalArgumentException and is caught below.
                        if (timestampInSeconds > Long.parseLong(array[2])) {
                            activity.finish();
                            ToastUtils.showToastLong("二维码已过期");
                        } else {
                            if (array[0].equals(Constants.getMid())) {
                                ToastUtils.showToastLong("不能对自己收款");
                            } else {
                                //  检测是否是收款二维码, 如果是, 检查是否是店主
                                checkShopBoss(array[0]);
                            }
                        }
                    }
                }
            }
        } catch (IllegalArgumentException ex) {
            ToastUtils.showToastLong("二维码无效!");
        }
    }

    /**
     * 判断是否是商店店主， 只有店主才能收款
     *
     * @param userMid 被收款会员的id
     */
    private void checkShopBoss(final String userMid) {
        VolleyUtils.post("member/index", new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                UserIndexResponse userIndexResponse = new Gson().fromJson(jsonObject.toString(), UserIndexResponse.class);
                LogUtils.sf(jsonObject.toString());
                // A null response is checked, but getData() is assumed present. A missing store
                // means the current user cannot collect payment, and the scanning activity closes.
                if (userIndexResponse == null || userIndexResponse.getData().getStore() == null) {
                    // 不能做店主权限的用户扫码
                    activity.finish();
                    ToastUtils.showToastLong("您当前还不是店主，不能进行收款");
                } else {
                    Intent intent = new Intent(activity, GatheringActivity.class);
                    intent.putExtra(GatheringActivity.USER_ID, userMid);
                    intent.putExtra(GatheringActivity.STORE_ID, userIndexResponse.getData().getStore().getId());
                    activity.startActivity(intent);
                    // Finishing right after startActivity means pressing back from the collection
                    // screen does not return to the scanner.
                    activity.finish();
                }
            }
        });
    }
}
