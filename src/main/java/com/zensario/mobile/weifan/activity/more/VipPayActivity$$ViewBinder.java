/*
 * Wires the views of a VipPayActivity layout into its fields and routes clicks to its onClick
 * handler. bind finds each id in source, casts it to the field's type and stores it. For
 * iv_title_right, rl_pay_alipay, rl_pay_weixin and rl_left, it also attaches a debouncing listener
 * that forwards the clicked view. unbind clears the nine fields that bind assigned.
 */
package com.zensario.mobile.weifan.activity.more;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class VipPayActivity$$ViewBinder<T extends VipPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup throws, with this description in the message, when the id is missing, so the
    // layout must contain every id used here.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
    target.mTvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
    view = finder.findRequiredView(source, R.id.sel_alipay, "field 'mSelAlipay'");
    target.mSelAlipay = finder.castView(view, R.id.sel_alipay, "field 'mSelAlipay'");
    view = finder.findRequiredView(source, R.id.rl_pay_alipay, "field 'mRlPayAlipay' and method 'onClick'");
    target.mRlPayAlipay = finder.castView(view, R.id.rl_pay_alipay, "field 'mRlPayAlipay'");
    // Debouncing ignores clicks that come before the listener re-enables itself, which keeps a
    // quick double tap on a payment row from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sel_weixin, "field 'mSelWeixin'");
    target.mSelWeixin = finder.castView(view, R.id.sel_weixin, "field 'mSelWeixin'");
    view = finder.findRequiredView(source, R.id.rl_pay_weixin, "field 'mRlPayWeixin' and method 'onClick'");
    target.mRlPayWeixin = finder.castView(view, R.id.rl_pay_weixin, "field 'mRlPayWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_left is bound only for its click and has no field, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners attached in bind remain on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mTvOrderNumber = null;
    target.mTvOrderPrice = null;
    target.mSelAlipay = null;
    target.mRlPayAlipay = null;
    target.mSelWeixin = null;
    target.mRlPayWeixin = null;
  }
}
