/*
 * Sends a batch of guest names to the namevalidate endpoint. It calls back onValid when none is
 * rejected, or onInvalid with the rejected names otherwise.
 */
package com.zensario.mobile.weifan.module.hotel.person;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.VolleyUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ValidateUtils {

    public static void doValidate(Context context, ArrayList<String> names, final Callback callback) {
        // Stored on the callback so the default onInvalid can show its alert on the screen that
        // asked for the check.
        callback.context = context;
        HashMap<String, Object> jsonParams = new HashMap<String, Object>();

        try {
            // Gson turns the list into a JSON array string, which is parsed back into a JSONArray
            // so it is sent as an array; if parsing fails, the error is only logged and Names is
            // left out.
            jsonParams.put("Names", new JSONArray(new Gson().toJson(names)));
        } catch (JSONException e) {
            LogUtils.w(e);
        }

        // Sent as the string "false", not as a boolean.
        jsonParams.put("IsGangAo", "false");

        VolleyUtils.with(context).postShowLoading("hotel/index/namevalidate", null, jsonParams, new VolleyUtils.Callback() {
            @Override
            public void onSuccess(JSONObject jsonObject) throws JSONException {
                // Names with IsValid false are appended in response order with no separator, so
                // two rejected names 甲 and 乙 give "甲乙". An empty result, which is also what an
                // empty data array gives, leads to onValid.
                String result = "";

                JSONArray jsonArray = jsonObject.getJSONArray("data");
                int len = jsonArray.length();
                for (int i = 0; i < len; i++) {
                    boolean isValid = jsonArray.getJSONObject(i).getBoolean("IsValid");
                    if (!isValid) {
                        result += jsonArray.getJSONObject(i).getString("Name");
                    }
                }

                if (TextUtils.isEmpty(result)) {
                    callback.onValid();
                } else {
                    callback.onInvalid(result);
                }
            }
        });
    }

    /**
     * Only onValid must be implemented. onInvalid by default shows an alert on the screen that
     * asked for the check.
     */
    abstract public static class Callback {
        private Context context;

        public abstract void onValid();

        public void onInvalid(String result) {
            DialogUtils.showAlert(context, "姓名无效，请重新输入：" + result);
        }
    }
}
