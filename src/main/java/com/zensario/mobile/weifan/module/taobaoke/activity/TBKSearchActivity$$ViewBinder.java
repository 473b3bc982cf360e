/*
 * Binds TBKSearchActivity's nine view fields for ButterKnife. bind finds each required view by id
 * and casts it into the target field. The back icon, the left area and the search text each get a
 * debouncing listener that forwards to target.onClick. unbind nulls the same nine fields, and the
 * swipe_refresh_widget and swipe_target ids supply swipeToLoadLayout and recyclerView.
 */
package com.zensario.mobile.weifan.module.taobaoke.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class TBKSearchActivity$$ViewBinder<T extends TBKSearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both the back icon and the left area around it get listeners, so a tap on either reaches
    // onClick, which finishes the activity.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = finder.castView(view, R.id.rl_left, "field 'rlLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_ic, "field 'searchIc'");
    target.searchIc = finder.castView(view, R.id.search_ic, "field 'searchIc'");
    view = finder.findRequiredView(source, R.id.search_et_input, "field 'searchEtInput'");
    target.searchEtInput = finder.castView(view, R.id.search_et_input, "field 'searchEtInput'");
    // This is the only bound listener that starts a new search; the others close the screen.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title, "field 'rlTitle'");
    target.rlTitle = finder.castView(view, R.id.rl_title, "field 'rlTitle'");
    // The activity hands this container to LoadingPager, which draws its loading, empty and error
    // states there.
    view = finder.findRequiredView(source, R.id.tbksearch_container, "field 'searchContainerView'");
    target.searchContainerView = finder.castView(view, R.id.tbksearch_container, "field 'searchContainerView'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'swipeToLoadLayout'");
    target.swipeToLoadLayout = finder.castView(view, R.id.swipe_refresh_widget, "field 'swipeToLoadLayout'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
  }

  /**
   * Clears exactly the fields assigned in bind, leaving the listeners on the views.
   */
  @Override public void unbind(T target) {
    target.ivBack = null;
    target.rlLeft = null;
    target.searchIc = null;
    target.searchEtInput = null;
    target.tvSearch = null;
    target.rlTitle = null;
    target.searchContainerView = null;
    target.swipeToLoadLayout = null;
    target.recyclerView = null;
  }
}
