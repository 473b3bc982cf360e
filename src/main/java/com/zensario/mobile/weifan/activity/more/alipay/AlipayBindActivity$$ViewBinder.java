/*
 * Connects AlipayBindActivity's twelve view fields to their layout views and attaches click
 * handling. bind looks up each view by id with findRequiredView, which fails with the quoted
 * description when the view is missing, and casts it to the field's type. The back area and the
 * bind button also get listeners that pass the clicked view to target.onClick, where the view id
 * selects the action. unbind sets every one of the twelve fields back to null.
 */
package com.zensario.mobile.weifan.activity.more.alipay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.widget.CleanEditText;

public class AlipayBindActivity$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.alipay.AlipayBindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'ivTitleLeft'");
    target.ivTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'ivTitleLeft'");
    // The description names both the field and the method because this view also receives the
    // click listener below.
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    // A debouncing listener, so repeat taps that arrive before ButterKnife re-enables clicks on
    // the next main-thread pass do not each reach onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'ivTitleRight'");
    target.ivTitleRight = finder.castView(view, R.id.iv_title_right, "field 'ivTitleRight'");
    view = finder.findRequiredView(source, R.id.tv_title_left, "field 'tvTitleLeft'");
    target.tvTitleLeft = finder.castView(view, R.id.tv_title_left, "field 'tvTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'tvTitleRight'");
    target.tvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'tvTitleRight'");
    view = finder.findRequiredView(source, R.id.title_root, "field 'titleRoot'");
    target.titleRoot = finder.castView(view, R.id.title_root, "field 'titleRoot'");
    view = finder.findRequiredView(source, R.id.bing_alipay, "field 'bingAlipay' and method 'onClick'");
    target.bingAlipay = finder.castView(view, R.id.bing_alipay, "field 'bingAlipay'");
    // The bind button is routed the same way. This matters here because each accepted click sends
    // a new bind request together with its unbind calls.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.content_bind_alipay, "field 'contentBindAlipay'");
    target.contentBindAlipay = finder.castView(view, R.id.content_bind_alipay, "field 'contentBindAlipay'");
    view = finder.findRequiredView(source, R.id.alipay_tips, "field 'alipayTips'");
    target.alipayTips = finder.castView(view, R.id.alipay_tips, "field 'alipayTips'");
    view = finder.findRequiredView(source, R.id.alipay_account, "field 'alipayAccount'");
    target.alipayAccount = finder.castView(view, R.id.alipay_account, "field 'alipayAccount'");
    view = finder.findRequiredView(source, R.id.alipay_name, "field 'alipayName'");
    target.alipayName = finder.castView(view, R.id.alipay_name, "field 'alipayName'");
  }

  /**
   * Clearing the fields stops the activity from holding the views; the listeners set in bind stay
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.ivTitleLeft = null;
    target.rlLeft = null;
    target.ivTitleRight = null;
    target.tvTitleLeft = null;
    target.tvTitleRight = null;
    target.titleRoot = null;
    target.bingAlipay = null;
    target.contentBindAlipay = null;
    target.alipayTips = null;
    target.alipayAccount = null;
    target.alipayName = null;
  }
}
