/*
 * Wires the views of AssetsWeibiActivity's layout into its fields and routes their clicks to its
 * onClick. bind looks up each id in the source and casts it into the matching field. It attaches a
 * debouncing listener that forwards the clicked view to the back icon, the left title area, the
 * cash entry and the detail entry. unbind later nulls the five fields, which is what lets the
 * activity's network callback detect a screen that has been torn down.
 */
package com.zensario.mobile.weifan.activity.more.assets;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class AssetsWeibiActivity$$ViewBinder<T extends AssetsWeibiActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent, naming the field from the quoted text, so a
    // layout missing any of these views fails at bind time rather than on first use.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onClick'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assets_weibi_total, "field 'tvTotalWeibi'");
    target.tvTotalWeibi = finder.castView(view, R.id.assets_weibi_total, "field 'tvTotalWeibi'");
    view = finder.findRequiredView(source, R.id.assets_weibi_today, "field 'tvTodayWeibi'");
    target.tvTodayWeibi = finder.castView(view, R.id.assets_weibi_today, "field 'tvTodayWeibi'");
    view = finder.findRequiredView(source, R.id.assets_weibi_yesterday, "field 'tvYesterdayWeibi'");
    target.tvYesterdayWeibi = finder.castView(view, R.id.assets_weibi_yesterday, "field 'tvYesterdayWeibi'");
    // rl_left has no field; it is looked up only to forward clicks, so unbind has nothing to clear
    // for it.
    view = finder.findRequiredView(source, R.id.rl_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assets_weibi_cash, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.assets_weibi_detail, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mIvTitleLeft = null;
    target.tvTotalWeibi = null;
    target.tvTodayWeibi = null;
    target.tvYesterdayWeibi = null;
  }
}
