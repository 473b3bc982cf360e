/*
 * Binds the list screen's views into the target's fields by id when bind runs, and routes taps on
 * the back button to target.onClick through a debouncing listener; unbind clears those fields
 * again.
 */
package com.zensario.mobile.weifan.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;

public class RefreshListActivity$$ViewBinder<T extends RefreshListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up with findRequiredView, which throws with the given description if the
   * id is missing, then cast into the matching field. The fields must be reachable from this
   * package for the assignments to compile.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_bar_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.top_bar_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.refresh_top_bar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.refresh_top_bar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.refresh_bottom_bar, "field 'bottonBar'");
    target.bottonBar = finder.castView(view, R.id.refresh_bottom_bar, "field 'bottonBar'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.top_bar_back, "method 'onClick'");
    // DebouncingOnClickListener drops taps that follow too quickly, so a fast double tap on back
    // reaches onClick only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the five fields are cleared here. The click listener set in bind stays attached to the
   * back view.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.topBar = null;
    target.bottonBar = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
  }
}
