package com.zensario.mobile.weifan.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 图片上传请求
 * <p>
 * Sent like JsonRequest: a form field "data" holding the Base64 of the JSON parameters with the
 * signed "head". The parameters are "type" (0 comment or shop images, 1 avatar, 2 insurance
 * documents) and "image", the picture as Base64 JPEG. The answer's "data" is the stored image's
 * address.
 *
 * @param <T> the payload, a Bitmap
 */
public class UploadRequest<T> extends Request<String> {

    private static final String UPLOAD_PATH = "member/upload/image";
    private static final int TIMEOUT = 30 * 1000;
    private static final int JPEG_QUALITY = 90;

    private final int type;
    private final T data;
    private final Response.Listener<String> listener;

    public UploadRequest(int type, T data, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(Method.POST, Constants.baseUrl() + UPLOAD_PATH, errorListener);
        this.type = type;
        this.data = data;
        this.listener = listener;
        setShouldCache(false);
        // No retry, so a slow upload is not stored twice.
        setRetryPolicy(new DefaultRetryPolicy(TIMEOUT, 0, 1.0f));
    }

    @Override
    public byte[] getBody() throws AuthFailureError {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ((Bitmap) data).compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, jpeg);

        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        params.put("image", Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP));
        String encodeParam = "data=" + JsonRequest.generateEncodeParamsSafety(params, null);
        // 对+号做转码
        return encodeParam.replaceAll("\\+", "%2B").getBytes();
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>();
        headers.put("Cookie", MyApplication.getContext()
                .getSharedPreferences("cookie", Context.MODE_PRIVATE).getString("cookie", ""));
        return headers;
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data, "UTF-8");
            return Response.success(jsonString, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            LogUtils.w(e);
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(String response) {
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
