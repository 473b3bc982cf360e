/*
 * Sends HTTP requests through the application's shared Volley queue and reports the results to
 * overridable callbacks. The static get/post methods build a bare instance with no progress UI.
 * The with(...) factories tie an instance to a LoadingDialog or to a SwipeToLoadLayout; that
 * instance then calls postShowLoading or upload, and the matching indicator is started before the
 * request and stopped when the listener fires. Each request is tagged with a random UUID, so
 * cancelling the dialog cancels that request. Callback parses the JSON reply, treats a "code" of 0
 * as success, and routes other codes and Volley errors to hooks whose defaults show toasts.
 */
package com.zensario.mobile.weifan.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.google.gson.JsonSyntaxException;
import com.zensario.mobile.weifan.common.JsonRequest;
import com.zensario.mobile.weifan.common.MyApplication;
import com.zensario.mobile.weifan.common.UploadRequest;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.dialog.LoadingDialog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络连接工具类
 */
public class VolleyUtils {
    /**
     * Initial timeout of 20000 ms for the retry policy; with a backoff multiplier of 1.0, Volley's
     * DefaultRetryPolicy gives the retry 20000 + 20000 = 40000 ms.
     */
    private static final int SOCKET_TIMEOUT = 20 * 1000;    // 超时时间20秒
    /**
     * One retry, so a request is attempted at most twice before the error listener fires.
     */
    private static final int MAX_NUM_RETRIES = 1;   // 超时时重连次数

    /**
     * Set either at construction by with(Context) or inside query for refreshType 0; each listener
     * dismisses it, and cancelling it cancels the tagged request.
     */
    private LoadingDialog loadingDialog;
    private SwipeToLoadLayout refreshLayout;

    /**
     * with(SwipeToLoadLayout) passes -1, which starts no indicator but stops both indicators when
     * the request ends.
     */
    private int refreshType = 0;    // 刷新类型, -1: 结束时同时停止下拉刷新和上拉加载；0: 加载数据；1：下拉刷新；2：上拉加载

    /**
     * Used by the static get/post methods: no dialog and no layout, so query touches no UI.
     */
    private VolleyUtils() {
    }

    /**
     * The dialog is shown here, before any request is queued; a null context leaves the instance
     * without a dialog.
     */
    private VolleyUtils(Context context) {
        if (context != null) {
            loadingDialog = LoadingDialog.show(context);
        }
    }

    private VolleyUtils(SwipeToLoadLayout refreshLayout, int refreshType) {
        this.refreshLayout = refreshLayout;
        this.refreshType = refreshType;
    }

    public static VolleyUtils with(Context context) {
        return new VolleyUtils(context);
    }

    public static VolleyUtils with(SwipeToLoadLayout refreshLayout) {
        return with(refreshLayout, -1);
    }

    public static VolleyUtils with(SwipeToLoadLayout refreshLayout, int refreshType) {
        return new VolleyUtils(refreshLayout, refreshType);
    }

    /**
     * Which progress UI appears depends only on how this instance was built with with(...); the
     * request is sent with an empty form map.
     */
    public void postShowLoading(String urlScript, Callback callback) {
        query(Request.Method.POST, urlScript, new HashMap<String, String>(), null, callback);
    }

    public void postShowLoading(String urlScript, Map<String, String> params, Callback callback) {
        query(Request.Method.POST, urlScript, params, null, callback);
    }

    public void postShowLoading(String urlScript, Map<String, String> params, Map<String, Object> jsonParams, Callback callback) {
        query(Request.Method.POST, urlScript, params, jsonParams, callback);
    }

    /**
     * With no callback the reply is only logged, or a toast is shown if it is empty.
     */
    public static void get(String urlScript) {
        get(urlScript, null);
    }

    public static void get(String urlScript, Callback callback) {
        new VolleyUtils().query(Request.Method.GET, urlScript, new HashMap<String, String>(), null, callback);
    }

    public static void post(String urlScript, Callback callback) {
        post(urlScript, new HashMap<String, String>(), callback);
    }

    public static void post(String urlScript) {
        post(urlScript, new HashMap<String, String>(), null, null);
    }

    public static void post(String urlScript, Map<String, String> params) {
        post(urlScript, params, null, null);
    }

    public static void post(String urlScript, Map<String, String> params, Map<String, Object> jsonParams) {
        post(urlScript, params, jsonParams, null);
    }

    public static void post(String urlScript, Map<String, String> params, Callback callback) {
        post(urlScript, params, null, callback);
    }

    public static void post(String urlScript, Map<String, String> params, Map<String, Object> jsonParams, Callback callback) {
        new VolleyUtils().query(Request.Method.POST, urlScript, params, jsonParams, callback);
    }

