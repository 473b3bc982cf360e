/*
 * Starts a Ping++ payment for one server-side order and routes its outcome to a result screen and
 * then to a caller callback. A caller takes the shared instance, attaches an activity with an
 * optional listener and payFrom tag, may set result messages, then calls one of the create
 * methods. Each create method posts the id and channel to its server path and hands the returned
 * "data" charge to Pingpp.createPayment. The host activity must forward its onActivityResult here:
 * the Ping++ result opens PayResultActivity, and returning from that screen fires the listener
 * with true or false. All state lives on the one shared instance, so each attach overwrites the
 * previous activity, listener and tag.
 */
package com.zensario.mobile.weifan.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pingplusplus.android.Pingpp;
import com.zensario.mobile.weifan.activity.pay.PayResultActivity;
import com.zensario.mobile.weifan.enumer.EnumValue;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PayUtils {

    /**
     * Request codes used when this class starts PayResultActivity; onActivityResult compares
     * against them to tell a return from a success screen (0) from a return from a failure screen
     * (1).
     */
    private static final int REQUEST_PAY_SUCCESS_BACK = 0;
    private static final int REQUEST_PAY_FAILURE_BACK = 1;

    /**
     * The static instance keeps the last attached Activity reachable until a later attach replaces
     * it.
     */
    @SuppressLint("StaticFieldLeak")
    private static PayUtils instance;

    private Activity activity;
    private OnBackListener onBackListener;

    /**
     * Tag forwarded as "pay_from" to the result screen for Ping++ results; it stays empty unless
     * an attach call supplies one.
     */
    private String payFrom = "";

    //支付结果的提示语
    private String successMsg;
    /**
     * These messages are copied into the result intent; they stay null until resultMessage is
     * called, and reset sets them back to null.
     */
    private String successMsgExtra;
    private String failureMsg;
    private String failureMsgExtra;

    /**
     * Runs once, when getInstance first builds the singleton, so Ping++ debug logging is switched
     * on for the whole process.
     */
    private PayUtils() {
        // 开启调试日志
        Pingpp.enableDebugLog(true);
    }

    /**
     * Creates the shared instance on the first call; every later call returns that same object, so
     * listener, tag and messages from an earlier payment carry over until replaced.
     */
    public static PayUtils getInstance() {
        if (instance == null) {
            instance = new PayUtils();
        }
        return instance;
    }

    /**
     * 重置成员变量默认值
     *
     * @param listener
     */
    private void reset(OnBackListener listener) {
        // The activity is kept; only the listener is replaced, and the tag and messages return to
        // their defaults so the next payment does not reuse them.
        this.onBackListener = listener;
        this.payFrom = "";
        this.successMsg = null;
        this.successMsgExtra = null;
        this.failureMsg = null;
        this.failureMsgExtra = null;
    }

    /**
     * Result messages are not touched here, so messages set for an earlier payment stay in effect
     * until reset or resultMessage replaces them.
     */
    public PayUtils attachActivity(Activity activity, OnBackListener listener, String payFrom) {
        this.activity = activity;
        this.onBackListener = listener;
        this.payFrom = payFrom;
        return this;
    }

    public PayUtils attachActivity(Activity activity, OnBackListener listener) {
        return this.attachActivity(activity, listener, "");
    }

    /**
     * The default listener resets shared state after a result screen returns, passing itself so it
     * stays the listener, and switches to the Mine tab only on success.
     */
    public PayUtils attachActivity(final Activity activity) {
        return this.attachActivity(activity, new OnBackListener() {
            @Override
            public void onPayBack(Activity activity, boolean isPaySuccess) {
                PayUtils.this.reset(this);
                if (isPaySuccess) {
                    UIUtils.switchTabPager(activity, EnumValue.TabIndex_Mine);
                }
            }
        });
    }

    /**
     * 设置支付结果的提示语
     * @param successMsg
     * @param successMsgExtra
     * @param failureMsg
     * @param failureMsgExtra
     * @return
     */
    public PayUtils resultMessage(String successMsg, String successMsgExtra,String failureMsg, String failureMsgExtra ) {
        this.successMsg = successMsg;
        this.successMsgExtra = successMsgExtra;
        this.failureMsg = failureMsg;
        this.failureMsgExtra = failureMsgExtra;
        return this;
    }

    /**
     * 设置支付结果的提示语
     * @param successMsgExtra
     * @param failureMsgExtra
     * @return
     */
    public PayUtils resultMessage(String successMsgExtra,String failureMsgExtra) {
        // For example, resultMessage("a", "b") stores "支付成功", "a", "支付失败", "b".
        return resultMessage("支付成功", successMsgExtra,"支付失败", failureMsgExtra );
    }


    public PayUtils onBackListener(OnBackListener listener) {
        this.onBackListener = listener;
        return this;
    }

    // 向服务器请求支付凭据并通过 Ping++ 发起支付
    private void createPayment(String url, String orderid, String channel) {
        // Checks run in order: an empty id is rejected first, then the channel is matched ignoring
        // case, so "WX" is accepted while any other channel gets the unsupported toast.
        if (TextUtils.isEmpty(orderid)) {
            ToastUtils.showToast(activity, "订单号不能为空");
        } else if ("alipay".equalsIgnoreCase(channel) || "wx".equalsIgnoreCase(channel)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("orderid", orderid);
            params.put("channel", channel);
            VolleyUtils.with(activity).postShowLoading(url, params, new VolleyUtils.Callback() {
                @Override
                public void onSuccess(JSONObject jsonObject) throws JSONException {
                    // The charge object is turned back into a JSON string for
                    // Pingpp.createPayment; Ping++ then returns its result to the activity under
                    // Pingpp.REQUEST_CODE_PAYMENT.
                    String charge = jsonObject.optJSONObject("data").toString();
                    Pingpp.createPayment(activity, charge);
                }

                @Override
                public void onFailure(int code, String msg) {
                    // Server code 4396, or a message containing "微币支付", is treated as already
                    // paid. The result screen opens with "success" and request code 0, so the
                    // listener later receives true; pay_from is empty and no messages are
                    // attached.
                    if (code == 4396) {

                        ToastUtils.showToast(activity, "已使用微币抵扣");
                        Intent intent = new Intent(activity, PayResultActivity.class);
                        intent.putExtra("pay_from", "");
                        intent.putExtra("pay_result", "success");
                        activity.startActivityForResult(intent, REQUEST_PAY_SUCCESS_BACK);

                    } else if( msg.contains("微币支付")) {

                        ToastUtils.showToast(activity, "已使用微币抵扣");
                        Intent intent = new Intent(activity, PayResultActivity.class);
                        intent.putExtra("pay_from", "");
                        intent.putExtra("pay_result", "success");
                        activity.startActivityForResult(intent, REQUEST_PAY_SUCCESS_BACK);

                    }else{
                        // Any other failure only shows the server's message; the listener is not
                        // called.
                        ToastUtils.showToast(activity, msg);
                    }
                }
            });
        } else {
            ToastUtils.showToast(activity, "只支持支付宝和微信支付");
        }
    }

    /**
     * 商城订单支付
     *
     * @param orderid
     * @param channel
     */
    public void createPayment(String orderid, String channel) {
        // Each public create method only picks the server path; its id is always sent under the
        // "orderid" key, so createWBRechargePayment sends the amount there.
        createPayment("order/pay/create", orderid, channel);
    }

    /**
     * 会员支付
     *
     * @param buyid
     * @param channel
     */
    public void createMemberPayment(String buyid, String channel) {
        createPayment("member/level/pay", buyid, channel);
    }


    /**
     * 理财产品支付
     *
     * @param orderid
     * @param channel
     */
    public void createInvestPayment(String orderid, String channel) {
        createPayment("investment/pay/create", orderid, channel);
    }

    /**
     * 微币充值
     *
     * @param amount
     * @param channel
     */
    public void createWBRechargePayment(String amount, String channel) {
        createPayment("member/pay/create", amount, channel);
    }

    /**
     * 保险支付
     *
     * @param ordersn
     * @param channel
     */
    public void createInsurancePayment(String ordersn, String channel) {
        createPayment("insurance/pay/create", ordersn, channel);
    }

    /**
     * 酒店支付
     *
     * @param ordersn
     * @param channel
     */
    public void createHotelPayment(String ordersn, String channel) {
        createPayment("hotel/pay/create", ordersn, channel);
    }

    /**
     * 机票支付
     *
     * @param ordersn
     * @param channel
     */
    public void createAirticketPayment(String ordersn, String channel) {
        createPayment("air/pay/create", ordersn, channel);
    }

    /**
     * 需要在 Activity 的 onActivityResult 方法里执行的代码
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        /*
         * 处理返回值
         * "success" - 支付成功
         * "fail"    - 支付失败
         * "cancel"  - 取消支付
         * "invalid" - 支付插件未安装
         */
        LogUtils.d("requestCode=" + requestCode + ",resultCode=" + resultCode + ",data=" + data);

        //从自定义结果页返回, 执行回调
        if (requestCode == REQUEST_PAY_SUCCESS_BACK) {
            // This block and the next run when PayResultActivity returns; the listener is skipped
            // if it was attached as null.
            if (onBackListener != null) {
                onBackListener.onPayBack(activity, true); //支付成功, 回调参数传 true
            }
        } else if (requestCode == REQUEST_PAY_FAILURE_BACK) {
            if (onBackListener != null) {
                onBackListener.onPayBack(activity, false); //支付失败, 回调参数传 false
            }
        }

        // Only a RESULT_OK return carrying Ping++'s request code is read as a payment result.
        if (resultCode == Activity.RESULT_OK && requestCode == Pingpp.REQUEST_CODE_PAYMENT) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("pay_result");
            String errorMsg = bundle.getString("error_msg"); // 错误信息
            String extraMsg = bundle.getString("extra_msg"); // 额外信息
            LogUtils.d("pay_result=" + result + ", errorMsg=" + errorMsg + ", extraMsg=" + extraMsg);

            // Success and fail both open the result screen, with the matching messages and request
            // code; cancel, invalid and unknown results only show a long toast and never reach the
            // listener.
            if ("success".equals(result) || "fail".equals(result)) {
                LogUtils.d("支付结果回调：pay_result=" + result + ", payFrom=" + payFrom);

                Intent intent = new Intent(activity, PayResultActivity.class);

                intent.putExtra("pay_from", payFrom);
                intent.putExtra("pay_result", result);

                if ("success".equals(result)) {
                    intent.putExtra("pay_msg", successMsg);
                    intent.putExtra("pay_msg_extra", successMsgExtra);
                    activity.startActivityForResult(intent, REQUEST_PAY_SUCCESS_BACK);
                } else {
                    intent.putExtra("pay_msg", failureMsg);
                    intent.putExtra("pay_msg_extra", failureMsgExtra);
                    activity.startActivityForResult(intent, REQUEST_PAY_FAILURE_BACK);
                }
            } else if ("cancel".equals(result)) {
                ToastUtils.showToastLong(activity, "已取消支付");
            } else if ("invalid".equals(result)) {
                ToastUtils.showToastLong(activity, "支付插件未安装");
            } else {
                ToastUtils.showToastLong(activity, "支付出错：" + errorMsg);
            }
        }
    }

    /**
     * Called once per return from PayResultActivity, with the activity attached at that time.
     */
    public interface OnBackListener {
        void onPayBack(Activity activity, boolean isPaySuccess);
    }
}
