/*
 * Wires the views of a CanGetMoney screen to its fields and sends their clicks to its onClick
 * method. bind looks up each id in the source, casts it into the matching field and, for clickable
 * ids, attaches a listener. unbind nulls the same five fields so the screen stops holding its
 * views. Every lookup is required, so a layout missing any of these ids makes ButterKnife throw
 * during bind, and the description string names the field or method in that error.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class CanGetMoney$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.shop.CanGetMoney> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // The same view both fills a field and gets a click listener, so the variable view must still
    // hold it when setOnClickListener runs below.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_can_get, "field 'mEtCanGet' and method 'onClick'");
    target.mEtCanGet = finder.castView(view, R.id.et_can_get, "field 'mEtCanGet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.get_today, "field 'mGetToday' and method 'onClick'");
    target.mGetToday = finder.castView(view, R.id.get_today, "field 'mGetToday'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // rl_left has no field, only a click handler, which is why unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mEtCanGet = null;
    target.mGetToday = null;
  }
}
