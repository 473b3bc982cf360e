/*
 * Links AppleRefund's three title views to its fields. bind finds each view by id in the source
 * and casts it to the field's type. unbind sets those same fields back to null.
 */
package com.zensario.mobile.weifan.activity.more.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zensario.mobile.weifan.R;

public class AppleRefund$$ViewBinder<T extends AppleRefund> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails with an error naming the field if the id is absent from the layout or the
   * view has another type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
  }
}
