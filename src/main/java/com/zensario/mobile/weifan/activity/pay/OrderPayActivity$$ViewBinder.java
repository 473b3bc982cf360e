/*
 * Connects the order payment layout to OrderPayActivity. bind looks up each view by id inside
 * source, stores it in the matching field of the target, and gives the clickable ones a listener
 * that calls the target's single onClick. unbind clears the fields again. bind has to run after
 * the layout has been set, because every lookup searches the view tree of source.
 */
package com.zensario.mobile.weifan.activity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when the id is missing from the layout, and the quoted description
   * names the affected field or method in that error. castView then converts the view to the
   * field's declared type, so a widget whose type differs from its field fails here at bind time
   * rather than later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // All listeners call the same target.onClick, which tells the sources apart by view id.
    // DebouncingOnClickListener drops taps that arrive before the first one has been handled, so a
    // quick double tap on a payment row calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_order_number, "field 'mTvOrderNumber'");
    target.mTvOrderNumber = finder.castView(view, R.id.tv_order_number, "field 'mTvOrderNumber'");
    view = finder.findRequiredView(source, R.id.tv_order_price, "field 'mTvOrderPrice'");
    target.mTvOrderPrice = finder.castView(view, R.id.tv_order_price, "field 'mTvOrderPrice'");
    view = finder.findRequiredView(source, R.id.tv_order_price_really_container, "field 'mTvOrderPriceReallyContainer'");
    // The field is declared as a plain View, so the found view is stored without a cast.
    target.mTvOrderPriceReallyContainer = view;
    view = finder.findRequiredView(source, R.id.tv_order_price_really, "field 'mTvOrderPriceReally'");
    target.mTvOrderPriceReally = finder.castView(view, R.id.tv_order_price_really, "field 'mTvOrderPriceReally'");
    view = finder.findRequiredView(source, R.id.sel_alipay, "field 'mSelAlipay' and method 'onClick'");
    target.mSelAlipay = finder.castView(view, R.id.sel_alipay, "field 'mSelAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_alipay, "field 'mRlPayAlipay' and method 'onClick'");
    target.mRlPayAlipay = finder.castView(view, R.id.rl_pay_alipay, "field 'mRlPayAlipay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sel_weixin, "field 'mSelWeixin' and method 'onClick'");
    target.mSelWeixin = finder.castView(view, R.id.sel_weixin, "field 'mSelWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_pay_weixin, "field 'mRlPayWeixin' and method 'onClick'");
    target.mRlPayWeixin = finder.castView(view, R.id.rl_pay_weixin, "field 'mRlPayWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back area and the Alipay icon have no fields, only click listeners, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_alipay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are set to null. The click listeners attached in bind stay on their
   * views, so unbind alone does not stop taps from reaching the target's onClick.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mTvOrderNumber = null;
    target.mTvOrderPrice = null;
    target.mTvOrderPriceReallyContainer = null;
    target.mTvOrderPriceReally = null;
    target.mSelAlipay = null;
    target.mRlPayAlipay = null;
    target.mSelWeixin = null;
    target.mRlPayWeixin = null;
  }
}
