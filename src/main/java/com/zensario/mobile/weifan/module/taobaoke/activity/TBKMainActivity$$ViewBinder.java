/*
 * Binds TBKMainActivity's views for ButterKnife. bind looks up each required view by resource id
 * in the source and casts it into the matching target field. It also gives the three tab layouts
 * and the root layout a debouncing click listener that forwards to target.onViewClicked. unbind
 * clears the same eight fields, so bind must run after the layout is set, because findRequiredView
 * throws when an id is absent.
 */
package com.zensario.mobile.weifan.module.taobaoke.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class TBKMainActivity$$ViewBinder<T extends TBKMainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed with each lookup names the field, and the method if any, only
   * for the error message raised when the view is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ic_home, "field 'icHome'");
    target.icHome = finder.castView(view, R.id.ic_home, "field 'icHome'");
    view = finder.findRequiredView(source, R.id.tbk_tab_home, "field 'tbkTabHome' and method 'onViewClicked'");
    target.tbkTabHome = finder.castView(view, R.id.tbk_tab_home, "field 'tbkTabHome'");
    // DebouncingOnClickListener ignores a click that arrives while a previous debounced click is
    // still pending, so a rapid double tap on a tab reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_order, "field 'icOrder'");
    target.icOrder = finder.castView(view, R.id.ic_order, "field 'icOrder'");
    view = finder.findRequiredView(source, R.id.tbk_tab_order, "field 'tbkTabOrder' and method 'onViewClicked'");
    target.tbkTabOrder = finder.castView(view, R.id.tbk_tab_order, "field 'tbkTabOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ic_mine, "field 'icMine'");
    target.icMine = finder.castView(view, R.id.ic_mine, "field 'icMine'");
    view = finder.findRequiredView(source, R.id.tbk_tab_mine, "field 'tbkTabMine' and method 'onViewClicked'");
    target.tbkTabMine = finder.castView(view, R.id.tbk_tab_mine, "field 'tbkTabMine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The root layout is wired to the same handler as the tabs, but onViewClicked has no case for
    // its id, so these clicks fall to default and do nothing.
    view = finder.findRequiredView(source, R.id.activity_tbkbase, "field 'activityTbkbase' and method 'onViewClicked'");
    target.activityTbkbase = finder.castView(view, R.id.activity_tbkbase, "field 'activityTbkbase'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.base_fragment_layout, "field 'baseFragmentLayout'");
    target.baseFragmentLayout = finder.castView(view, R.id.base_fragment_layout, "field 'baseFragmentLayout'");
  }

  /**
   * Nulls exactly the fields set in bind; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.icHome = null;
    target.tbkTabHome = null;
    target.icOrder = null;
    target.tbkTabOrder = null;
    target.icMine = null;
    target.tbkTabMine = null;
    target.activityTbkbase = null;
    target.baseFragmentLayout = null;
  }
}
