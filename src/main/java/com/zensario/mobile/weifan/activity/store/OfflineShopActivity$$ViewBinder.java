/*
 * Connects OfflineShopActivity to its layout: eight views are looked up, cast and stored in
 * activity fields. Five click targets get debounced listeners that all call the activity's
 * onClick: the city button, the category icon, both title icons and the search button. bind has to
 * finish before the activity uses its fields. unbind clears the eight references and leaves the
 * listeners attached to their views.
 */
package com.zensario.mobile.weifan.activity.store;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;

public class OfflineShopActivity$$ViewBinder<T extends OfflineShopActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required, so a layout missing any of these ids fails when binding instead of
   * later on a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.btn_city, "field 'mBtnCity' and method 'onClick'");
    target.mBtnCity = finder.castView(view, R.id.btn_city, "field 'mBtnCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_et_input, "field 'mSearchEtInput'");
    target.mSearchEtInput = finder.castView(view, R.id.search_et_input, "field 'mSearchEtInput'");
    view = finder.findRequiredView(source, R.id.iv_category, "field 'mIvCategory' and method 'onClick'");
    target.mIvCategory = finder.castView(view, R.id.iv_category, "field 'mIvCategory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The list is found under swipe_target, the id SwipeToLoadLayout looks for when it wraps its
    // scrolling content.
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.iv_title_left, "field 'mIvTitleLeft' and method 'onClick'");
    target.mIvTitleLeft = finder.castView(view, R.id.iv_title_left, "field 'mIvTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_title_right, "field 'mIvTitleRight' and method 'onClick'");
    target.mIvTitleRight = finder.castView(view, R.id.iv_title_right, "field 'mIvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The refresh layout's field is assigned here, after the list inside it has already been
    // bound.
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipe_refresh_widget'");
    target.mSwipe_refresh_widget = finder.castView(view, R.id.swipe_refresh_widget, "field 'mSwipe_refresh_widget'");
    // The search button has only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.offline_shop_list_search, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only references are dropped here; this runs from the activity's onDestroy through
   * ButterKnife.unbind.
   */
  @Override public void unbind(T target) {
    target.mTvTitle = null;
    target.mBtnCity = null;
    target.mSearchEtInput = null;
    target.mIvCategory = null;
    target.recyclerView = null;
    target.mIvTitleLeft = null;
    target.mIvTitleRight = null;
    target.mSwipe_refresh_widget = null;
  }
}
