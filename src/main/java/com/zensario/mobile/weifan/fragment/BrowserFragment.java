/*
 * Shows the invest index page in a WebView wrapped by a pull-to-refresh layout, driving it through
 * the WebBrowser helper. initView builds the views, starts the load and registers a listener that
 * ends the refresh spinner on success or failure. On failure the listener also reveals a top bar
 * whose back arrow closes the host activity. Pull-down calls onRefresh, which reloads through the
 * helper, and the fragment's resume and pause calls are passed on to the helper.
 */
package com.zensario.mobile.weifan.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.base.BaseFragment;
import com.zensario.mobile.weifan.common.WebBrowser;
import com.zensario.mobile.weifan.config.Constants;

public class BrowserFragment extends BaseFragment implements OnRefreshListener {

    private SwipeToLoadLayout swipeToLoadLayout;
    private WebView webView;
    protected WebBrowser browser;

    @Override
    public View initView() {

        //创建View
        View rootView = View.inflate(activity, R.layout.fragment_browser, null);

        //获取WebView
        swipeToLoadLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipe_refresh_widget);
        swipeToLoadLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used, so onRefresh is the sole swipe callback.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        webView = (WebView) rootView.findViewById(R.id.swipe_target);

        //配置WebBroswer
        browser = WebBrowser.with(webView);
        browser.progressView((ProgressBar) rootView.findViewById(R.id.browser_progress));
        browser.loadUrl(Constants.MyInvestIndex);

        final View topBar = rootView.findViewById(R.id.browser_top_bar);
        // Hidden until a load fails; onFailure then fills in its title and back arrow.
        topBar.setVisibility(View.GONE);

        browser.onLoadListener(new WebBrowser.OnLoadListener() {
            @Override
            public void onStart(String url) {
                // Hides the progress bar 8000 ms after each load starts, whether or not the page
                // has finished; posting on the WebView runs it on the UI thread.
                webView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        browser.progressView.setVisibility(View.GONE);
                    }
                }, 8000);
            }

            @Override
            public void onSuccess() {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                }
            }

            @Override
            public void onFailure(String reason) {
                if (swipeToLoadLayout != null) {
                    swipeToLoadLayout.setRefreshing(false);
                }
                topBar.setVisibility(View.VISIBLE);
                TextView tv = (TextView) topBar.findViewById(R.id.tv_title);
                tv.setText("加载失败");
                ImageView back = (ImageView) topBar.findViewById(R.id.iv_title_left);
                back.setImageResource(R.drawable.sign_back);
                back.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Finishes the whole host activity, not just this fragment.
                        activity.finish();
                    }
                });
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        browser.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        browser.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        webView.stopLoading();
    }

    @Override
    public void onRefresh() {
        // The progress bar is hidden for a pull-down reload, leaving the refresh spinner as the
        // indicator until onSuccess or onFailure stops it.
        browser.progressView.setVisibility(View.GONE);
        browser.onReload();
    }
}
