/*
 * Binds MyCollect's tab strip, pager, title text, both title icons and the left container to their
 * fields, and sends clicks on the right icon and the left container to onClick. unbind clears all
 * six fields.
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

public class MyCollect$$ViewBinder<T extends MyCollect> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails naming the field when an id is absent from the inflated layout, so
    // the layout must contain every one of these ids.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.viewPager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // Both clickable views use the debounced listener type, so a rapid second tap on either is
    // dropped before reaching onClick.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field ll holds the container with id rl_left; it, rather than mIvTitleLeft, receives the
    // back click.
    view = finder.findRequiredView(source, R.id.rl_left, "field 'll' and method 'onClick'");
    target.ll = finder.castView(view, R.id.rl_left, "field 'll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTablayout = null;
    target.mViewPager = null;
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.ll = null;
  }
}
