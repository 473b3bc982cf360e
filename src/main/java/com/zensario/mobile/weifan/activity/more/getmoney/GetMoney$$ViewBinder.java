/*
 * Wires the GetMoney screen to its layout. bind finds each view by id in the source, casts it into
 * the target's matching field, and gives the five clickable views a listener that forwards to
 * GetMoney.onClick, which dispatches on the view id. unbind clears all eight fields.
 * ButterKnife.bind in GetMoney.onCreate runs after setContentView, so these lookups find the
 * inflated views.
 */
package com.zensario.mobile.weifan.activity.more.getmoney;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class GetMoney$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.getmoney.GetMoney> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: a missing id stops binding with an error quoting the description
   * rather than leaving a field null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // The right title icon is both stored and made clickable; GetMoney.onClick has a case for it
    // that does nothing.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.total_money, "field 'mTotalMoney'");
    target.mTotalMoney = finder.castView(view, R.id.total_money, "field 'mTotalMoney'");
    view = finder.findRequiredView(source, R.id.get_today, "field 'mGetToday' and method 'onClick'");
    target.mGetToday = finder.castView(view, R.id.get_today, "field 'mGetToday'");
    // With debouncing, a tap that arrives before the previous one has been processed is ignored,
    // so a quick double tap on get_today reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_history, "field 'mGetHistory' and method 'onClick'");
    target.mGetHistory = finder.castView(view, R.id.get_history, "field 'mGetHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_all, "field 'mGetAll' and method 'onClick'");
    target.mGetAll = finder.castView(view, R.id.get_all, "field 'mGetAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left, "field 'mLeft' and method 'onClick'");
    target.mLeft = finder.castView(view, R.id.rl_left, "field 'mLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the same eight fields that bind set, leaving the target without view references.
   */
  @Override
  public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mTotalMoney = null;
    target.mGetToday = null;
    target.mGetHistory = null;
    target.mGetAll = null;
    target.mLeft = null;
  }
}
