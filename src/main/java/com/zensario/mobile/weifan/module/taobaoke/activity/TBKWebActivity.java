/*
 * Shows Taobao pages inside a WebView through the Alibc trade SDK and puts a rate tip over goods
 * detail pages. onCreate reads the page type and URL from the Intent, sets up the WebView with its
 * two clients, and gotoPage picks an SDK page (orders, cart, detail by id or a plain URL) that
 * AlibcTrade.show renders into mWebView. When a page finishes loading, the nested WebViewClient
 * checks whether it is a detail page, pulls out the goods id, and getRateByGoodsId asks the
 * backend which tip to show. The clients read and write the activity's currentUrl, itemId, isBack
 * and tip views directly. The trade callback shows toasts and, after a payment, posts each paid
 * order id to the backend and an EventBus message.
 */
package com.zensario.mobile.weifan.module.taobaoke.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ConsoleMessage;
import android.webkit.DownloadListener;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.baichuan.android.trade.AlibcContext;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcDetailPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyCartsPage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.alibaba.baichuan.android.trade.page.AlibcPage;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.messagebus.AlibcMessageBusManager;
import com.alibaba.baichuan.trade.common.webview.AlibcWebViewService;
import com.umeng.analytics.MobclickAgent;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseActivity;
import com.zensario.mobile.weifan.config.Constants;
import com.zensario.mobile.weifan.config.MessageConst;
import com.zensario.mobile.weifan.config.WebConst;
import com.zensario.mobile.weifan.utils.DialogUtils;
import com.zensario.mobile.weifan.utils.FileUtils;
import com.zensario.mobile.weifan.utils.HttpUtils;
import com.zensario.mobile.weifan.utils.LogUtils;
import com.zensario.mobile.weifan.utils.ToastUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class TBKWebActivity extends BaseActivity implements View.OnClickListener, DownloadListener {

    /**
     * Intent extra keys and values read in onCreate; only PAGE_TYPE_ORDER changes routing, and any
     * other or missing type falls through to routing by PAGE_URL.
     */
    public static String PAGE_TYPE = "page_type";
    public static String PAGE_TYPE_ORDER = "order";
    public static String PAGE_TYPE_NORMAL = "normal";
    public static String PAGE_URL = "url";

    /**
     * The same client instances are set on the WebView and passed to every AlibcTrade.show call,
     * so SDK-driven loads also report back through them.
     */
    protected WebView mWebView;
    private TBKWebViewClient webViewClient;
    private TBKWebChromeClient webChromeClient;
    protected TextView pageTitle;

    /**
     * The four tip views act as one state: at most one is visible, a full tip and its mini form
     * swap on tap, and all four hidden means no tip.
     */
    protected LinearLayout rateTip;
    protected LinearLayout rateTipMini;
    protected LinearLayout noRateTip;
    protected LinearLayout noRateTipMini;

    /**
     * Replaced in onCreate by the Intent extra, which is null when absent; gotoPage checks for
     * null before comparing.
     */
    protected String pageType = "";
    /**
     * 打开的url
     */
    protected String currentUrl;
    /**
     * 当前的商品ID
     */
    protected String itemId = "";
    /**
     * 是否回退状态
     */
    protected boolean isBack = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tbk_webview);

        findViewById(R.id.web_back).setOnClickListener(this);
        findViewById(R.id.web_close).setOnClickListener(this);

        mWebView = (WebView) findViewById(R.id.webview_webView);
        pageTitle = (TextView) findViewById(R.id.page_title);
        rateTip = (LinearLayout) findViewById(R.id.rate_indicator);
        rateTipMini = (LinearLayout) findViewById(R.id.rate_indicator_mini);
        noRateTip = (LinearLayout) findViewById(R.id.norate_indicator);
        noRateTipMini = (LinearLayout) findViewById(R.id.norate_indicator_mini);

        // Each tap handler sets all four views, so tapping the full rate tip leaves only its mini
        // form and tapping the mini brings the full one back; the no-rate pair works the same way.
        rateTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateTipMini.setVisibility(View.VISIBLE);
                rateTip.setVisibility(View.GONE);
                noRateTipMini.setVisibility(View.GONE);
                noRateTip.setVisibility(View.GONE);
            }
        });

        rateTipMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateTipMini.setVisibility(View.GONE);
                rateTip.setVisibility(View.VISIBLE);
                noRateTipMini.setVisibility(View.GONE);
                noRateTip.setVisibility(View.GONE);
            }
        });

        noRateTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateTipMini.setVisibility(View.GONE);
                rateTip.setVisibility(View.GONE);
                noRateTipMini.setVisibility(View.VISIBLE);
                noRateTip.setVisibility(View.GONE);
            }
        });

        noRateTipMini.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rateTipMini.setVisibility(View.GONE);
                rateTip.setVisibility(View.GONE);
                noRateTipMini.setVisibility(View.GONE);
                noRateTip.setVisibility(View.VISIBLE);
            }
        });

        // Both values are null when the extra was not sent; a null or empty currentUrl makes
        // gotoPage open the Taobao home page.
        pageType = getIntent().getStringExtra(PAGE_TYPE);
        currentUrl = getIntent().getStringExtra(PAGE_URL);

        LogUtils.d("来自Intent: " + currentUrl);

        webViewClient = new TBKWebViewClient(this);
        webChromeClient = new TBKWebChromeClient(this);
        mWebView.setWebViewClient(webViewClient);
        mWebView.setWebChromeClient(webChromeClient);
        // Settings are applied before gotoPage so the first load already uses this user agent and
        // JavaScript; LOAD_NO_CACHE makes every load go to the network.
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setUserAgentString(WebConst.BROWSER_USER_AGENT);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Downloads started by a page are routed to onDownloadStart below.
        mWebView.setDownloadListener(this);
        gotoPage();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AlibcTradeSDK.destory();
        mWebView.stopLoading();
        // The WebView is stopped and removed from its parent before destroy() so the view tree no
        // longer holds it when it is torn down.
        if (mWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
        }
        mWebView.destroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onBackPressed() {
        // Back walks the WebView history before leaving: the tips belong to the page being left,
        // so they are hidden, and isBack tells shouldOverrideUrlLoading the next navigation is
        // part of going back; onPageFinished clears the flag on a new item or a non-detail page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
            rateTip.setVisibility(View.GONE);
            rateTipMini.setVisibility(View.GONE);
            noRateTipMini.setVisibility(View.GONE);
            noRateTip.setVisibility(View.GONE);
            isBack = true;
        } else {
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // The toolbar back button follows the same history logic as the hardware key, while close
        // finishes at once whatever the history.
        switch (v.getId()) {
            case R.id.web_back:
                onBackPressed();
                break;
            case R.id.web_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDownloadStart(final String url, String userAgent, String contentDisposition,
                                final String mimetype, final long contentLength) {
        // Asks for confirmation with the size formatted by FileUtils, then on yes hands the URL to
        // whichever app handles ACTION_VIEW; NEW_TASK is added since the start goes through the
        // activity reference held by the dialog callback.
        LogUtils.v("will download: url=" + url + ",mimetype=" + mimetype + ",contentLength="
                + contentLength);
        DialogUtils.showAlert(activity, "该文件约" + FileUtils.toFileSizeString(contentLength) + "，确认下载吗？",
                new DialogUtils.AlertCallback() {
                    @Override
                    public void onYes() {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.addCategory(Intent.CATEGORY_BROWSABLE);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
    }

    /**
     * 判断是否是商品详情页
     *
     * @param url 网页链接
     * @return 是/否
     */
    protected boolean isGoodsDetailPage(String url) {
        // String.matches needs the whole URL to match a pattern, so a pattern must cover the full
        // URL; the loop stops at the first match. url must not be null.
        boolean isDetailPage = false;
        String[] detailPatterns = AlibcContext.detailPatterns;
        for (String detailPattern : detailPatterns) {
            if (url.matches(detailPattern)) {
                LogUtils.d("匹配到是商品详情页：" + url);
                isDetailPage = true;
                break;
            }
        }
        return isDetailPage;
    }

    /**
     * 截取网址的商品ID
     */
    protected String getGoodsIdByUrl(String url, String startText) {
        // Callers pass the tail starting at the marker, e.g. ("?id=12345&spm=a", "?id=") leaves
        // "12345&spm=a", cut at index 5 to give "12345"; without an '&' the whole rest is the id.
        String rest = url.replace(startText, "");
        int ampersand = rest.indexOf("&");
        if (rest.contains("&")) {
            rest = rest.substring(0, ampersand);
        } else {
            rest = rest.substring(0, rest.length());
        }
        return rest.replace(startText, "");
    }

    /**
     * 根据商品ID得到有没有评价的tip提示
     *
     * @param id 商品ID
     */
    protected void getRateByGoodsId(final String id) {
        LogUtils.d("will get data by id: " + id);
        // The GET runs in doInBackground off the main thread and the result is applied in
        // onPostExecute on the UI thread; the id is sent as the shopId parameter.
        new AsyncTask<Void, Void, String>() {

            @Override
            protected String doInBackground(Void... params) {
                String url = Constants.baseTaobaoUrl() + "taobao/rate?shopId=" + id;
                LogUtils.d("Request>>>" + url);
                return HttpUtils.get(url);
            }

            @Override
            protected void onPostExecute(String response) {
                LogUtils.d("Response>>>" + response);
                // The WebView is destroyed with the screen; a late answer is dropped.
                if (isFinishing()) return;
                // An empty or null response leaves all tips hidden, as the caller already hid
                // them; optBoolean yields false when "bool" is missing, which shows the no-rate
                // tip, and malformed JSON is only logged.
                if (!TextUtils.isEmpty(response)) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.optBoolean("bool")) {
                            // 没有评价
                            noRateTipMini.setVisibility(View.GONE);
                            noRateTip.setVisibility(View.VISIBLE);
                            rateTip.setVisibility(View.GONE);
                            rateTipMini.setVisibility(View.GONE);
                        } else {
                            // 有评价
                            noRateTipMini.setVisibility(View.GONE);
                            noRateTip.setVisibility(View.GONE);
                            rateTip.setVisibility(View.VISIBLE);
                            rateTipMini.setVisibility(View.GONE);

                            // 必须要跳转url
                            if (!mWebView.getUrl().contains("YOUR_TAOKE_PID")) {
                                // The detail page is reloaded through goToGoodsDetailPage, which
                                // carries the taoke params; if the reloaded page yields the same
                                // id, the itemId check in onPageFinished skips another rate
                                // request.
                                LogUtils.d("不包含YOUR_TAOKE_PID");
                                goToGoodsDetailPage(id);
                            }
                        }
                    } catch (JSONException e) {
                        LogUtils.w(e);
                    }
                }
            }
        }.execute();
    }

    /**
     * Routing order matters: the order page type wins over any URL, then non-http URLs, exact cart
     * and order URLs, detail pages and finally any other URL opened as a plain page.
     */
    private void gotoPage() {
        if (pageType != null && pageType.equals(PAGE_TYPE_ORDER)) {
            LogUtils.d("页面类型为订单");
            // pageType is reset so a later call of gotoPage routes by URL instead of opening
            // orders again.
            pageType = PAGE_TYPE_NORMAL;
            gotoPage(new AlibcMyOrdersPage(0, false));
        } else {
            if (TextUtils.isEmpty(currentUrl)) {
                LogUtils.d("getUrl为空，默认为淘宝主页");
                gotoPage(new AlibcPage("https://m.taobao.com"));
            } else {
                // A URL not starting with "http", such as another scheme, falls back to the Taobao
                // home page.
                if (!currentUrl.startsWith("http")) {
                    LogUtils.d("getUrl非http开头，默认为淘宝主页");
                    gotoPage(new AlibcPage("https://m.taobao.com"));
                } else if (currentUrl.equals("https://h5.m.taobao.com/mlapp/cart.html")) {
                    LogUtils.d("getUrl为购物车页");
                    gotoPage(new AlibcMyCartsPage());
                } else if (currentUrl.equals("https://h5.m.taobao.com/mlapp/olist.html")) {
                    LogUtils.d("getUrl为订单页");
                    gotoPage(new AlibcMyOrdersPage(0, false));
                } else if (isGoodsDetailPage(currentUrl)) {
                    LogUtils.d("getUrl为商品详情页");
                    if (currentUrl.contains("?id=")) {
                        // The tail runs from the first "?id=" to the end, so getGoodsIdByUrl only
                        // has to cut at the next '&'; "?id=" is tried before "&id=", and a detail
                        // page with neither opens as a plain page.
                        String idTail = currentUrl.substring(currentUrl.indexOf("?id="), currentUrl.length());
                        String goodsId = getGoodsIdByUrl(idTail, "?id=");
                        goToGoodsDetailPage(goodsId);
                    } else if (currentUrl.contains("&id=")) {
                        String idTail = currentUrl.substring(currentUrl.indexOf("&id="), currentUrl.length());
                        String goodsId = getGoodsIdByUrl(idTail, "&id=");
                        goToGoodsDetailPage(goodsId);
                    } else {
                        gotoPage(new AlibcPage(currentUrl));
                    }
                } else {
                    LogUtils.d("getUrl为其他淘宝普通网页");
                    gotoPage(new AlibcPage(currentUrl));
                }
            }
        }
    }

    /**
     * Differs from gotoPage(AlibcBasePage) in building an AlibcDetailPage from the id, using
     * activity as context and passing true as the second AlibcShowParams argument.
     */
    private void goToGoodsDetailPage(String id) {
        AlibcBasePage pageDetail = new AlibcDetailPage(id);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", null, null);
        AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, true);
        AlibcTrade.show(activity, mWebView, webViewClient, webChromeClient, pageDetail,
                showParams, alibcTaokeParams, null, new TBKTradeCallBack());
    }

    /**
     * Wraps a URL string in an AlibcPage and shows it like any other page.
     */
    private void gotoPage(String url) {
        AlibcBasePage page = new AlibcPage(url);
        gotoPage(page);
    }

    /**
     * Every call builds new taoke params and a new callback but reuses the activity's clients, so
     * page events keep reaching TBKWebViewClient and TBKWebChromeClient.
     */
    private void gotoPage(AlibcBasePage page) {
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("YOUR_TAOKE_PID", null, null);
        AlibcShowParams showParams = new AlibcShowParams(OpenType.H5, false);
        AlibcTrade.show(this, mWebView, webViewClient, webChromeClient, page,
                showParams, alibcTaokeParams, null, new TBKTradeCallBack());
    }

    /**
     * A static nested class holding an explicit activity reference, through which it reads and
     * writes the activity's url, item and tip state.
     */
    private static class TBKWebViewClient extends WebViewClient {

        private TBKWebActivity activity;

        TBKWebViewClient(TBKWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtils.d("shouldOverrideUrlLoading: " + url);
            // With a hit result, non-login URLs become currentUrl; while isBack is set, a
            // non-login URL goes straight to the Alibc service or default handling, and a login
            // URL first steps back once more so the back walk passes over the login page.
            WebView.HitTestResult hit = view.getHitTestResult();
            if (hit != null) {
                // 不是登录页面
                if (!url.contains("login")) {
                    activity.currentUrl = url;
                    if (activity.isBack) {
                        boolean handledByAlibc = AlibcWebViewService.shouldOverrideUrlLoading(view, url, false);
                        return handledByAlibc || super.shouldOverrideUrlLoading(view, url);
                    }
                }
                if (activity.isBack) {
                    view.goBack();
                    boolean handledByAlibc = AlibcWebViewService.shouldOverrideUrlLoading(view, url, false);
                    return handledByAlibc || super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                if (!url.contains("login")) {
                    activity.currentUrl = url;
                }
            }
            // Order detail pages without the taoke pid string are reported to analytics as the URL
            // and user mid joined by seven underscores.
            if (url.contains("odetail.htm") && !url.contains("YOUR_TAOKE_PID")) {
                HashMap<String, String> map = new HashMap<>();
                map.put("order_no_rate", url + "_______" + "user_mid=" + Constants.getMid());
                MobclickAgent.onEvent(activity, "AndroidTaoBaoGoodsDetail", map);
            }
            // The Alibc service gets the first chance to take the URL; only if it declines does
            // the default WebViewClient decide.
            boolean handledByAlibc = AlibcWebViewService.shouldOverrideUrlLoading(view, url, false);
            return handledByAlibc || super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            LogUtils.d("onPageStarted: " + url);
            AlibcWebViewService.onPageStarted(view, url, favicon);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtils.d("onPageFinished: " + url);
            // The title is also set earlier by onReceivedTitle; setting it here covers pages whose
            // title arrives late or changes.
            activity.pageTitle.setText(view.getTitle());
            // For a detail page the id is pulled out as in gotoPage; only a new id resets isBack,
            // hides the tips and requests the rate, so a reload or redirect to the same item does
            // not repeat the request.
            if (activity.isGoodsDetailPage(url)) { // 是详情页
                HashMap<String, String> map = new HashMap<>();
                map.put("detail", url + "_______" + "user_mid=" + Constants.getMid());
                MobclickAgent.onEvent(activity, "AndroidTaoBaoGoodsDetail", map);
                if (url.contains("?id=")) {
                    String idTail = url.substring(url.indexOf("?id="), url.length());
                    String goodsId = activity.getGoodsIdByUrl(idTail, "?id=");
                    if (!activity.itemId.equals(goodsId)) {
                        activity.itemId = goodsId;
                        activity.isBack = false;
                        activity.rateTip.setVisibility(View.GONE);
                        activity.rateTipMini.setVisibility(View.GONE);
                        activity.noRateTipMini.setVisibility(View.GONE);
                        activity.noRateTip.setVisibility(View.GONE);
                        activity.getRateByGoodsId(goodsId);
                    } else {
                        LogUtils.d("重复请求同一个商品ID：" + "?id=" + goodsId);
                    }
                } else if (url.contains("&id=")) {
                    String idTail = url.substring(url.indexOf("&id="), url.length());
                    String goodsId = activity.getGoodsIdByUrl(idTail, "&id=");
                    if (!activity.itemId.equals(goodsId)) {
                        activity.itemId = goodsId;
                        activity.isBack = false;
                        activity.rateTip.setVisibility(View.GONE);
                        activity.rateTipMini.setVisibility(View.GONE);
                        activity.noRateTipMini.setVisibility(View.GONE);
                        activity.noRateTip.setVisibility(View.GONE);
                        activity.getRateByGoodsId(goodsId);
                    } else {
                        LogUtils.d("重复请求同一个商品ID：" + "&id=" + goodsId);
                    }
                }
            } else {
                // Leaving detail pages clears itemId, so returning to the same item later asks for
                // its rate again.
                activity.isBack = false;
                activity.itemId = "";
                activity.rateTip.setVisibility(View.GONE);
                activity.rateTipMini.setVisibility(View.GONE);
                activity.noRateTipMini.setVisibility(View.GONE);
                activity.noRateTip.setVisibility(View.GONE);
            }

            // A finished non-http URL is stopped: empty-looking pages get a toast, the intent link
            // shown below gets its own message, and anything else is offered to an external app,
            // with a toast naming the path when none can open it.
            if (!url.startsWith("http")) {
                view.stopLoading();
                if (TextUtils.isEmpty(url) || url.equals("null") || url.equals("about:blank")
                        || url.equals("data:text/html,")) {
                    ToastUtils.showToast("空网页");
                } else if (url.startsWith("intent://go/ju/webview?url=")) {
                    ToastUtils.showToastLong("未安装聚划算APP，不支持打开此网页");
                } else {
                    Uri uri = Uri.parse(url);
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addCategory("android.intent.category.BROWSABLE");
                        activity.startActivity(intent);

                    } catch (ActivityNotFoundException e) {
                        ToastUtils.showToast("不支持加载" + uri.getPath());
                    }
                }
            }
            // The Alibc service is notified after this class's own handling, then the default
            // behaviour runs.
            AlibcWebViewService.onPageFinished(view, url);
            super.onPageFinished(view, url);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            LogUtils.d("onReceivedError: " + failingUrl + ", " + description);
            // Clearing itemId and hiding the tips means a retry of the same item starts a fresh
            // rate request.
            activity.itemId = "";
            activity.rateTip.setVisibility(View.GONE);
            activity.rateTipMini.setVisibility(View.GONE);
            activity.noRateTipMini.setVisibility(View.GONE);
            activity.noRateTip.setVisibility(View.GONE);
            AlibcWebViewService.onReceivedError(view, errorCode, description, failingUrl);
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

    /**
     * Forwards each chrome event to the Alibc service before or instead of the default handling.
     */
    private static class TBKWebChromeClient extends WebChromeClient {

        private TBKWebActivity activity;

        TBKWebChromeClient(TBKWebActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            LogUtils.d("onReceivedTitle: " + title);
            // The title is shown as soon as the page sends it, then also passed to the Alibc
            // service and the message bus.
            activity.pageTitle.setText(title);
            AlibcWebViewService.onReceivedTitle(view, title);
            //发送webview中的页面的title到宿主
            AlibcMessageBusManager.getInstance().sendMessage(1201, title);
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            AlibcWebViewService.onProgressChanged(view, newProgress);
            super.onProgressChanged(view, newProgress);

        }

        @Override
        public void onExceededDatabaseQuota(String url, String databaseIdentifier, long quota, long estimatedDatabaseSize,
                                            long totalQuota, WebStorage.QuotaUpdater quotaUpdater) {
            LogUtils.d("onExceededDatabaseQuota: " + url);
            // These callbacks receive no WebView, so the activity's mWebView is passed to the
            // Alibc service.
            AlibcWebViewService.onExceededDatabaseQuota(activity.mWebView, url, databaseIdentifier, quota,
                    estimatedDatabaseSize, totalQuota, quotaUpdater);
            super.onExceededDatabaseQuota(url,databaseIdentifier,quota,estimatedDatabaseSize,totalQuota,quotaUpdater);
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            LogUtils.d("onGeolocationPermissionsShowPrompt: " + origin);
            AlibcWebViewService.onGeolocationPermissionsShowPrompt(activity.mWebView, origin, callback);
            super.onGeolocationPermissionsShowPrompt(origin,callback);
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
            LogUtils.d("onConsoleMessage: " + consoleMessage);
            // The Alibc service may consume the console message; only otherwise does the default
            // handling run.
            boolean handled = AlibcWebViewService.onConsoleMessage(activity.mWebView, consoleMessage, false);
            if (handled) {
                return handled;
            } else {
                return super.onConsoleMessage(consoleMessage);
            }
        }
    }

    /**
     * Holds no state, so a new instance is made for each show call.
     */
    private static class TBKTradeCallBack implements AlibcTradeCallback {

        @Override
        public void onTradeSuccess(AlibcTradeResult tradeResult) {
            // Cart results show a toast; pay results upload each paid order id, show a toast and
            // post LOAD_TAOBAO_ORDER on EventBus for its subscribers; other result types do
            // nothing.
            if (tradeResult.resultType.equals(AlibcResultType.TYPECART)) {
                ToastUtils.showToast("加购成功");
            } else if (tradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
                if (tradeResult.payResult.paySuccessOrders != null) {
                    for (Object object : tradeResult.payResult.paySuccessOrders) {
                        attachUserForTaobaoOrder(object.toString());
                    }
                }
                ToastUtils.showToast("支付成功");
                Message message = new Message();
                message.what = MessageConst.LOAD_TAOBAO_ORDER;
                EventBus.getDefault().post(message);
            }
        }

        @Override
        public void onFailure(int errCode, String errMsg) {
            LogUtils.w("errCode=" + errCode + ",errMsg=" + errMsg);
            ToastUtils.showToast("出错了：" + errMsg);
        }

        /**
         * Each order gets its own single-thread executor; shutdown right after submit lets the
         * queued task finish and then ends the thread.
         */
        private void attachUserForTaobaoOrder(final String orderId) {
            ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.submit(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The payload holds mid, order id, phone and device "AND"; it is
                        // URL-encoded into the orderId query parameter and posted with an empty
                        // body, and any failure is only logged, with no retry.
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("mid", Constants.getMid())
                                .put("taobaosn", orderId)
                                .put("mobile", Constants.getUserPhone())
                                .put("device", "AND");
                        String url = Constants.baseTaobaoUrl() + "taobao/order?orderId="
                                + URLEncoder.encode(jsonObject.toString(), "utf8");
                        HttpUtils.post(url, "");
                    } catch (Exception e) {
                        LogUtils.w(e);
                    }
                }
            });
            executor.shutdown();
        }
    }

}
