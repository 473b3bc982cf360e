/*
 * Connects BrowserActivity to its inflated layout: bind looks up each view by id, casts it to the
 * field's type and stores it, and routes clicks on the close icon and the left area to the
 * activity's onClick; unbind clears the fields again.
 */
package com.zensario.mobile.weifan.activity;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;

public class BrowserActivity$$ViewBinder<T extends BrowserActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is not in the layout, so
        // a renamed id surfaces as an error naming the field.
        view = (View) finder.findRequiredView(source, R.id.browser_top_bar, "field 'mTopBar'");
        target.mTopBar = view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
        target.mTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTitle'");
        view = (View) finder.findRequiredView(source, R.id.iv_title_left, "field 'mBack'");
        target.mBack = (ImageView) finder.castView(view, R.id.iv_title_left, "field 'mBack'");
        // The close icon is both stored and clickable, so its lookup description names the field
        // and the method.
        view = (View) finder.findRequiredView(source, R.id.iv_title_right, "field 'mClose' and method 'onClick'");
        target.mClose = (ImageView) finder.castView(view, R.id.iv_title_right, "field 'mClose'");
        // The debouncing listener drops repeated clicks arriving in quick succession before
        // passing one to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeToLoadLayout'");
        target.swipeToLoadLayout = (SwipeToLoadLayout) finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeToLoadLayout'");
        view = (View) finder.findRequiredView(source, R.id.swipe_target, "field 'mWebView'");
        target.mWebView = (WebView) finder.castView(view, R.id.swipe_target, "field 'mWebView'");
        view = (View) finder.findRequiredView(source, R.id.browser_progress, "field 'mProgressBar'");
        target.mProgressBar = (ProgressBar) finder.castView(view, R.id.browser_progress, "field 'mProgressBar'");
        view = (View) finder.findRequiredView(source, R.id.browser_bottom_bar, "field 'mBottomBar'");
        target.mBottomBar = (ViewGroup) finder.castView(view, R.id.browser_bottom_bar, "field 'mBottomBar'");
        // The left area gets only a listener and no field; onClick tells it apart from the close
        // icon by view id.
        view = (View) finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only fields are cleared; the click listeners set in bind stay attached to the views.
        target.mTopBar = null;
        target.mTitle = null;
        target.mBack = null;
        target.mClose = null;
        target.swipeToLoadLayout = null;
        target.mWebView = null;
        target.mProgressBar = null;
        target.mBottomBar = null;
    }
}