    /**
     * Starts the progress UI, tags and logs the request, builds a JsonRequest whose listeners stop
     * the same UI before calling back, and then queues it.
     */
    private void query(int method, String urlScript, final Map<String, String> params, final Map<String, Object> jsonParams, final Callback callback) {
        if (refreshLayout != null) {
            if (refreshType == 1) {
                refreshLayout.setRefreshing(true);  // 下拉刷新
            } else if (refreshType == 2) {
                refreshLayout.setLoadingMore(true); // 上拉加载
            } else if (refreshType == 0) {
                // The dialog is created here rather than in the constructor, so the cancel
                // listener below can be attached to it.
                loadingDialog = LoadingDialog.show(refreshLayout.getContext()); // 加载数据
            }
        }

        // Serves both as the queue tag for cancellation and as the id that pairs request, response
        // and error lines in the log.
        final UUID uuid = UUID.randomUUID();

        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    MyApplication.getRequestQueue().cancelAll(uuid);
                }
            });
        }

        // Paths not starting with "http" (which covers "https") are appended to the base URL, e.g.
        // "shop/cart/total" becomes Constants.baseUrl() + "shop/cart/total".
        final String url = urlScript.startsWith("http") ? urlScript : Constants.baseUrl() + urlScript;
        // Null params, which the static post overloads let callers pass, are logged as a single
        // space; otherwise the map is logged as JSON.
        String paramsText = params == null ? " " : new JSONObject(params).toString();
        LogUtils.i("Volley request>>>uuid=" + uuid + "，url=" + url + "，params=" + paramsText);

        JsonRequest request = new JsonRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonStr) {
                // Stops only the indicator that query started; type 0 needs no layout change here
                // because its dialog is dismissed just below.
                if (refreshLayout != null) {
                    if (refreshType == 1) {
                        refreshLayout.setRefreshing(false);  // 下拉刷新
                    } else if (refreshType == 2) {
                        refreshLayout.setLoadingMore(false); // 上拉加载
                    } else if (refreshType == -1) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);
                    }
                }

                if (loadingDialog != null)
                    loadingDialog.dismiss();

                LogUtils.i("Volley response>>>uuid=" + uuid + "，content=\n" + jsonStr);
                // An empty body shows a toast and calls neither onResponse nor onError on the
                // callback.
                if (TextUtils.isEmpty(jsonStr)){
                    ToastUtils.showToast(MyApplication.getContext(), "获取数据失败");
                } else if (callback != null) {
                    // Exceptions thrown by the callback's parsing or handlers are turned into
                    // VolleyErrors and sent to onError instead of escaping the listener.
                    try {
                        callback.onResponse(jsonStr);
                    } catch (JSONException e) {
                        callback.onError(new VolleyError(e));
                    } catch (JsonSyntaxException e) {
                        callback.onError(new VolleyError(e));
                    } catch (RuntimeException e) {
                        callback.onError(new VolleyError(e));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Mirrors the success listener so the indicators and the dialog are released on
                // failure too.
                if (refreshLayout != null) {
                    if (refreshType == 1) {
                        refreshLayout.setRefreshing(false);  // 下拉刷新
                    } else if (refreshType == 2) {
                        refreshLayout.setLoadingMore(false); // 上拉加载
                    } else if (refreshType == -1) {
                        refreshLayout.setRefreshing(false);
                        refreshLayout.setLoadingMore(false);
                    }
                }

                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                LogUtils.w("Volley error>>>uuid=" + uuid + "," + error.toString());
                if (callback != null) {
                    callback.onError(error);
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // May return null when a caller passed null params to one of the static post
                // overloads.
                return params;
            }

            @Override
            protected Map<String, Object> getJsonParams() throws JSONException {
                return jsonParams;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // The callback's headers are merged into the request's default headers, and a key
                // present in both takes the callback's value.
                Map<String, String> headers = super.getHeaders();
                if (callback != null) {
                    Map<String, String> myHeaders = callback.getHeaders();
                    if (myHeaders != null) {
                        headers.putAll(myHeaders);
                    }
                }
                return headers;
            }
        };
        request.setShouldCache(true);
        request.setRetryPolicy(new DefaultRetryPolicy(SOCKET_TIMEOUT, MAX_NUM_RETRIES, 1.0f));

        // The tag is set on the request returned by add, and it is what cancelAll(uuid) in the
        // dialog's cancel listener matches.
        MyApplication.getRequestQueue().add(request).setTag(uuid);
    }

    /**
     * 上传
     */
    public void upload(final int type, Bitmap data, final UploadCallback callback) {
        // Unlike query, this re-shows an existing dialog and touches no refresh layout; only
        // instances that already hold a dialog display progress.
        final UUID uuid = UUID.randomUUID();

        if (loadingDialog != null) {
            loadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    MyApplication.getRequestQueue().cancelAll(uuid);
                }
            });
            loadingDialog.show();
        }

        // The type and bitmap are handed to UploadRequest, which sends the data; the reply goes
        // through the same code-0 dispatch as in query.
        UploadRequest<Bitmap> request = new UploadRequest<>(type, data, new Response.Listener<String>() {
            @Override
            public void onResponse(String jsonStr) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                LogUtils.i("Volley response>>>" + jsonStr);
                if (callback != null) {
                    try {
                        callback.onResponse(jsonStr);
                    } catch (JSONException e) {
                        callback.onError(new VolleyError(e));
                    } catch (JsonSyntaxException e) {
                        callback.onError(new VolleyError(e));
                    } catch (RuntimeException e) {
                        callback.onError(new VolleyError(e));
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }

                callback.onError(error);
            }
        });
        MyApplication.getRequestQueue().add(request).setTag(uuid);
    }

    /**
     * Default handling for replies: subclasses override onSuccess and, if needed, the failure and
     * error hooks, whose defaults show toasts or open the login screen.
     */
    public static abstract class Callback {
        /**
         * Returning null adds nothing; a returned map is merged over the default headers in query.
         */
        public Map<String, String> getHeaders() {
            return null;
        }

        /**
         * optInt yields 0 when "code" is missing or not numeric, so {"data":1} counts as success;
         * malformed text makes the JSONObject constructor throw JSONException, which query wraps
         * and onError routes to onJsonSyntaxError.
         */
        public void onResponse(String jsonStr) throws JSONException {
            try {
                JSONObject jsonObject = new JSONObject(jsonStr);

                // code: 0, success
                int code = jsonObject.optInt("code");   // 结果码
                if (code == 0) {
                    onSuccess(jsonObject);
                } else {
                    onFailure(jsonObject);
                }
            } catch (RuntimeException e) {
                onError(new VolleyError(e));
            }
        }

        public void onSuccess(JSONObject jsonObject) throws JSONException {
        }

        /**
         * Default: shows the message as a toast, whatever the code.
         */
        public void onFailure(int code, String msg) {
            ToastUtils.showToast(MyApplication.getContext(), msg);
        }

        /**
         * Code 1005 calls onUnlogin first, so an override still sees the stored login, and then
         * clears the login data only if a user was logged in; 1016 and 1022 are only logged; other
         * codes toast "message" when "data" is absent or null, else the "data" text.
         */
        public void onFailure(JSONObject jsonObject) {
            int code = jsonObject.optInt("code");   // 结果码
            if (code == 1005) {
                boolean isTokenExpire = MyApplication.isLogin();    // 标记是否token过期
                onUnlogin(isTokenExpire);   // token失效
                if (isTokenExpire) {
                    MyApplication.saveLoginData(null);  // 清除用户数据
                }
            } else if (code == 1016) {
                LogUtils.w(jsonObject.toString());
            } else if (code == 1022) {
                LogUtils.w(jsonObject.toString());
            } else if (jsonObject.isNull("data")) {
                onFailure(code, jsonObject.optString("message"));
            } else {
                onFailure(code, jsonObject.optString("data"));
            }
        }

        /**
         * TimeoutError is tested first; NoConnectionError and NetworkError share one hook, with a
         * flag telling them apart. Errors matching no branch are only logged.
         */
        public void onError(VolleyError error) {
            LogUtils.w(error);
            if (error instanceof TimeoutError) {
                onTimeoutError();
            } else if (error instanceof ServerError) {
                onServerError();
            } else if (error instanceof NoConnectionError || error instanceof NetworkError) {
                onNetworkError(error instanceof NoConnectionError);
            } else if (error.getCause() instanceof JSONException || error.getCause() instanceof JsonSyntaxException) {
                onJsonSyntaxError(error.getCause());
            }
        }

        /**
         * 未登录状态/token过期
         */
        public void onUnlogin(boolean isTokenExpire) {
            // Passes 1 when the stored token expired and 0 when the user was never logged in.
            UIUtils.goToLogin(isTokenExpire ? 1 : 0);
        }

        /**
         * 连接服务器超时
         */
        public void onTimeoutError() {
            ToastUtils.showToastOnlyOne("连接服务器超时");
        }

        /**
         * 服务器异常
         */
        public void onServerError() {
            ToastUtils.showToastOnlyOne("服务器异常");
        }

        /**
         * 网络不可用
         */
        public void onNetworkError(boolean isNoConnection) {
            ToastUtils.showToastOnlyOne("网络不可用");
        }

        /**
         * JSONException
         */
        public void onJsonSyntaxError(Throwable throwable) {
        }
    }

    /**
     * Converts the JSON success object into the plain "data" string that upload callers implement.
     */
    public static abstract class UploadCallback extends Callback {

        @Deprecated
        @Override
        public void onSuccess(JSONObject jsonObject) {
            // optString gives an empty string when "data" is missing.
            onSuccess(jsonObject.optString("data"));
        }

        public abstract void onSuccess(String data);
    }
}
