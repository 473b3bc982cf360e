/*
 * Wires the views of a DealDetail screen to its fields and sends title-bar clicks to its onClick
 * method. bind finds each id in the source, casts it into its field and attaches a listener to the
 * two clickable ids. unbind nulls the five fields again. Each lookup is required, so a missing id
 * makes bind throw with the named field in the message.
 */
package com.zensario.mobile.weifan.activity.more.shop;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class DealDetail$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.shop.DealDetail> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // castView converts to the field's declared type, here RecyclerView; a view of another type
    // fails with an error naming recyclerView.
    view = finder.findRequiredView(source, R.id.lv_jiaoyi_detail, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.lv_jiaoyi_detail, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.pull, "field 'pull'");
    target.pull = finder.castView(view, R.id.pull, "field 'pull'");
    // rl_left only gets a click listener and no field.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Listeners stay on the views; only field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.recyclerView = null;
    target.pull = null;
  }
}
