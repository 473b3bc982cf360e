/*
 * Connects MyTeamActivity's layout views to its fields and click handler, in the ButterKnife
 * ViewBinder form. bind looks up each id in source and casts it into the matching field of target.
 * The clickable rows and the title's right icon get a DebouncingOnClickListener that forwards the
 * view to target.onClick, where the view id picks the action. unbind clears the fields afterwards.
 */
package com.zensario.mobile.weifan.activity.more.team;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class MyTeamActivity$$ViewBinder<T extends MyTeamActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that includes the quoted description when the id is
    // absent from source, so every id here must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    // The fields are assigned directly, so they must stay non-private in MyTeamActivity, which
    // shares this package.
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    // This view is both kept in a field and made clickable, so its description names both uses.
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    // The debouncing listener ignores repeat clicks that arrive in quick succession, so one tap
    // runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_vip_count, "field 'mMyVipCount'");
    target.mMyVipCount = finder.castView(view, R.id.my_vip_count, "field 'mMyVipCount'");
    view = finder.findRequiredView(source, R.id.first_vip, "field 'mFirstVip'");
    target.mFirstVip = finder.castView(view, R.id.first_vip, "field 'mFirstVip'");
    view = finder.findRequiredView(source, R.id.second_vip, "field 'mSecondVip'");
    target.mSecondVip = finder.castView(view, R.id.second_vip, "field 'mSecondVip'");
    view = finder.findRequiredView(source, R.id.third_vip, "field 'mThirdVip'");
    target.mThirdVip = finder.castView(view, R.id.third_vip, "field 'mThirdVip'");
    view = finder.findRequiredView(source, R.id.my_shop, "field 'mMyShop'");
    target.mMyShop = finder.castView(view, R.id.my_shop, "field 'mMyShop'");
    // The row containers have no field; only their clicks are bound, and all of them share
    // target.onClick.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_first_vip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_second_vip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_third_vip, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_myShop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still hold target.
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mMyVipCount = null;
    target.mFirstVip = null;
    target.mSecondVip = null;
    target.mThirdVip = null;
    target.mMyShop = null;
  }
}
