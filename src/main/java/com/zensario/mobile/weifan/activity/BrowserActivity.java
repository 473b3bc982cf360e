/*
 * Shows a web page with an optional title bar, pull-to-refresh and an optional bottom bar.
 * launchUrl packs url, title, show_title and show_close into intent extras, which getUrl,
 * getTitleText and checkTopBar read back; the overridden getters hand the layout, web view,
 * progress bar and url to the base web activity, and page start, finish and failure events adjust
 * the bar and the refresh spinner.
 */
package com.zensario.mobile.weifan.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseWebActivity;
import com.zensario.mobile.weifan.common.WebBrowser;
import com.zensario.mobile.weifan.config.Constants;

public class BrowserActivity extends BaseWebActivity implements OnRefreshListener {

    @Bind(R.id.browser_top_bar)
    View mTopBar;
    @Bind(R.id.tv_title)
    TextView mTitle;
    @Bind(R.id.iv_title_left)
    ImageView mBack;
    @Bind(R.id.iv_title_right)
    ImageView mClose;
    @Bind(R.id.swipe_refresh_widget)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    WebView mWebView;
    @Bind(R.id.browser_progress)
    ProgressBar mProgressBar;
    @Bind(R.id.browser_bottom_bar)
    ViewGroup mBottomBar;

    private String url;

    /**
     * Shows the title bar with the default title, since no title extra is set, plus the close
     * icon.
     */
    public static void launchUrl(Context ctx, String url) {
        launchUrl(ctx, url, true, true);
    }

    /**
     * Title bar with the given title and no close icon.
     */
    public static void launchUrl(Context ctx, String url, String title) {
        launchUrl(ctx, url, title, false);
    }

    public static void launchUrl(Context ctx, String url, boolean showTitle, boolean showClose) {
        Intent intent = new Intent(ctx, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("show_title", showTitle);
        intent.putExtra("show_close", showClose);
        // NEW_TASK lets these helpers start the screen from a context that is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    public static void launchUrl(Context ctx, String url, String title, boolean showClose) {
        Intent intent = new Intent(ctx, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("show_title", true);
        intent.putExtra("title", title);
        intent.putExtra("show_close", showClose);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * The fragment's activity only serves to build the intent; the fragment itself starts it.
     */
    public static void launchUrl(Fragment fragment, String url) {
        Context ctx = fragment.getActivity();
        Intent intent = new Intent(ctx, BrowserActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("show_title", true);
        intent.putExtra("show_close", true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        fragment.startActivity(intent);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_browser;
    }

    @Override
    protected WebView getWebView() {
        return mWebView;
    }

    @Override
    protected ProgressBar getProgressView() {
        return mProgressBar;
    }

    /**
     * Null hides the bottom bar in onCreate; a returned view is added into it.
     */
    protected View getBottomView() {
        return null;
    }

    /**
     * The url extra is read again on every call; a missing or empty one falls back to
     * Constants.baseUrlH5().
     */
    @Override
    protected String getUrl() {
        Intent intent = getIntent();
        if (intent != null) {
            url = intent.getStringExtra("url");
        }

        if (TextUtils.isEmpty(url)) {
            url = Constants.baseUrlH5();
        }

        return url;
    }

    /**
     * Whether the url is the page this screen opened: the same scheme, host and path, whatever its
     * query.
     */
    protected boolean isStartPage(String url) {
        if (url == null || getUrl() == null) {
            return false;
        }
        Uri current = Uri.parse(url);
        Uri expected = Uri.parse(getUrl());
        // Scheme http, host h and path /p with query a=1 match the same with query b=2, but adding
        // port 8080 to the authority or a trailing slash to the path does not match.
        return TextUtils.equals(current.getScheme(), expected.getScheme())
                && TextUtils.equals(current.getEncodedAuthority(), expected.getEncodedAuthority())
                && TextUtils.equals(current.getEncodedPath(), expected.getEncodedPath());
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        checkTopBar();

        final View bottomView = getBottomView();
        if (bottomView == null) {
            mBottomBar.setVisibility(View.GONE);
        } else {
            mBottomBar.setVisibility(View.VISIBLE);
            mBottomBar.addView(bottomView);
        }

        // Load more is turned off so only the pull-down refresh, handled by onRefresh, is active.
        swipeToLoadLayout.setOnRefreshListener(this);
        swipeToLoadLayout.setLoadMoreEnabled(false);

        // 检测浏览器加载失败情况
        browser.onLoadListener(new WebBrowser.OnLoadListener() {
            @Override
            public void onFailure(String localPath) {
                onPageLoadFailure(localPath);
            }
        });
    }

    /**
     * An empty title hides the whole bar; the close icon is only set when show_close is true.
     */
    private void checkTopBar() {
        String titleText = getTitleText();
        if (TextUtils.isEmpty(titleText)) {
            mTopBar.setVisibility(View.GONE);
        } else {
            mTopBar.setVisibility(View.VISIBLE);
            mTitle.setText(titleText);

            mBack.setImageResource(R.drawable.sign_back);
            if (getIntent().getBooleanExtra("show_close", false)) {
                mClose.setImageResource(R.drawable.close);
            }
        }
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);

        // Running this on every page start restores the bar after onPageLoadFailure forced it
        // visible with the failure title.
        checkTopBar();

        // Hides the progress view 8 seconds after each page start whether or not the page has
        // finished; every start queues another such task.
        webView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // 8 seconds
                browser.progressView.setVisibility(View.GONE);
            }
        }, 8000);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // Ends the pull-to-refresh spinner started by onRefresh.
        super.onPageFinished(webView, s);
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the bar even when the intent asked for no title, so the failure text is visible.
     */
    protected void onPageLoadFailure(String localPath) {
        mTopBar.setVisibility(View.VISIBLE);
        mTitle.setText("加载失败");
        mBack.setImageResource(R.drawable.sign_back);
        if (swipeToLoadLayout != null) {
            swipeToLoadLayout.setRefreshing(false);
        }
    }

    protected String getTitleText() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("title");
            // A title without show_title is ignored; for example show_title true with no title
            // yields 网页浏览, and show_title false yields an empty string, which hides the bar.
            if (intent.getBooleanExtra("show_title", false)) {
                if (TextUtils.isEmpty(title)) {
                    title = "网页浏览";
                }
                return title;
            }
        }
        return "";
    }

    @OnClick({R.id.rl_left, R.id.iv_title_right})
    public void onClick(View v) {
        // The left area goes back through onBackPressed, while the close icon finishes the screen
        // at once.
        switch (v.getId()) {
            case R.id.rl_left:
                onBackPressed();
                break;

            case R.id.iv_title_right:
                finish();
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Only the refresh spinner shows during a pull-down reload; onPageFinished or
        // onPageLoadFailure clears it.
        browser.progressView.setVisibility(View.GONE);
        browser.onReload();
    }
}
