/*
 * Volley string request that sends its parameters as one Base64-encoded JSON document and keeps a
 * session cookie across requests. Subclasses supply plain parameters through getParams and
 * structured ones through getJsonParams. getBody merges both with generateJsonByParams, which adds
 * a head object of token, device and hash fields, then posts the result as data=... . getHeaders
 * sends the cookie stored in the private "cookie" preferences file, and parseNetworkResponse
 * replaces it whenever a response carries Set-Cookie, so that preference is the state shared by
 * all requests. The static helpers expose the same JSON building to callers that need the text
 * without sending it.
 */
package com.zensario.mobile.weifan.common;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.utils.Base64Utils;
import com.zensario.mobile.weifan.utils.LogUtils;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求的基类，其他请求简单集成该类即可，要加密的参数累加再根据需要构造
 */
public class JsonRequest extends StringRequest {
    private String url;
    private HttpRequestCenter httpRequestCenter;

    public JsonRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
        this.url = url;
        httpRequestCenter = new HttpRequestCenter();
        httpRequestCenter.unRequest(url);
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        byte[] bytes;
        try {
            // Both parameter sources are merged into one JSON object before encoding; a null from
            // either is treated as no parameters.
            String jsonString = generateJsonByParams(getParams(), getJsonParams());
            String encodeParam = "data=" + Base64Utils.encode(jsonString);
            // Base64 output can contain '+', which a form decoder on the server would read as a
            // space, so it is escaped after encoding; for example "ab+c" becomes "ab%2Bc".
            encodeParam = encodeParam.replaceAll("\\+", "%2B"); // 对+号做转码
            LogUtils.d("Encode=====" + encodeParam);
            bytes = encodeParam.getBytes();
        } catch (JSONException e) {
            LogUtils.w(e);
            bytes = "".getBytes();
        }
        return bytes;
    }

    /**
     * 添加JSONObject类型的参数
     *
     * @return null
     * @throws JSONException JSON异常
     */
    protected Map<String, Object> getJsonParams() throws JSONException {
        // Default of no structured parameters. Subclasses override it to add values such as nested
        // JSONObjects or arrays, which are put after the plain parameters and so win on equal
        // keys.
        return null;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        // The Cookie header is sent on every request, as an empty string when no cookie has been
        // stored yet.
        String cookie = getSettingNote("cookie");
        headers.put("Cookie", cookie);
        // 打印请求头的名称，不输出Cookie的值
        LogUtils.v("Request=====headers=" + headers.keySet());
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        Response<String> responseProp;
        try {
            Map<String, String> mHeaders = response.headers;
            LogUtils.v("Response=====headers=", String.valueOf(mHeaders.keySet()));
            // Only the single Set-Cookie value kept in the headers map is read. A response without
            // it keeps the stored cookie in SharedPreferences.
            String cookie = mHeaders.get("Set-Cookie");
            if (cookie != null) {
                saveSettingNote("cookie", cookie);
            }
            // The body is always decoded as UTF-8, whatever charset the response headers declare.
            String jsonString = new String(response.data, "UTF-8");
            // 同一个请求不包含重复的请求
            httpRequestCenter.saveRequest(url, this);
            // Cache metadata comes from the response headers through Volley's HttpHeaderParser.
            responseProp = Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            responseProp = Response.error(new ParseError(e));
        }
        return responseProp;
    }

    /**
     * <br>功能描述：获取配置文件里面保存的信息
     *
     * @param name 要获取配置信息的key
     */
    private String getSettingNote(String name) {
        SharedPreferences sPreferences = MyApplication.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        return sPreferences.getString(name, "");
    }

    /**
     * <br>功能描述：保存数据到配置文件里（默认模式）
     *
     * @param name     保存信息的key
     * @param saveData 保存的信息
     */
    private void saveSettingNote(String name, String saveData) {
        SharedPreferences sPreferences = MyApplication.getContext().getSharedPreferences("cookie", Context.MODE_PRIVATE);
        SharedPreferences.Editor note = sPreferences.edit();
        note.putString(name, saveData);
        note.apply();
    }

    /**
     * <br>功能简述：获取加密的参数
     * <br>功能详细描述：
     * <br>注意：mapParam与jsonObjectParams两个参数的内容会合并到同一个JSON对象中，此时加密前的数据是：
     * {参数...,"head":{"token":token,"mid":mid,"version":version,"terminalId":terminalId,"HashCode":HashCode,"timestamp":timestamp}}
     *
     * @param mapParam         要加密的字符串参数
     * @param jsonObjectParams 要加密的JSON参数
     * @return 返回加密后的参数
     */
    @NonNull
    public static String generateEncodeParamsSafety(Map<String, String> mapParam, Map<String, Object> jsonObjectParams) {
        String encodeParams;
        try {
            String jsonString = generateJsonByParams(mapParam, jsonObjectParams);
            // Unlike getBody, this returns bare Base64 with no data= prefix and no '+' escaping,
            // and it yields an empty string on a JSON failure.
            encodeParams = Base64Utils.encode(jsonString);
            LogUtils.d("Encode=====" + encodeParams);
        } catch (JSONException e) {
            encodeParams = "";
            LogUtils.w(e);
        }
        return encodeParams;
    }

    /**
     * <br>功能简述：根据参数获取JSON字符串
     * <br>功能详细描述：
     * <br>注意：mapParam与jsonObjectParams两个参数的内容会合并到同一个JSON对象中
     *
     * @param mapParam         要加密的字符串参数
     * @param jsonObjectParams 要加密的JSON参数
     * @return 返回构造成的JSON字符串
     */
    @NonNull
    public static String generateJsonByParamsSafety(Map<String, String> mapParam, Map<String, Object> jsonObjectParams) {
        String jsonString;
        try {
            jsonString = generateJsonByParams(mapParam, jsonObjectParams);
        } catch (JSONException e) {
            // A JSON failure yields an empty object, so callers always get parseable text.
            jsonString = "{}";
            LogUtils.w(e);
        }
        return jsonString;
    }

    /**
     * <br>功能简述：根据参数获取JSON字符串
     * <br>功能详细描述：
     * <br>注意：mapParam与jsonObjectParams两个参数的内容会合并到同一个JSON对象中，此时的数据是：
     * {参数...,"head":{"token":token,"mid":mid,"version":version,"terminalId":terminalId,"HashCode":HashCode,"timestamp":timestamp}}
     *
     * @param mapParams        要加密的字符串参数
     * @param jsonObjectParams 要加密的JSON参数
     * @return 返回构造成的JSON字符串
     * @throws JSONException JSON异常
     */
    @NonNull
    public static String generateJsonByParams(Map<String, String> mapParams, Map<String, Object> jsonObjectParams) throws JSONException {

        // A null map stands for no plain parameters; JSONObject copies its entries, each as a
        // string value.
        if (mapParams == null) {
            mapParams = new HashMap<>();
        }

        JSONObject jsonBody = new JSONObject(mapParams);

        if (jsonObjectParams != null) {
            for (Map.Entry<String, Object> entry : jsonObjectParams.entrySet()) {
                // Structured values overwrite plain ones with the same key.
                jsonBody.put(entry.getKey(), entry.getValue());
            }
        }

        // 创建基本的请求参数
        Map<String, String> generateParams = new HashMap<>();
        generateParams.put("token", Constants.getToken());
        generateParams.put("mid", Constants.getMid());
        generateParams.put("version", "2.0.0");
        generateParams.put("terminalId", Constants.getTerminalId());
        // The hash is computed from the body before head is added, so it covers only the
        // parameters; the timestamp is put afterwards and is not part of it. The version entry is
        // fixed at 2.0.0 whatever build is installed.
        generateParams.put("HashCode", Constants.getHashCode(jsonBody));
        // 在HashCode的基础上添加时间戳
        generateParams.put("timestamp", Constants.timestamp);

        JSONObject jsonObjectHead = new JSONObject(generateParams);
        // A parameter named head would be replaced here. For {"a":"1"} plus {"b":2} the result is
        // {"a":"1","b":2,"head":{...}}.
        jsonBody.put("head", jsonObjectHead);
        return jsonBody.toString();
    }

    private static class HttpRequestCenter {
        /** 保存当前正在请求的对象，防止重复请求 **/
        private Map<String, Request> mSubscriptionMap = new HashMap<>();

        void saveRequest(String key, JsonRequest request) {
            mSubscriptionMap.put(key, request);
        }

        /**
         * Cancels and removes the request stored under the key, if any; an unknown key does
         * nothing.
         */
        void unRequest(String key) {
            if (mSubscriptionMap != null) {
                Request subscriber = mSubscriptionMap.get(key);
                if (subscriber != null) {
                    subscriber.cancel();
                    mSubscriptionMap.remove(key);
                }
            }
        }
    }
}
