/*
 * Binds CashHistoryActivity's title text, back icon, RecyclerView and swipe layout from its
 * content view by resource id. It also sends clicks on the title bar's left area to the activity's
 * onClick. The unbind method clears the four view fields again.
 */
package com.zensario.mobile.weifan.module.invest.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;

public class CashHistoryActivity$$ViewBinder<T extends com.zensario.mobile.weifan.module.invest.activity.CashHistoryActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView is paired with castView to the field's declared type, and the quoted
    // field name is used in ButterKnife's error when the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    // The ButterKnife debouncing listener ignores a click that comes right after another one, so
    // quick repeated taps on the back area reach onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The activity calls ButterKnife.unbind in onDestroy, and this clears its view references
    // then.
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.recyclerView = null;
    target.swipeToLoadLayout = null;
  }
}
