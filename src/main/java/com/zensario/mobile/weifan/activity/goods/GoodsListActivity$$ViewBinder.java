/*
 * Looks up the views of a GoodsListActivity by resource id and stores them in eight of its fields.
 * It also sends clicks on four views (the search input, back_top, iv_category_more and
 * go_shop_car) to the single target.onClick, which tells them apart by id. bind must run before
 * the activity touches any of these fields, and unbind clears the same eight fields once the
 * activity is done with them. The description string passed with each lookup names the field or
 * method, and it appears in the error if that view is absent.
 */
package com.zensario.mobile.weifan.activity.goods;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.zensario.mobile.weifan.R;
import com.zensario.mobile.weifan.widget.CartBadgeView;

public class GoodsListActivity$$ViewBinder<T extends GoodsListActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if the id is not found in the layout held by source, so a layout
   * missing any of these ids cannot bind at all.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_et_input, "field 'mSearchEtInput' and method 'onClick'");
    target.mSearchEtInput = finder.castView(view, R.id.search_et_input, "field 'mSearchEtInput'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a fast double tap yields one onClick call.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.text_view_1, "field 'mTextView1'");
    target.mTextView1 = finder.castView(view, R.id.text_view_1, "field 'mTextView1'");
    view = finder.findRequiredView(source, R.id.text_view_2, "field 'mTextView2'");
    target.mTextView2 = finder.castView(view, R.id.text_view_2, "field 'mTextView2'");
    view = finder.findRequiredView(source, R.id.text_view_3, "field 'mTextView3'");
    target.mTextView3 = finder.castView(view, R.id.text_view_3, "field 'mTextView3'");
    view = finder.findRequiredView(source, R.id.swipe_refresh_widget, "field 'mSwipe_refresh_widget'");
    target.mSwipe_refresh_widget = finder.castView(view, R.id.swipe_refresh_widget, "field 'mSwipe_refresh_widget'");
    view = finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.swipe_target, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.back_top, "field 'back_top' and method 'onClick'");
    // back_top is kept as a plain View, so it is stored without a cast.
    target.back_top = view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.category_shopcart_number, "field 'cartBadgeView'");
    target.cartBadgeView = finder.castView(view, R.id.category_shopcart_number, "field 'cartBadgeView'");
    // iv_category_more and go_shop_car only get a click handler and no field, which is why unbind
    // does not touch them.
    view = finder.findRequiredView(source, R.id.iv_category_more, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.go_shop_car, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mSearchEtInput = null;
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mTextView3 = null;
    target.mSwipe_refresh_widget = null;
    target.recyclerView = null;
    target.back_top = null;
    target.cartBadgeView = null;
  }
}
