/*
 * Binds GetMoneyMainForStore's layout views into its fields and routes clicks on four of them to
 * the activity's single onClick handler. bind finds each view by id in source, casts it to the
 * field's declared type and stores it. Where a method is also bound, it attaches a debouncing
 * click listener. unbind nulls the same seven fields, so the activity stops referencing the views
 * of its layout.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class GetMoneyMainForStore$$ViewBinder<T extends GetMoneyMainForStore> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted field, when the id is absent. Every id used here
    // must therefore exist in the inflated layout, or the activity fails as soon as it binds.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // castView casts to the type of the field being assigned, so the view behind R.id.tv_title
    // must be compatible with the declared TextView.
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.total_money, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.get_today, "field 'mGetToday' and method 'onClick'");
    target.mGetToday = finder.castView(view, R.id.get_today, "field 'mGetToday'");
    // DebouncingOnClickListener suppresses rapid repeat clicks. All four listeners forward the
    // clicked view to the same onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_history, "field 'mGetHistory' and method 'onClick'");
    target.mGetHistory = finder.castView(view, R.id.get_history, "field 'mGetHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_all, "field 'mGetAll' and method 'onClick'");
    target.mGetAll = finder.castView(view, R.id.get_all, "field 'mGetAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left, "field 'mLeft' and method 'onClick'");
    target.mLeft = finder.castView(view, R.id.rl_left, "field 'mLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned. The listeners are not removed, because they live
   * on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mTotalMoney = null;
    target.mGetToday = null;
    target.mGetHistory = null;
    target.mGetAll = null;
    target.mLeft = null;
  }
}
