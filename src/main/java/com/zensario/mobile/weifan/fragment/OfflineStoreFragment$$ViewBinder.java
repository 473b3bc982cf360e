/*
 * Wires the views of an OfflineStoreFragment layout to its fields and click handler, and later
 * clears those fields. bind looks up each id in the source view, casts it to the field's type and
 * stores it on the target. Four of the views also get a debouncing listener that forwards taps to
 * target.onClick. bind must therefore run before any bound field or click is used, and unbind
 * clears only the stored fields.
 */
package com.zensario.mobile.weifan.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zensario.mobile.weifan.R;

public class OfflineStoreFragment$$ViewBinder<T extends OfflineStoreFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout; the quoted text names the field
    // and method for that failure message.
    view = (View) finder.findRequiredView(source, R.id.btn_city, "field 'mBtnCity' and method 'onClick'");
    target.mBtnCity = finder.castView(view, R.id.btn_city, "field 'mBtnCity'");
    // The debouncing listener filters rapid repeat taps before calling doClick, which hands the
    // tapped view to the fragment's single onClick switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.search_et_input, "field 'mSearchEtInput' and method 'onClick'");
    target.mSearchEtInput = finder.castView(view, R.id.search_et_input, "field 'mSearchEtInput'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.id_recyclerview_horizontal, "field 'suggestShopRecyclerView'");
    target.suggestShopRecyclerView = finder.castView(view, R.id.id_recyclerview_horizontal, "field 'suggestShopRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.tablayout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tablayout, "field 'mTabLayout'");
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = (View) finder.findRequiredView(source, R.id.offline_category_empty, "field 'offline_category_empty'");
    // Stored without castView because the field is declared as a plain View.
    target.offline_category_empty = view;
    view = (View) finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipe_refresh_widget'");
    target.mSwipe_refresh_widget = finder.castView(view, R.id.swipe_refresh_widget, "field 'mSwipe_refresh_widget'");
    // tv_message and suggest_more_shop have no field; they are looked up only so the click
    // forwarder can be attached.
    view = (View) finder.findRequiredView(source, R.id.tv_message, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.suggest_more_shop, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Listeners set in bind stay on the views; only the references held by the fragment are
    // cleared.
    target.mBtnCity = null;
    target.mSearchEtInput = null;
    target.suggestShopRecyclerView = null;
    target.mTabLayout = null;
    target.mRecyclerView = null;
    target.offline_category_empty = null;
    target.mSwipe_refresh_widget = null;
  }
}
