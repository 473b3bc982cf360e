// Stand-in for the Ping++ payment SDK class com.pingplusplus.android.Pingpp; a billing service, so no
// payment is ever made.
package com.pingplusplus.android;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Pays a charge and answers through the calling activity's onActivityResult with
 * {@link #REQUEST_CODE_PAYMENT}, RESULT_OK and the extras pay_result, error_msg and extra_msg.
 * Nothing is paid: a charge answers "cancel", or "fail" when it is not a charge object.
 */
public class Pingpp {

    public static final int REQUEST_CODE_PAYMENT = 1001;

    private static final String TAG = "Pingpp";

    /** Set only by tests: a valid charge then answers "success". */
    public static boolean paidForTests = false;

    private static boolean debugLog;

    public static void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    public static void createPayment(Activity activity, String charge) {
        String result;
        String errorMsg = "";
        try {
            String channel = new JSONObject(charge).optString("channel");
            if (channel.isEmpty()) {
                result = "fail";
                errorMsg = "invalid_charge_no_channel";
            } else {
                result = paidForTests ? "success" : "cancel";
                errorMsg = paidForTests ? "" : "user_cancelled";
            }
        } catch (JSONException e) {
            result = "fail";
            errorMsg = "invalid_charge";
        }
        if (debugLog) {
            Log.d(TAG, "pay_result=" + result + ", error_msg=" + errorMsg);
        }
        Intent data = new Intent();
        data.putExtra("pay_result", result);
        data.putExtra("error_msg", errorMsg);
        data.putExtra("extra_msg", "");
        try {
            Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult",
                    int.class, int.class, Intent.class);
            onActivityResult.setAccessible(true);
            onActivityResult.invoke(activity, REQUEST_CODE_PAYMENT, Activity.RESULT_OK, data);
        } catch (Exception e) {
            throw new IllegalStateException("cannot deliver the payment result", e);
        }
    }
}
