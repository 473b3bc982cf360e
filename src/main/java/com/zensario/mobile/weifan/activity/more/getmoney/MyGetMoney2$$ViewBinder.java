/*
 * Binds the views of MyGetMoney2 by resource ID. bind finds each required view in source, casts it
 * into the target field, and gives four IDs a debouncing click listener that forwards the view to
 * target.onClick, which dispatches by view ID. unbind sets the six view fields back to null.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

// Generated code from Butter Knife. Do not modify!
public class MyGetMoney2$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.getmoney.MyGetMoney2> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // iv_title_right gets a listener, but MyGetMoney2.onClick has no case for its ID, so taps on
    // it do nothing.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.total_money, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.get_money, "field 'mGetMoney' and method 'onClick'");
    target.mGetMoney = finder.castView(view, R.id.get_money, "field 'mGetMoney'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The view with ID getmoney_detail goes into the field mGetHistory. The ID and the field name
    // differ, so search by the ID when editing the layout.
    view = finder.findRequiredView(source, R.id.getmoney_detail, "field 'mGetHistory' and method 'onClick'");
    target.mGetHistory = finder.castView(view, R.id.getmoney_detail, "field 'mGetHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // rl_left gets only a click listener and no field, which matches the back case in onClick.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every field that bind set; after this the target must not use them.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mTotalMoney = null;
    target.mGetMoney = null;
    target.mGetHistory = null;
  }
}
