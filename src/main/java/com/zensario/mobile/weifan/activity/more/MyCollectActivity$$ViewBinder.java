/*
 * Connects a MyCollectActivity's annotated fields to views found in source and clears them again.
 * bind looks up each required view by id, stores it cast to the field's type, and gives rl_left a
 * click listener that forwards to target.onClick; unbind nulls the same five fields.
 */
package com.zensario.mobile.weifan.activity.more;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class MyCollectActivity$$ViewBinder<T extends com.zensario.mobile.weifan.activity.more.MyCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all five views.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view = finder.findRequiredView(source, R.id.rl_left, "field 'll' and method 'onClick'");
    target.ll = finder.castView(view, R.id.rl_left, "field 'll'");
    // DebouncingOnClickListener ignores a second tap arriving right after the first, so one tap
    // finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mTablayout = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.ll = null;
  }
}
